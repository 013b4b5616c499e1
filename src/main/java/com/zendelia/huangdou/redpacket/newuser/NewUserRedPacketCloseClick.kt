/*
 * Reports the close click to EventReporter as its first step and leaves the rest to the
 * ReceiveResultHandler it was built with; nothing here starts a receive.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

/**
 * Click handler for closing the new user red packet; it dismisses first and only then runs the
 * callback with true.
 */
internal class NewUserRedPacketCloseClick(private val handler: ReceiveResultHandler) : (View) -> Unit {
    override fun invoke(it: View) {
        //上报事件：点击关闭新人红包
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_RED_PACKET_CLOSE, ButtonBehavior.CLICK))

        // A null callback is skipped, but the dialog is still dismissed.
        handler.dismissSafely()
        handler.callback?.invoke(true)

    }
}
