/*
 * Handles the result of the withdraw-apply request made from the wallet header view. On success it
 * hides the loading state, opens the withdraw-process screen with the returned id, reloads the
 * withdraw list, reports a click event and triggers the view's refresh. On error it shows the
 * message and hides the loading state.
 */
package com.zendelia.huangdou.wallet.view

import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.TypeCountParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.wallet.route.WalletRouter

class PostApplyWithdrawRequestCallback(
    val view: MyNewWalletHeaderView,
    val amount: Float
) : IntDataCallback() {
    override fun onIntData(data: Int) {
        view.activity.hideLoading()
        // data is the id passed to the withdraw-process route; on arrival PostApplyDelayLambda posts
        // the withdraw-success event 300 ms later.
        WalletRouter.withdrawApplyProcessRoute(data).navigate(view.activity, PostApplyDelayLambda(view))
        // Reloads the list for the currently selected mode.
        view.loadWithdrawList(view.selectedWithdrawMode)

        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WITHDRAW_RIGHT_NOW,
                ButtonBehavior.CLICK
            ).apply {
                addParam(
                    if (view.selectedWithdrawType != 1) {
                        TypeCountParam("微信", amount, "成功")
                    } else TypeCountParam("支付宝", amount, "成功")
                )
            }
        )

        // refreshUnit is nullable, so nothing runs when it is unset.
        view.refreshUnit?.invoke()
    }

    override fun showError(code: Int, message: String) {
        super.showError(code, message)
        view.activity.showToast(message)
        view.activity.hideLoading()
        ButtonClickEvent(
            ButtonCodeForm.BUTTON_WITHDRAW_RIGHT_NOW,
            ButtonBehavior.CLICK
        ).addParam(
            if (view.selectedWithdrawType != 1) {
                TypeCountParam("微信", amount, "失败")
            } else TypeCountParam("支付宝", amount, "失败")
        )
    }
}
