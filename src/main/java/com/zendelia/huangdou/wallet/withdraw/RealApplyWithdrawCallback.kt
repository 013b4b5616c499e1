package com.zendelia.huangdou.wallet.withdraw

import android.widget.Button
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.adcore.ButtonBuryEvent
import com.zendelia.huangdou.common.adcore.model.TypeCountParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.WalletNavigator.WalletRouter

/**
 * Handles the response to an apply-withdraw request made from ApplyWithdrawActivity.
 */
class RealApplyWithdrawCallback(val activity: ApplyWithdrawActivity) : IntDataCallback() {
    override fun onIntData(data: Int) {
        activity.hideLoading()
        // When the detail fragment finishes and an account is bound, the withdraw is submitted
        // again after 300 ms. It is posted on the button, so it runs on the UI thread.
        WalletRouter.withdrawApplyProcessRoute(data).createCashDetailFragment(activity) {
            if (ApplyWithdrawActivity.isAccountBound(activity)) {
                activity.findViewById<Button>(R.id.btnWithdraw).postDelayed({
                    ApplyWithdrawActivity.performApplyWithdraw(activity)
                }, 300L)
            }
        }
        // Runs right after the fragment is created, before its completion callback, so any delayed
        // resubmit sees the reset values.
        ApplyWithdrawActivity.resetValues(activity)
        EventReporter.getInstance().addEvents(
            ButtonBuryEvent(
                ButtonCodeForm.BUTTON_WITHDRAW_RIGHT_NOW,
                ButtonBehavior.CLICK
            ).apply {
                addParam(
                    if (activity.selectedPayType == activity.wechatType) {
                        TypeCountParam("支付宝", activity.cashAmount, "成功")
                    } else TypeCountParam("微信", activity.cashAmount, "成功")
                )
            }
        )
    }

    /**
     * Shows the server message and clears loading before building the click event.
     */
    override fun showError(code: Int, message: String) {
        super.showError(code, message)
        activity.showToast(message)
        activity.hideLoading()
        ButtonBuryEvent(
            ButtonCodeForm.BUTTON_WITHDRAW_RIGHT_NOW,
            ButtonBehavior.CLICK
        ).addParam(
            if (activity.selectedPayType == activity.wechatType) {
                TypeCountParam("支付宝", activity.cashAmount, "成功")
            } else TypeCountParam("微信", activity.cashAmount, "成功")
        )
    }
}
