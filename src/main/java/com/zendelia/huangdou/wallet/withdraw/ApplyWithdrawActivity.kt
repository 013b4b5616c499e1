/*
 * Lets the user pick a cash amount from a three-column grid, choose WeChat or the other payout
 * type, and submit a withdrawal. Each resume reloads the amounts and the bind state unless the
 * companion flags mark them as current; the flags live in the companion, so every instance shares
 * them and other screens can flip them through the setters. Submitting checks, in order, that an
 * amount is picked and that the chosen account is bound, and only then sends cashOut behind a
 * loading indicator.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.listener.AccountBindListener
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.huangdou.wallet.withdraw2.WithdrawBindStatus
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer

/**
 * 提现: the cash withdraw screen the records headers open. Written from its callers: the amounts come from
 * the backend (WithdrawCashAdapter, WithdrawListTypeToken), the payout account's bind state from the
 * bind-status endpoints; the bind screens clear [accountBound] / [refreshFlag] so that a resume reads them
 * again, and RealApplyWithdrawCallback handles the application.
 */
@Route(path = "/wallet/applyWithdrawDetail")
class ApplyWithdrawActivity : MyBaseActivity() {
    val wechatType = 1
    /**
     * 2 is the non-WeChat type: cashOut sends it as ALIPAY, and when unbound it leads to the
     * Alipay bind screen.
     */
    var selectedPayType = 2
    var cashAmount = 0f
    private var option: WithdrawOption? = null
    private val adapter = WithdrawCashAdapter()

    override fun getLayoutId() = R.layout.wallet_apply_withdraw_activity

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Both shared flags are cleared on each new screen, so its first resume loads the amounts
        // and the bind state.
        refreshFlag = false
        accountBound = false
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach { it.selected = false }
            // Exactly one option stays selected: every flag is cleared first, then the tapped one
            // is set and remembered.
            option = adapter.data[position].also { it.selected = true }
            cashAmount = option!!.amount
            // The whole list redraws because two items change at once, the old selection and the
            // new one.
            adapter.notifyDataSetChanged()
        }
        findViewById<RadioGroup>(R.id.payGroup).setOnCheckedChangeListener { _, checkedId ->
            selectedPayType = if (checkedId == R.id.wechatPay) wechatType else 2
            // accountBound is one flag for both types, so a switch must query the bind state of
            // the new type.
            loadBindStatus()
        }
        findViewById<Button>(R.id.btnWithdraw).onClick { applyWithdraw() }
    }

    override fun onResumeEveryTime() {
        super.onResumeEveryTime()
        if (!refreshFlag) loadOptions()
        if (!accountBound) loadBindStatus()
    }

    private fun loadOptions() {
        // Set before the request, so a resume while the request is in flight does not start a
        // second load.
        refreshFlag = true
        WithdrawApi.cashMoneyList(2).setLifecycleOwner(this).execute(object : StringDataCallback() {
            override fun onStringData(data: String) {
                // The type token keeps the list's element type, which Gson cannot learn from the
                // generic call alone.
                adapter.setNewData(Gson().fromJson<MutableList<WithdrawOption>>(data, WithdrawListTypeToken().type))
            }
        })
    }

    private fun loadBindStatus() {
        val request = if (selectedPayType == wechatType) WithdrawApi.isBindWechat() else WithdrawApi.isBindAlipay()
        request.setLifecycleOwner(this).execute(object : ObjectCallback<WithdrawBindStatus>(WithdrawBindStatus::class.java) {
            override fun onSuccess(data: WithdrawBindStatus) {
                // Only the success hook writes accountBound.
                accountBound = data.isBindWithAccount
            }
        })
    }

    private fun applyWithdraw() {
        val selected = option ?: return showToast("请选择提现金额")
        if (!accountBound && selectedPayType != wechatType) {
            WalletRouter.bindAlipayRoute().navigate(this)
            return
        }
        if (!accountBound) {
            // WeChat: the WeChat login names the account, then the form takes the real name and id card
            RouteInitializer.getService(IUserService::class.java)?.addListener(this, object : AccountBindListener {
                override fun onBind(authCode: String?, userId: String?) {
                    // Without an auth code no bind form opens; a null userId becomes an empty user
                    // name.
                    if (authCode == null) return
                    RouteBuilder("/wallet/bindWechat").withString("openId", authCode).withString("userName", userId ?: "")
                        .navigate(this@ApplyWithdrawActivity)
                }
            })
            return
        }
        showLoading()
        // After a tap, cashAmount equals selected.amount, and the pay type is sent as the string
        // WE_CHAT or ALIPAY.
        WithdrawApi.cashOut(cashAmount, 2, selected.isActivity, if (selectedPayType == wechatType) "WE_CHAT" else "ALIPAY")
            .setLifecycleOwner(this).execute(RealApplyWithdrawCallback(this))
    }

    companion object {
        private var accountBound = false
        private var refreshFlag = false

        fun setAccountBound(bound: Boolean) {
            accountBound = bound
        }

        fun setRefreshFlag(refresh: Boolean) {
            refreshFlag = refresh
        }

        fun isAccountBound(activity: ApplyWithdrawActivity) = accountBound

        /** Reloads the amounts, whose new-user ones are gone after a withdrawal. */
        fun performApplyWithdraw(activity: ApplyWithdrawActivity) = activity.loadOptions()

        /**
         * After this, applyWithdraw stops at the amount toast until another amount is tapped.
         */
        fun resetValues(activity: ApplyWithdrawActivity) {
            activity.option = null
            activity.cashAmount = 0f
        }
    }
}
