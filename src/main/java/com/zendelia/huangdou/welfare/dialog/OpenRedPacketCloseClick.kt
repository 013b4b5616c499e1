/*
 * Sends one ButtonClickEvent with the close-icon code and CLICK behavior through the EventReporter
 * singleton, then closes the OpenRedPacketVideoDialog held since construction. Each tap repeats
 * both steps, and nothing is kept between taps.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

/**
 * Click handler for the red-packet dialog's close icon, passed as a (View) -> Unit lambda.
 */
internal class OpenRedPacketCloseClick(private val dialog: OpenRedPacketVideoDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_OPEN_RED_PACKET_DIALOG_CLOSE_ICON,
                ButtonBehavior.CLICK
            )
        )
        // The click is recorded before dismissing, so it is logged even though the dialog goes
        // away.
        dialog.dismissSafely()
    }
}
