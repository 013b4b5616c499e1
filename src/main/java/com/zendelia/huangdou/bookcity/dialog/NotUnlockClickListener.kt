/*
 * Does the same decline handling as NotUnlockAction, but as a View click callback: it reports a
 * not-unlock click, finishes the host activity and dismisses the unlock-chapter dialog.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.base.MyBaseActivity

/**
 * 不解锁点击监听器类。
 */
internal class NotUnlockClickListener(private val dialog: UnlockChapterDialog) : (View) -> Unit {
    /**
     * The clicked view is ignored, and the action works only on the dialog passed at construction.
     */
    override fun invoke(view: View) {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_NOT_UNLOCK_CLICK,
                ButtonBehavior.CLICK
            )
        )
        (dialog.context as MyBaseActivity).finish()
        dialog.dismissSafely()
    }
}
