/*
 * Shows an ad-backed dialog for a gain of growValue, with a button that opens the growth-point
 * screen and a checkbox icon that adds or removes a calendar reminder. initView fills the texts
 * and sets the icon's first state from the calendar, and initEvents wires the two clicks. The
 * icon's selected flag is the only record of whether the reminder is on, and growMessage is the
 * key passed to every calendar call. View, continue and close events go to EventReporter along the
 * way.
 */
package com.zendelia.huangdou.welfare.dialog

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils.dpToPx
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.welfare_grow_bean_get_value_dialog_layout.*

class GrowBeanGetValueDialog : BaseAdDialog() {

    // Read only in initView, so it must be set before the view is built; later changes do not
    // refresh the texts.
    var growValue = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        valueText.text = "+$growValue"
        // Each point counts as five hours, so growValue 3 shows "+3" and "15小时".
        timeText.text = "${growValue* 5}小时"
        DrawableUtils.setRadiusBackground(
            continueGrowText,
            ResourcesUtil.getColor(R.color.common_yellow),
            dpToPx(20)
        )
        val selectDrawable = DrawableUtils.createStateListDrawableFromResources(
            getSafeActivity(),
            android.R.attr.state_selected,
            intArrayOf(R.drawable.welfare_remind_unchecked_icon, R.drawable.welfare_remind_checked_icon)
        )
        checkIcon.setImageDrawable(selectDrawable)
        // Without calendar read permission the calendar is not queried and the icon keeps its
        // existing selection state.
        if (XXPermissions.isGranted(context, Manifest.permission.READ_CALENDAR)) {
            checkIcon.isSelected = CalendarUtils.hasEvent(getSafeActivity(), growMessage)
        }
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_GET_ONE_POINT_DIALOG_VIEW,
            ButtonBehavior.VISIT))
    }

    override fun initEvents() {
        super.initEvents()
        continueGrowText.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_GET_ONE_POINT_DIALOG_GO_ON_CLICK,
                ButtonBehavior.CLICK))
            WelfareNavigator.navigateToGrowthPoint(getSafeActivity())
            // This goes through the override below, so continuing also reports the close event
            // after the continue click.
            dismissSafely()
        }
        checkIcon.onClick {
            // the reminder is toggled once the presenter hands back an activity
            WelfarePresenter.instance.requestPermission(getSafeActivity()) { activity ->
                checkIcon.isSelected = !checkIcon.isSelected
                // The flag is flipped first, and its new value decides whether the event is added
                // or deleted.
                toggleRemind(activity, checkIcon.isSelected)
            }
        }
    }

    private fun toggleRemind(activity: FragmentActivity, isChecked: Boolean) {
        // 36 hours after the start of the current day
        val triggerTime = DateUtils.startOfDay(System.currentTimeMillis()) + 36L * 3600L * 1000L
        if (isChecked) {
            CalendarUtils.addDailyEvent(activity, growMessage, "任务提醒", triggerTime)
        } else {
            // Deletion matches on growMessage, the same text used when adding, so the two must
            // stay identical.
            CalendarUtils.deleteEvents(activity, growMessage)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_grow_bean_get_value_dialog_layout
    }

    override fun getTopIconRes(): Int {
        return R.drawable.welfare_get_grow_value_top_image
    }

    override fun getAdSense(): AdSense {
        return AdSense.GROW_BEAN_GET_VALUE_AD
    }

    override val paddingBottom: Int get() {
        return dpToPx(16)
    }

    override fun getCountdown(): Int {
        return 0
    }

    override fun getGravity(): Int = Gravity.CENTER

    // Every dismissal through this method is reported as a close click, including the one after
    // continuing.
    override fun dismissSafely() {
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_GET_ONE_POINT_DIALOG_CLOSE,
                ButtonBehavior.CLICK
            )
        )
        super.dismissSafely()
    }

    // Used both as the event text and as the lookup key for hasEvent, addDailyEvent and
    // deleteEvents.
    private val growMessage = "【示例书城】主人，我已经快要成熟了快来给我加一把劲吧！"
}
