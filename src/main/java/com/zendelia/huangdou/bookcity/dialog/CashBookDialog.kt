/*
 * Shows a guide dialog with two gradient buttons, "readText" and "addProgressText", plus a close
 * icon. Each control reports a ButtonClickEvent through EventReporter and then closes via
 * dismissSafely. The override of dismissSafely writes the "cash_book_dialog_shown" flag to
 * CommonSettings, so closing from any of these controls marks the dialog as shown. initView styles
 * the buttons and logs a VISIT. initEvents wires the clicks and schedules the close icon to appear
 * after a delay.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.bookcity_cash_book_dialog_layout.*

class CashBookDialog : BaseViewFragment() {

    override fun getLayoutId(): Int {
        return R.layout.bookcity_cash_book_dialog_layout
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Both buttons use a left-to-right two-colour gradient with a 22 dp corner radius. The
        // radius is converted with dpToPx so the rounding looks the same on every screen density.
        DrawableUtils.setGradientBackground(
            readText,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_red_FF7200),
                ResourcesUtil.getColor(R.color.common_red_FF1637)
            ),
            DimensionUtils.dpToPx(22)
        )
        DrawableUtils.setGradientBackground(
            addProgressText,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_yellow_FFDC45),
                ResourcesUtil.getColor(R.color.common_orange_FB8806)
            ),
            DimensionUtils.dpToPx(22)
        )
        // The VISIT event is recorded each time initView runs, before the user has touched
        // anything.
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_CASHBOOK_GUIDE_DIALOG,
                    ButtonBehavior.VISIT
                )
            )
    }

    // The closing statement reveals the close icon 1500 ms after setup. It uses a safe call
    // because the posted runnable can run after the view is gone, when closeIcon may be null.
    override fun initEvents() {
        super.initEvents()
        // The toast is shown and the click is reported before dismissSafely runs, so both happen
        // even though the dialog closes right after.
        readText.onClick {
            ToastUtil.showCustom("\u5feb\u53bb\u9009\u4e00\u672c\u4e66\u9605\u8bfb\u5427")
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_CASHBOOK_GUIDE_DIALOG_READ_WITHDRAW_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            // 退出
            dismissSafely()
        }
        addProgressText.onClick {
            // The welfare event is posted before the watch-video guide event, both with a Unit
            // payload, and both before the click is reported and the dialog dismissed.
            BusEvents.goWelfareEvent().post(Unit)
            BusEvents.showWatchVideoGuideEvent().post(Unit)
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_CASHBOOK_GUIDE_DIALOG_ADD_PROGRESS_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            dismissSafely()
        }
        closeIcon.onClick {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_CASHBOOK_GUIDE_DIALOG_CLOSE_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            dismissSafely()
        }
        // 延迟显示关闭按钮
        addProgressText.postDelayed({ closeIcon?.visibility = View.VISIBLE }, 1500)
    }

    // This override sets the flag before calling the base dismissal.
    override fun dismissSafely() {
        // 退出时记录弹窗已显示过
        CommonSettings.setBooleanValue("cash_book_dialog_shown", true)
        super.dismissSafely()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
