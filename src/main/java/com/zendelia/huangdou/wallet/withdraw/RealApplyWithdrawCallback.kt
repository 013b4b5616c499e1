package com.zendelia.huangdou.wallet.withdraw

import android.widget.Button
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.TypeCountParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter

/**
 * Handles the response to an apply-withdraw request made from ApplyWithdrawActivity.
 */
class RealApplyWithdrawCallback(val activity: ApplyWithdrawActivity) : IntDataCallback() {
    override fun onIntData(data: Int) {
        activity.hideLoading()
        // Once the progress screen is reached and the account is bound, this screen's amounts are
        // reloaded after 300 ms. It is posted on the button, so it runs on the UI thread.
        WalletRouter.withdrawApplyProcessRoute(data).navigate(activity) {
            if (ApplyWithdrawActivity.isAccountBound(activity)) {
                activity.findViewById<Button>(R.id.btnWithdraw).postDelayed({
                    ApplyWithdrawActivity.performApplyWithdraw(activity)
                }, 300L)
            }
        }
        // Clears the chosen amount right after navigating, so the reloaded list starts unselected.
        ApplyWithdrawActivity.resetValues(activity)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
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
        ButtonClickEvent(
            ButtonCodeForm.BUTTON_WITHDRAW_RIGHT_NOW,
            ButtonBehavior.CLICK
        ).addParam(
            if (activity.selectedPayType == activity.wechatType) {
                TypeCountParam("支付宝", activity.cashAmount, "成功")
            } else TypeCountParam("微信", activity.cashAmount, "成功")
        )
    }
}
