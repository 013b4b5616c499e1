/*
 * Checks that EventReporter collects queued button-click events and uploads them to the running
 * test backend in their queued order. The test notes the end of the backend's event log, queues
 * three items, then polls for up to 30 s. The wait ends once both expected JSON lines appear after
 * that mark, the award line after the exit line.
 */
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
        // Searching from just before the current end skips every event already logged, so an
        // identical upload made earlier cannot end the wait.
        val before = Backend.running().events().length - 1 // other test classes' reporters may upload meanwhile
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_EXIT, ButtonBehavior.CLICK),
            TrackItem(), // a wake-up only: adds nothing to the batch
            ButtonClickEvent(ButtonCodeForm.BUTTON_EXIT_DIALOG_RECEIVE_AWARD, ButtonBehavior.CLICK)
        )
        // a batch goes out at the latest 5 s after the last one, on the reporter's timer
        waitUntil(30_000) {
            val events = Backend.running().events()
            // indexOf gives -1 until the exit line arrives, and the award line must be found past
            // it.
            val exit = events.indexOf(uploaded("BUTTON_EXIT_DIALOG_EXIT"), before)
            exit >= 0 && events.indexOf(uploaded("BUTTON_EXIT_DIALOG_RECEIVE_AWARD"), exit) > exit
        }
    }

    /**
     * Matched as exact text, so the field order and the empty params object must match the
     * backend's log.
     */
    private fun uploaded(button: String) =
        """{"code":"button","data":{"behavior":"click","buttonCode":"$button","params":{}}}"""
}
