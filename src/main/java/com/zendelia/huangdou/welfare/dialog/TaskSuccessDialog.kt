/*
 * Shows the award dialog for a finished task, with the coin amount and the tip text and button
 * label taken from the given TaskSuccessType. initData writes the amount with its number enlarged,
 * hides the tip when the type has no description, and paints the button with a red gradient.
 * Tapping the button always closes the dialog; for READ it first posts the go-book-city bus event
 * and asks the home tab to navigate. The other overrides give the layout, ad sense, animation,
 * icon, center gravity and no countdown, and return false for outside-touch cancel and
 * shouldCancel.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.setGradientBackground
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

import kotlinx.android.synthetic.main.welfare_task_success_dialog.*

class TaskSuccessDialog(private val coinAmount: Int = 0, val taskSuccessType: TaskSuccessType = TaskSuccessType.NORMAL) :
    BaseAdDialog() {
    override fun initEvents() {
        super.initEvents()
        okText.onClick {
            if (taskSuccessType == TaskSuccessType.READ) {
                BusEvents.goBookCityEvent().post(Unit)
                // If the app service or its home tab is null, the safe calls skip navigation and
                // the dialog still closes.
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(this@TaskSuccessDialog)
            }
            dismissSafely()
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Enlarges only the digits: for coinAmount 150 the text is "150金币", length 5, so the span
        // runs from 0 to 3 and leaves the two-character suffix at normal size.
        SpannableStringUtil.setTextSizeSpan(
            valueText,
            "${coinAmount}金币",
            1,
            30.dp,
            0,
            "${coinAmount}金币".length - 2
        )

        // NORMAL and SIGN have empty descriptions, so their tip line is removed.
        if (!TextUtils.isEmpty(taskSuccessType.description)) {
            readTipText.text = taskSuccessType.description
        } else {
            readTipText.visibility = View.GONE
        }
        okText.text = taskSuccessType.buttonName
        okText.setGradientBackground(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_red_FF7200),
                ResourcesUtil.getColor(R.color.common_red_FF1637),
            ), 20.dp
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_task_success_dialog
    }

    override fun getAdSense(): AdSense {
        return AdSense.WELFARE_GET_AWARD_DIALOG
    }

    override fun getWindowAnimations() = R.style.CenterDialogAnimation

    override fun getCountdown(): Int = 0

    override fun getTopIconRes(): Int = R.drawable.welfare_award_dialog_icon

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun shouldCancel(): Boolean = false
}
