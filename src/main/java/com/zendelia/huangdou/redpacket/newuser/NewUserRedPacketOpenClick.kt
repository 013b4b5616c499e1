/*
 * Wires the open button of the new-user red packet to a ReceiveResultHandler: one click event is
 * reported, the handler's callback is told false, and a receive starts; unlike the close click,
 * nothing here dismisses.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

/**
 * Click handler for opening the new user red packet; it reports the click and then asks the
 * handler to receive.
 */
internal class NewUserRedPacketOpenClick(private val handler: ReceiveResultHandler) : (View) -> Unit {
    override fun invoke(it: View) {
        //上报事件：点击开新人红包
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_RED_PACKET_OPEN, ButtonBehavior.CLICK))


        // The callback gets false on open and true on close, so the same callback can tell the two
        // buttons apart.
        handler.callback?.invoke(false)
        // The receive starts after the callback, so callback code runs first, and a null callback
        // does not stop it.
        handler.triggerReceive()

    }
}
