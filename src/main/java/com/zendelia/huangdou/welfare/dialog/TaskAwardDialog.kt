/*
 * Shows a fixed coin reward in a centered ad dialog that a back press or an outside tap won't
 * close, with one OK button. initView builds the amount text and the button's gradient. The OK tap
 * goes through the overridden dismissSafely, so the dialog closes in a way that depends on the
 * host context.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.SignSuccessContainerActivity
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick

/**
 * awardAmount is a constructor argument: a dialog the system recreates gets 0, and
 * BaseViewFragment.initData dismisses it at once.
 */
class TaskAwardDialog (private val awardAmount: Int = 0) : BaseAdDialog() {

    override fun getCountdown(): Int {
        return 0
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.okText)
            .onClick {
                dismissSafely()
            }
    }

    override fun dismissSafely() {
        // When SignSuccessContainerActivity hosts this dialog, the whole activity finishes
        // instead, and the dialog goes with it. Any other host takes the base dismissal.
        if (context is SignSuccessContainerActivity) {
            (context as SignSuccessContainerActivity).finish()
        }else {
            super.dismissSafely()
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }
    override fun getAdSense(): AdSense {
        return AdSense.FINISH_WRITE_CALENDER_DIALOG
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_dialog_task_award_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        
        // For awardAmount 50 this gives "+50 金币".
        val value = "+${awardAmount} 金币"
        
        // The span runs from 0 to digit count plus one, which covers the plus sign and digits, for
        // example 0 to 3 over "+50". The 30sp size is converted to pixels first.
        SpannableStringUtil.setColorSpan(requireView().findViewById(R.id.valueText),
            value,
            1,
            DimensionUtils.spToPx(30), 0,awardAmount.toString().length + 1)

        // Gradient runs left to right from orange #FF7200 to red #FF1637, with a 20dp value
        // converted to pixels.
        val okTextView = requireView().findViewById<TextView>(R.id.okText)
            DrawableUtils.setGradientBackground(okTextView, GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor("#FF7200"),Color.parseColor("#FF1637")),DimensionUtils.dpToPx(20))
    }


    override fun getTopIconRes(): Int {
        return R.drawable.welfare_award_dialog_title_image
    }
}
