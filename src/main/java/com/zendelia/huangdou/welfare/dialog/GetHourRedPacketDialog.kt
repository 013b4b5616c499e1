/*
 * Shows a centered, full-screen-height dialog for an hourly red packet. The caller must pass the
 * packet through setRedPacketInfo before the view is built. initView then fills in the reward
 * value, the currency unit and the hour label, or dismisses at once if no packet was set. Tapping
 * the claim button loads a video ad through WelfarePresenter, and the ad callback then requests
 * the task award and closes the dialog. Show and click events go to EventReporter along the way.
 */
package com.zendelia.huangdou.welfare.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.HourRedpacketEntity
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util2.DimensionUtils.dpToPx
import com.zendelia.lib.core.common.util2.onClick

/**
 * 获取整点红包弹出框
 *
 */
class GetHourRedPacketDialog : BottomDialog() {
    /**
     * Stays null until setRedPacketInfo runs; the later non-null assertions rely on initView
     * having returned early when it is still null.
     */
    private var redPacketInfo: HourRedpacketEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.welfare_dialog_get_redpacket_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (redPacketInfo == null) {
            dismissSafely()
            return
        }

        requireView().findViewById<TextView>(R.id.valueText).text =
            redPacketInfo!!.maxReward.toString()

        // Only the "CASH" type shows the yuan unit and the max-value icon and reports a show
        // event; every other type is labelled as coins with the icon hidden.
        if (redPacketInfo!!.currencyType == "CASH") {
            requireView().findViewById<TextView>(R.id.rmbText).text = "元"
            requireView().findViewById<ImageView>(R.id.maxValueIcon).visibility = View.VISIBLE

            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_DIALOG_SHOW,
                        ButtonBehavior.CLICK
                    )
                )

        } else {
            requireView().findViewById<TextView>(R.id.rmbText).text = "金币"
            requireView().findViewById<ImageView>(R.id.maxValueIcon).visibility = View.GONE
        }

        //xx点红包
        if (!TextUtils.isEmpty(redPacketInfo?.time)) {
            // A time such as "20:00" is split at the colon to give "20", shown as "20点红包"; an
            // empty time or one without a colon hides the label instead.
            if (redPacketInfo!!.time.contains(":")) {
                val hour = redPacketInfo!!.time.split(":")[0]
                requireView().findViewById<TextView>(R.id.timeText).text = "${hour}点红包"
            } else {
                requireView().findViewById<TextView>(R.id.timeText).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.timeText).visibility = View.GONE
        }

        //设置描边
        requireView().findViewById<TextView>(R.id.timeText).setBorderedBackground(
            0,
            ResourcesUtil.getColor(R.color.common_red_FFCAB8),
            dpToPx(1),
            dpToPx(4)
        )

        //动画
        requireView().findViewById<ImageView>(R.id.sunshineIcon).animation =
            AnimationUtils.loadAnimation(getSafeActivity(), R.anim.welfare_rotate_anim)
        // The sunshine icon gets a rotate animation and the claim button a scale animation, both
        // loaded with the activity context.
        requireView().findViewById<TextView>(R.id.getText).animation =
            AnimationUtils.loadAnimation(getSafeActivity(), R.anim.common_scale_anim)


        // The close icon only appears 1.5 seconds after setup; the nullable view lookup makes this
        // do nothing if the view is already gone when the delay ends.
        requireView().findViewById<ImageView>(R.id.closeIcon).postDelayed({
            view?.findViewById<ImageView>(R.id.closeIcon)?.visibility = View.VISIBLE
        }, 1500)


    }

    override fun initEvents() {
        super.initEvents()
        //开心收下
        requireView().findViewById<TextView>(R.id.getText).onClick {
            // The click event is reported only for cash packets, matching the show event in
            // initView.
            if (redPacketInfo!!.currencyType == "CASH") {
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_DIALOG_CLICK,
                            ButtonBehavior.CLICK
                        )
                    )
            }
            WelfarePresenter.instance.loadAdAndAction(
                getSafeActivity(),
                AdSense.GET_HOUR_REDPACKET_DIALOG_VIDEO_AD
            ) { adNo ->
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_AWARD_VIDEO_AD,
                            ButtonBehavior.VISIT
                        )
                    )
                // The award is requested only after the ad callback supplies adNo, and it is sent
                // together with the packet id; the dialog closes right after.
                WelfarePresenter.instance.loadTaskAward(getSafeActivity(), redPacketInfo!!.id, adNo)
                dismissSafely()
            }
        }

        //关闭
        requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
            // Closing reports its own event and dismisses without requesting any award.
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_SHARE_RED_PACKET_DIALOG_CLOSE_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            dismissSafely()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * The window spans the full screen height, and getGravity keeps the content centered within
     * it.
     */
    override fun getHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * Must be called before the dialog is shown, or initView will dismiss it straight away.
     */
    fun setRedPacketInfo(redPacketInfo: HourRedpacketEntity) {
        this.redPacketInfo = redPacketInfo
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyed is empty in this class, so destroying the view adds nothing beyond the base
        // class's teardown.
        onDestroyed()
    }

    override fun onDestroyed() {

    }

}
