/*
 * Shows the centered success dialog after a withdrawal, with the withdrawn amount and buttons to
 * go to welfare or close. initView fills in the amount, sets the top icon's bottom margin, logs a
 * visit event and registers a dismiss listener that logs a close event. initEvents wires the
 * buttons: the invite text opens the home tab and switches the book-city type, then both buttons
 * dismiss the dialog. Countdown and cancel-by-outside-touch are turned off.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

import kotlinx.android.synthetic.main.wallet_withdraw_result_success_dialog.*

/**
 * 提现结果成功弹窗
 */
class WithdrawSuccessDialog(amount: Float = 0f) : BaseAdDialog() {
    // Fixed at construction by Float.toString, so 1.5f shows as "1.5" and 10f as "10.0".
    private val amountText: String = amount.toString()

    override fun getLayoutId() = R.layout.wallet_withdraw_result_success_dialog

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_SUCCESS_DIALOG, ButtonBehavior.VISIT)
        )
        // Here amount is the synthetic view from the layout, because the constructor parameter is
        // not a property.
        amount.text = amountText
        (getView()?.findViewById<ImageView>(R.id.topIcon)?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            DimensionUtils.dpToPx(50)
        // The close event is logged when the dialog is dismissed, not inside closeView's click
        // handler.
        setDismissListener {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_SUCCESS_DIALOG_CLOSE, ButtonBehavior.CLICK)
            )
        }
    }

    override fun initEvents() {
        super.initEvents()
        inviteText.onClick {
            // If the app service or home tab is null, nothing navigates, but the event report and
            // dismiss below still run. After navigating, 3 is posted to the book-city type bus 300
            // ms later on the current thread's looper.
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(this@WithdrawSuccessDialog) {
                Handler().postDelayed({
                    BusEvents.switchBookCityTypeEvent().post(3)
                }, 300)
            }
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_SUCCESS_DIALOG_GO_WELFARE, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
        closeView.onClick {
            dismissSafely()
        }
    }

    // A zero countdown together with needCountdown false means no countdown runs.
    override fun getCountdown(): Int = 0

    override fun needCountdown() = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getAdSense(): AdSense = AdSense.APPLY_WITHDRAW_SUCCESS_DIALOG

    // Screen width minus 95dp, so a 1080px screen at density 3 gives 1080 − 285 = 795px.
    override fun getWidth(): Int {
        return ScreenUtils.getScreenWidth() - Dp2Px.convert(activity, 95f)
    }

    override fun getTopIconRes(): Int {
        return R.drawable.wallet_withdraw_dialog_success_icon
    }

    override fun shouldCancel(): Boolean {
        return false
    }

}
