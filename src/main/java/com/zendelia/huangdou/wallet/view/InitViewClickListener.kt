/*
 * Handles a tap on the withdraw-apply button. It first reports the click, then requires a withdraw
 * account type, where -1 means none is bound. It then checks the option selected for the current
 * mode against a balance kept in a view tag, and only then calls submitWithdraw. Modes other than
 * 1 and 2 do nothing.
 */
package com.zendelia.huangdou.wallet.view

import android.view.View
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.dialog.CoinNotEnoughDialog
import com.zendelia.lib.core.common.util.ToastUtil

class InitViewClickListener(private val view: MyNewWalletHeaderView) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Reported before any check, so rejected taps are counted too.
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_APPLY, ButtonBehavior.CLICK))
        val typeStatus = view.selectedWithdrawType
        if (typeStatus == -1) {
            ToastUtil.showCustom("请先绑定微信或支付宝提现账号")
            return
        }
        when (view.selectedWithdrawMode) {
            1 -> {
                if (view.coinSelect != null) {
                    // The option's remark must be a numeric string, and the ivAccountDetail tag
                    // must already hold an Int. For example, a remark of "500" against a tag of
                    // 300 shows the dialog.
                    if (view.coinSelect!!.remark.toInt() > view.findViewById<TextView>(R.id.ivAccountDetail).tag as Int) {
                        // The dialog's callback closes the whole activity.
                        CoinNotEnoughDialog().showDialog(view.activity.supportFragmentManager) { view.activity.finish() }
                    } else {
                        view.submitWithdraw()
                    }
                } else {
                    ToastUtil.showCustom("请选择金币提现额度")
                }
            }

            2 -> {
                if (view.cashSelect != null) {
                    val cash = view.cashSelect!!.amount
                    // The ivAccountCash tag must hold a Float. An amount equal to the balance,
                    // such as 10.0 against 10.0, still submits.
                    if (cash > view.findViewById<TextView>(R.id.ivAccountCash).tag as Float) {
                        view.showBalanceNotEnough(2)
                    } else {
                        view.submitWithdraw()
                    }
                } else {
                    ToastUtil.showCustom("请选择现金提现额度")
                }
            }
        }
    }
}
