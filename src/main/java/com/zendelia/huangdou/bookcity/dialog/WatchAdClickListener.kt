/*
 * Serves as the click callback for the watch-ad button of the unlock-chapter dialog: it reports a
 * watch-ad click and then asks the dialog to start its video ad, ignoring the clicked view.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

/**
 * 广告播放点击监听器类。
 */
internal class WatchAdClickListener(private val dialog: UnlockChapterDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_READ_UNLOCK_CHAPTER_DIALOG_WATCH_AD_CLICK,
                ButtonBehavior.CLICK
            )
        )
        dialog.triggerVideoAd()
    }
}
