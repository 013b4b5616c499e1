/*
 * Shows a centered guide dialog, as wide as the screen, that invites the user to start growing
 * beans. When its view is set up, the start button gets its gradient background, the show is
 * recorded in settings and a visit event is reported. Tapping start posts two bus events and
 * reports a click before dismissing. Tapping close only reports its own click and dismisses.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.onClick

class GrowBeanGuideNewDialog : BottomDialog() {
    override fun getLayoutId(): Int = R.layout.welfare_grow_bean_guide_dialog_layout

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    /**
     * The window spans the full screen width reported by ScreenUtils.
     */
    override fun getWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The two parsed colors run from top to bottom, and 23 dp is converted to pixels before
        // being passed along.
        DrawableUtils.setGradientBackground(
            requireView().findViewById<TextView>(R.id.startBeanText),
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#FF5E34"),
                Color.parseColor("#FF302A")
            ),
            23.dpToPx()
        )
        // Recording is called from initView, so each time this view is set up counts as one show.
        recordShowDate()
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MONEY_GUIDE_DIALOG_VIEW, ButtonBehavior.VISIT))
    }

    // Adds today to the set of show dates and increments today's show count
    private fun recordShowDate() {
        val set = CommonSettings.getStringSetValue("grow_bean_guide_dialog_show_date")
        // A null result from settings falls back to an empty set, so the union below always has a
        // set to add to.
        val expTargetSet: Set<String> = set ?: mutableSetOf()
        val date = DateUtils.today()
        // The plus operator builds a new set, and adding a date that is already present leaves it
        // unchanged, so each distinct day is stored only once.
        CommonSettings.setStringSetValue(
            "grow_bean_guide_dialog_show_date",
            expTargetSet + date
        )
        // The counter's key is the bare date string from DateUtils.today(), so each day counts
        // under its own key: a stored 2 becomes 3.
        val showCount = CommonSettings.getIntValue(date)
        CommonSettings.setIntValue(date, showCount + 1)
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.startBeanText).onClick {
            // Both bus events are posted before the click is reported and the dialog is dismissed.
            BusEvents.goWelfareEvent().post(Unit)
            WelfareEvents.INSTANCE.startGrowBeanEvent.post(Unit)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MONEY_GUIDE_DIALOG_SEED_NOW_CLICK, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
        // Closing posts no bus events. It only reports the close click and dismisses.
        requireView().findViewById<TextView>(R.id.closeText).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MONEY_GUIDE_DIALOG_CLOSE_CLICK, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
    }
}
