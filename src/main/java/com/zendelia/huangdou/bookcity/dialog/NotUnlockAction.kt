/*
 * Acts as the no-argument callback for declining in the unlock-chapter dialog: it reports a
 * not-unlock click, then finishes the host activity and dismisses the dialog.
 */
package com.zendelia.huangdou.bookcity.dialog

import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.base.MyBaseActivity

internal class NotUnlockAction(private val dialog: UnlockChapterDialog): () -> Unit {
    override fun invoke() {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_NOT_UNLOCK_CLICK,
                ButtonBehavior.CLICK
            )
        )
        (dialog.context as MyBaseActivity).finish()
        // The dialog is dismissed after the activity is finished, and the cast above throws if the
        // dialog's context is not a MyBaseActivity.
        dialog.dismissSafely()
    }
}
