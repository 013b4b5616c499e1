/*
 * Decides how a withdrawal continues once the server's condition check answers. The choice is made
 * by the WithdrawOption held in the shared reference. An error hides the loading indicator and
 * shows the server's message. A success also hides loading, then branches on response.type. Type 0
 * withdraws the option's amount at once. Types 1 and 2 first show a condition dialog and withdraw
 * only from its callback.
 */
package com.zendelia.huangdou.wallet.view

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.wallet.dialog.CumulativeConditionDialog
import com.zendelia.huangdou.wallet.dialog.SplitConditionDialog
import com.zendelia.huangdou.wallet.withdraw2.ReadDrawInfo
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption
import kotlin.jvm.internal.Ref

/**
 * The reference's element is read only when the response or a dialog callback arrives, so it uses
 * the option selected at that time. A null element means nothing is withdrawn.
 */
class CheckAmountCallback(
    private val view: MyNewWalletHeaderView,
    private val ref: Ref.ObjectRef<WithdrawOption?>,
    cls: Class<ReadDrawInfo>
) : ObjectCallback<ReadDrawInfo>(cls) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        view.activity.showToast(msg)
        view.activity.hideLoading()
    }

    override fun onSuccess(response: ReadDrawInfo) {
        view.activity.hideLoading()
        // Any type other than 0, 1 or 2 does nothing further, though loading is already hidden.
        when (response.type) {
            0 -> {
                ref.element?.let { view.applyCashWithdraw(it.amount, it) }
            }

            1 -> {
                // This dialog's callback supplies the amount to withdraw, which is passed along
                // with the option instead of the option's own amount.
                SplitConditionDialog(response).showDialog(view.activity.supportFragmentManager) {
                    ref.element?.let { it1 -> view.applyCashWithdraw(it, it1) }
                }
            }

            2 -> {
                CumulativeConditionDialog(response).show2(view.activity.supportFragmentManager) {
                    ref.element?.let { view.applyCashWithdraw(it.amount, it) }
                }
            }
        }
    }
}
