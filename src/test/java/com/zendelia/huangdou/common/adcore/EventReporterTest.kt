package com.zendelia.huangdou.common.adcore

import backend.Backend
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.event.TrackItem
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class EventReporterTest {

    @Test
    fun queuedEventsAreUploadedToTheBackendInABatch() {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_EXIT, ButtonBehavior.CLICK),
            TrackItem(), // a wake-up only: adds nothing to the batch
            ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_RECEIVE_AWARD, ButtonBehavior.CLICK)
        )
        // a batch goes out at the latest 5 s after the last one, on the reporter's timer
        waitUntil(15_000) {
            Backend.running().events().contains(uploaded("BUTTON_EXIT_DIALOG_EXIT") + ", " + uploaded("BUTTON_EXIT_DIALOG_RECEIVE_AWARD"))
        }
    }

    private fun uploaded(button: String) =
        """{"code":"button","data":{"behavior":"click","buttonCode":"$button","params":{}}}"""
}
