/*
 * Shows a centered confirmation dialog stating how many coins were awarded. The title has a
 * colored span, and the content panel gets a white background with 7 dp corners. The
 * continue-reading text posts the book-city read-info update event before dismissing, while the
 * close icon only dismisses.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.bus.BookCityBusEvents
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util2.onClick

/**
 * award defaults to 0, so a dialog built without an argument shows a title of 0 coins.
 */
class ReadGetRewardSuccessDialog(private val award: Int = 0) : BottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.bookcity_read_get_reward_success_dialog
    }

    override fun getHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The string's length grows with the number of digits in award, which shifts the value
        // passed as str.length - 7. For example, award 100 gives a 12-character string and 5,
        // while award 1000 gives 13 characters and 6.
        val str = "恭喜你获得${award}金币奖励"
        SpannableStringUtil.setColorSpan(
            requireView().findViewById<TextView>(R.id.titleText),
            str,
            2,
            ResourcesUtil.getColor(R.color.common_orange_F7),
            5,
            str.length - 7
        )
        // Dp2Px turns 7 dp into pixels for the activity's display density before the value is used
        // as the corner radius.
        DrawableUtils.setRadiusBackground(
            requireView().findViewById<LinearLayout>(R.id.contentLayout),
            Color.WHITE,
            Dp2Px.convert(getSafeActivity(), 7f)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initEvents() {
        super.initEvents()
        val continueReadText = requireView().findViewById<TextView>(R.id.continueReadText)
        continueReadText.onClick {
            // The event is posted before dismissing, so listeners are told to refresh reading
            // information even though this dialog is closing.
            BookCityBusEvents.updateReadInfoEvent().post(Unit)
            dismissSafely()
        }
        val closeIcon = requireView().findViewById<ImageView>(R.id.closeIcon)
        closeIcon.onClick {
            dismissSafely()
        }
    }
}
