/*
 * Per-packet tap handler for OpenRedPacketVideoDialog. Each instance is fixed to one packet index,
 * and on every tap it asks the dialog to play the video ad for that index, then reports an
 * open-button click. The tapped view itself is never read.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

/**
 * Click handler for one red packet; index is the packet's position and is passed unchanged to
 * showVideo.
 */
internal class OpenRedPacketItemClick(
    private val dialog: OpenRedPacketVideoDialog, private val index: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // The video is requested first and the open-button click is recorded after it, on every
        // tap.
        dialog.playVideoAd(index)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_OPEN_RED_PACKET_DIALOG_OPEN_BUTTON,
                ButtonBehavior.CLICK
            )
        )
    }
}
