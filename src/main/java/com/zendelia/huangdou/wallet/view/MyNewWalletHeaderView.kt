/*
 * Drives the withdrawal header of a wallet screen. It shows the cash and coin balances, lets the
 * user pick a payout account from two bind-or-select rows and an amount from one of two option
 * lists, and plays reward videos. Option lists come from WithdrawApi.cashMoneyList for mode 1
 * (coins) and mode 2 (cash), while setData fills in balances, bound accounts and the remaining
 * video count; these can arrive in either order, and both try to preselect a cash option. State
 * lives in the mutable selection fields and in view tags: ivAccountCash holds the cash balance as
 * a Float, ivWatchVideo the remaining video count, and ali/wechat hold 0 for unbound and 1 for
 * bound. Network and ad results return through callbacks that toggle the host activity's loading
 * indicator and call refreshUnit so the owner can reload data.
 */
package com.zendelia.huangdou.wallet.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.AmountParam
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.listener.AccountBindListener
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.adapter.AmountAdapter
import com.zendelia.huangdou.wallet.dialog.WalletVideoCoinDialog
import com.zendelia.huangdou.wallet.withdraw2.ReadDrawInfo
import com.zendelia.huangdou.wallet.withdraw2.NewWalletWithDrawDetailEntity
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.SocialCallback
import kotlinx.android.synthetic.main.my_new_wallet_header_view.view.*

class MyNewWalletHeaderView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Cash options backing the grid when selectedWithdrawMode is 2; the items' selected flags are
    // set from this view's click and preselection logic.
    val cashAdapter = AmountAdapter(0)
    // Coin options backing the grid when selectedWithdrawMode is 1.
    val coinAdapter = AmountAdapter(1)
    var withdrawFlag: Boolean? = false
    // Default passed to WalletVideoCoinDialog until setData replaces it with the server value.
    private var doubleWithdrawVideoAward = 288
    // 0 after the wechat row is chosen, 1 after the ali row, -1 before either; applyCashWithdraw
    // maps 0 to "WE_CHAT" and any other value, null included, to "ALIPAY".
    var selectedWithdrawType: Int? = -1
    // Uses the same 1/2 codes as the mode argument of loadWithdrawList and configDetailStatus, so
    // these must stay in step.
    var selectedWithdrawMode = 2  //现金:2  金币: 1
    // Current pick per mode. It survives tab switches because only the adapter is swapped, and
    // loadWithdrawList resets the one it reloads.
    var coinSelect: WithdrawOption? = null
    var cashSelect: WithdrawOption? = null
    // Host screen used for loading, toasts, lifecycle binding and the fragment manager; taken from
    // the constructor context.
    var activity: MyBaseActivity
    // Set by the owner to reload wallet data after an account bind or a claimed video reward; when
    // null, nothing is refreshed.
    var refreshUnit: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.my_new_wallet_header_view, this, true)
        // The cast throws ClassCastException for any context that is not a MyBaseActivity, so the
        // view can only be inflated inside one.
        activity = context as MyBaseActivity
        initView()
    }

    private fun initView() {
        // Seeds the balance tag with a Float so the `as Float` checks in loadWithdrawList work
        // even if the option list arrives before setData.
        ivAccountCash.tag = 0f
        valueRecycler.layoutManager = GridLayoutManager(context, 3)
        // spanCount must match the grid's 3 columns, or the decoration's last-row test picks the
        // wrong row.
        valueRecycler.addItemDecoration(GridSpaceDecoration(3))
        valueRecycler.isNestedScrollingEnabled = false
        valueRecycler.setHasFixedSize(true)
        valueRecycler.adapter = cashAdapter
        // The video button exists only when the app-verify setting is not "0"; setData and
        // onAttachedToWindow apply the same test.
        if (!TextUtils.equals(CommonSettings.getAppVerify(), "0")) {
            visible(ivWatchVideo)
        } else {
            gone(ivWatchVideo)
        }
        ivWatchVideo.onClick {
            // The tag is the remaining video count set in setData. Until then it is null, and
            // clicks are ignored.
            val tag = it.tag ?: return@onClick
            tag as Int
            // A count of 0 means no views are left, so the click does nothing.
            if (tag > 0) {
                // 埋点
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_TOP_VIDEO_GET_COIN,
                            ButtonBehavior.CLICK
                        )
                    )
                // Up to 10 remaining views play the full-screen ad, and more play the rewarded
                // one. For example, a tag of 3 goes to showFullScreenAdVideo and a tag of 12 goes
                // to showAdVideo.
                if (tag <= 10) {
                    showFullScreenAdVideo()
                } else {
                    showAdVideo()
                }
            }
        }
        wechat.onClick {
            // Tag 0, set in setData when there is no nickname, starts authAlipay. Tag 1, or a tag
            // that is still null, marks this row as the payout account instead.
            if (it.tag == 0) {
                // 埋点
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_GO_BIND_WECHAT,
                            ButtonBehavior.CLICK
                        )
                    )
                authAlipay()
            } else {
                // Highlights this row and clears the other, so only one account appears chosen.
                it.setBackgroundResource(R.drawable.wallet_pay_type_check)
                ali.setBackgroundResource(R.drawable.wallet_pay_type_uncheck)
                selectedWithdrawType = 0
            }
        }
        ali.onClick {
            // Follows the same rule as the wechat row: tag 0 starts authWechat, and otherwise this
            // row becomes the selected account.
            if (it.tag == 0) {
                // 埋点
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_GO_BIND_ALIPAY,
                            ButtonBehavior.CLICK
                        )
                    )
                authWechat()
            } else {
                it.setBackgroundResource(R.drawable.wallet_pay_type_check)
                wechat.setBackgroundResource(R.drawable.wallet_pay_type_uncheck)
                selectedWithdrawType = 1
            }
        }
        // Switching tabs only changes the mode and the adapter. Each adapter keeps its own
        // selected flags, so the previous pick reappears when switching back.
        checkGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.cashCheck) {
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_CASH_SWITCH,
                            ButtonBehavior.CLICK
                        )
                    )
                selectedWithdrawMode = 2
                valueRecycler.adapter = cashAdapter
            } else if (checkedId == R.id.coinCheck) {
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_COIN_SWITCH,
                            ButtonBehavior.CLICK
                        )
                    )
                selectedWithdrawMode = 1
                valueRecycler.adapter = coinAdapter
            }
        }
        cashAdapter.setOnItemClickListener { _, _, position ->
            val item = cashAdapter.data[position]
            // Options that cannot be withdrawn, or were already withdrawn, ignore taps and keep
            // the current selection.
            if (item.isCanWithdraw && !item.isWithdraw) {
                // Clearing every flag first keeps at most one cash option selected.
                cashAdapter.data.forEach { it.selected = false }
                // 埋点
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WITHDRAW_CASH_CHOSE,
                            ButtonBehavior.CLICK
                        ).apply { addParam(AmountParam(item.amount.toString())) }
                    )
                item.selected = true
                cashSelect = item
                cashAdapter.notifyDataSetChanged()
            }
        }
        // Coin options have no eligibility check; any tapped item becomes the selection.
        coinAdapter.setOnItemClickListener { _, _, position ->
            val item = coinAdapter.data[position]
            coinAdapter.data.forEach { it.selected = false }
            // 埋点
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WITHDRAW_COIN_CHOSE,
                        ButtonBehavior.CLICK
                    ).apply { addParam(AmountParam(item.remark)) }
                )
            item.selected = true
            coinSelect = item
            coinAdapter.notifyDataSetChanged()
        }
        // The withdraw button's click is handled by InitViewClickListener, which is given this
        // view.
        withDraw.onClick(click = InitViewClickListener(this))

        // Both lists are requested up front so either tab can show without a further load; each
        // call clears its own selection first.
        loadWithdrawList(1)
        loadWithdrawList(2)

        // Callers can open the coin tab by passing DEFAULT_SELECTED_TAB = 1. Checking the radio
        // button fires the listener above, which sets mode 1 and the coin adapter.
        val itemType =
            (context as Activity).intent?.getIntExtra("DEFAULT_SELECTED_TAB", 0) ?: 0
        if (itemType == 1) {
            checkGroup.check(R.id.coinCheck)
            return
        }
    }

    // type 1 names coins in the message; any other value names the cash balance.
    fun showBalanceNotEnough(type: Int) {
        // 埋点
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITHDRAW_CASH_LACK_OF_BALANC_DIALOG,
                    ButtonBehavior.VISIT
                )
            )
        val dialog = ConfirmDialog.Builder(activity)
        dialog.setTitle("提示")
        dialog.setMessage("${if (type == 1) "金币" else "余额"}不足，快去福利中心做任务赚钱吧！")
        dialog.setPositiveTextColor(R.color.common_blue_00)
        dialog.setPositiveText("知道了")
        dialog.setConfirmAction {
            // 埋点
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WITHDRAW_CASH_LACK_OF_BALANC_I_KNOW,
                        ButtonBehavior.CLICK
                    )
                )
            // Confirming navigates to the welfare tab and closes the activity only when the
            // app-verify setting is "1"; otherwise the action only records the click event.
            if (CommonSettings.getAppVerify() == "1") {
                RouteInitializer.getService(IWelfareService::class.java)?.openWelfareTab()
                    ?.navigate(activity)
                activity.finish()
            }
        }
        dialog.build()
    }

    // Registers an account-bind listener with the user service, if one is registered. When the
    // listener reports an auth code, it sends that code and the user id to
    // WithdrawApi.bindWeChatWithdraw.
    private fun authAlipay() {
        (RouteInitializer.getService(IUserService::class.java))?.addListener(activity,
            object : AccountBindListener {
                override fun onBind(authCode: String?, userId: String?) {
                    activity.showLoading()
                    // A null auth code means the bind failed, so loading is hidden at once and
                    // nothing is sent.
                    if (authCode == null) {
                        activity.hideLoading()
                        activity.showToast("绑定失败，请稍后重试或者更换提现方式")
                        return
                    }
                    WithdrawApi.bindWeChatWithdraw(authCode, userId)
                        .setLifecycleOwner(activity)
                        .execute(object : MessageCallback() {
                            override fun onSuccessMessage(message: String) {
                                activity.showToast("绑定成功")
                                // The owner reloads data so setData can mark the row as bound.
                                // Loading is hidden 200 ms later through this view's postDelayed.
                                refreshUnit?.invoke()
                                postDelayed(
                                    { activity.hideLoading() },
                                    200
                                )
                            }

                            override fun showError(code: Int, message: String) {
                                activity.hideLoading()
                                activity.showToast(message)
                            }
                        })
                }
            })
    }

    // Binds in two steps: it fetches a string from WithdrawApi.aliPayAuth and passes it to
    // SocialUtil.login.aliLogin.auth, then hands the returned code and user id to bindWechat.
    // Loading stays on from here until bindWechat or a failure callback hides it.
    private fun authWechat() {
        activity.showLoading()
        WithdrawApi.aliPayAuth()
            .setLifecycleOwner(activity)
            .execute(object : StringDataCallback() {
                override fun onStringData(message: String) {
                    SocialUtil.login.aliLogin.auth(
                        activity,
                        message,
                        object : SocialCallback() {
                            override fun onFail(resultStatus: String, msg: String) {
                                activity.hideLoading()
                                activity.showToast(msg)
                            }

                            override fun onSuccess(authCode: String, userId: String) {
                                bindWechat(authCode, userId)
                            }
                        })
                }

                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    activity.hideLoading()
                    activity.showToast(message)
                }
            })
    }

    // Picks the selection for the current mode and sends its amount and the mode to
    // configDetailStatus. CheckAmountCallback receives this view, the selection wrapped in an
    // ObjectRef holder, and ReadDrawInfo as the response type.
    fun submitWithdraw() {
        var mSelected: WithdrawOption? = null
        when (selectedWithdrawMode) {
            1 ->
                mSelected = coinSelect
            2 ->
                mSelected = cashSelect
        }
        activity.showLoading()
        WithdrawApi.configDetailStatus(mSelected?.amount.toString(), selectedWithdrawMode)
            .setLifecycleOwner(activity)
            .execute(CheckAmountCallback(this, kotlin.jvm.internal.Ref.ObjectRef<WithdrawOption?>().also { it.element = mSelected }, ReadDrawInfo::class.java))
    }

    // Sends the auth code and user id to alipayAccountAuth. On success it does what authAlipay
    // does: a toast, refreshUnit, then hiding loading after 200 ms.
    private fun bindWechat(authCode: String, userId: String) {
        WithdrawApi.alipayAccountAuth(authCode, userId).setLifecycleOwner(activity)
            .execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    activity.showToast("绑定成功")
                    refreshUnit?.invoke()
                    postDelayed(
                        { activity.hideLoading() },
                        200
                    )
                }

                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    activity.hideLoading()
                    activity.showToast(message)
                }

            })
    }

    // Loads the rewarded ad for the top video button. A null slot ends at once with a failure
    // toast. Otherwise the slot's callbacks hide loading when playback finishes or fails, and the
    // reward is claimed in onError when a rewardKey is passed.
    fun showAdVideo() {
        activity.showLoading()
        val manager = AdManager.getInstance()
        manager.loadAd(context, AdSense.MY_NEW_WALLET_TOP_AD_VIDEO,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    if (adSlot == null) {
                        activity.hideLoading()
                        activity.showToast("视频播放失败，请稍后再试")
                        return
                    }
                    adSlot.callbackStub = object : AdCallbackStub() {
                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            activity.hideLoading()
                        }

                        override fun onFail(message: String?) {
                            super.onFail(message)
                            activity.hideLoading()
                            activity.showToast("视频播放失败，请稍后再试")
                        }

                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            flag: Boolean,
                            rewardKey: String?,
                            extra: String?
                        ) {
                            super.onError(advert, material, flag, rewardKey, extra)
                            // Without a reward key there is nothing to claim, so only a failure
                            // toast is shown.
                            if (rewardKey != null) {
                                // The key is exchanged at the welfare service under
                                // "WITHDRAW_VIDEO"; if that service is not registered, the chain
                                // stops with no message.
                                RouteInitializer.getService(IWelfareService::class.java)
                                    ?.getRewardLink("WITHDRAW_VIDEO", rewardKey)
                                    ?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                                        override fun showError(code: Int, message: String) {
                                            super.showError(code, message)
                                            ToastUtil.showCustom(message)
                                        }

                                        override fun onSuccess(data: CashReward) {
                                            // A false result means the server refused the reward.
                                            if (data.result) {
                                                // The dialog gets the doubling figure from setData,
                                                // the amount just won, and refreshUnit. refreshUnit
                                                // is also called right away so balances update
                                                // behind the dialog.
                                                val dialog = WalletVideoCoinDialog(
                                                    doubleWithdrawVideoAward,
                                                    data.award,
                                                    refreshUnit
                                                )
                                                dialog.showDialog(activity.supportFragmentManager)
                                                refreshUnit?.invoke()
                                            } else {
                                                ToastUtil.showCustom("奖励领取失败")
                                            }
                                        }
                                    })
                            } else {
                                ToastUtil.showCustom("奖励领取失败")
                            }

                        }
                    }
                }

                override fun onError(code: Int, message: String) {
                    activity.hideLoading()
                    activity.showToast("视频播放失败，请稍后再试")
                }
            })
    }

    // Follows the same flow as showAdVideo with the full-screen ad slot, but shows a claimed
    // reward as a message tip with the coin amount instead of a dialog.
    fun showFullScreenAdVideo() {
        activity.showLoading()
        val manager = AdManager.getInstance()
        manager.loadAd(
            context,
            AdSense.MY_NEW_WALLET_TOP_FULL_AD_VIDEO,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    if (adSlot == null) {
                        activity.hideLoading()
                        activity.showToast("视频播放失败，请稍后再试")
                        return
                    }
                    adSlot.callbackStub = object : AdCallbackStub() {
                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            activity.hideLoading()
                        }

                        override fun onFail(message: String?) {
                            super.onFail(message)
                            activity.hideLoading()
                            activity.showToast("视频播放失败，请稍后再试")
                        }

                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            flag: Boolean,
                            rewardKey: String?,
                            extra: String?
                        ) {
                            super.onError(advert, material, flag, rewardKey, extra)
                            if (rewardKey != null) {
                                RouteInitializer.getService(IWelfareService::class.java)
                                    ?.getRewardLink("WITHDRAW_VIDEO", rewardKey)
                                    ?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                                        override fun showError(code: Int, message: String) {
                                            super.showError(code, message)
                                            ToastUtil.showCustom(message)
                                        }

                                        override fun onSuccess(data: CashReward) {
                                            if (data.result) {
                                                // The tip goes through IMessageService, so nothing
                                                // is shown if that service is not registered.
                                                this@MyNewWalletHeaderView.context?.let {
                                                    RouteInitializer.getService(IMessageService::class.java)
                                                        ?.showMessageTip(
                                                            it,
                                                            "恭喜获得${data.award}金币",
                                                            false
                                                        )
                                                }
                                                refreshUnit?.invoke()
                                            } else {
                                                ToastUtil.showCustom("奖励领取失败")
                                            }
                                        }
                                    })
                            } else {
                                ToastUtil.showCustom("奖励领取失败")
                            }
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    activity.hideLoading()
                    activity.showToast("视频播放失败，请稍后再试")
                }
            })
    }

    // Mode 1 loads coin options and mode 2 loads cash options. The selection for that mode is
    // cleared before the request, so it stays null if the request fails.
    fun loadWithdrawList(mode: Int) {
        when (mode) {
            1 ->
                coinSelect = null
            2 ->
                cashSelect = null
        }
        WithdrawApi.cashMoneyList(mode).setLifecycleOwner(activity)
            .execute(object : ArrayResponseCallback<WithdrawOption>(WithdrawOption::class.java) {
                override fun onDataLoaded(data: ArrayList<WithdrawOption>) {
                    when (mode) {
                        // Coin options are shown without any preselection.
                        1 -> coinAdapter.setNewData(data)
                        2 -> {
                            // Preselects the first option that is eligible (newerVip or
                            // isCanWithdraw) and costs no more than the balance in ivAccountCash's
                            // tag. For example, with a balance of 5.0 and options 0.3
                            // (withdrawable), 10 and 20, the 0.3 option is chosen; before setData
                            // the tag is 0f, so only amounts of 0 or less qualify.
                            for (item in data) {
                                if ((item.newerVip || item.isCanWithdraw) && item.amount <= ivAccountCash.tag as Float) {
                                    item.selected = true
                                    cashSelect = item
                                    break
                                }
                            }
                            cashAdapter.setNewData(data)
                        }
                    }
                }

            })
    }

    // Passes the arguments unchanged to WithdrawApi.cashOut; the response goes to
    // PostApplyWithdrawRequestCallback along with this view and the amount.
    fun applyWithdraw(
        amount: Float,
        type: Int,
        isActivity: Int,
        withdrawType: String,
        isResidueWithdraw: Int?,
        showAmount: Float?
    ) {
        WithdrawApi.cashOut(
            amount, type, isActivity, withdrawType, isResidueWithdraw,
            showAmount
        ).setLifecycleOwner(activity)
            .execute(PostApplyWithdrawRequestCallback(this, amount))
    }

    // True if any loaded cash option is a newerVip one; an empty list gives false.
    fun hasNewerVip(): Boolean {
        cashAdapter.data.forEach {
            if (it.newerVip) {
                return true
            }
        }
        return false
    }

    // Restarts the scale animation on each attach while the video button is visible and the
    // app-verify setting is not "0".
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ivWatchVideo.visibility == View.VISIBLE && !TextUtils.equals(
                CommonSettings.getAppVerify(),
                "0"
            )
        ) {
            ivWatchVideo.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.common_scale_anim_1_1)
            )
        }
    }

    // Applies the wallet details: video count, bound accounts and balances. The non-null assertion
    // throws NullPointerException if doubleWithdrawVideoAward is null.
    fun setData(data: NewWalletWithDrawDetailEntity) {
        doubleWithdrawVideoAward = data.doubleWithdrawVideoAward!!

        if (!TextUtils.equals(CommonSettings.getAppVerify(), "0")) {
            // With no views left, tag 0 makes clicks a no-op, and the idle icon replaces the
            // animated one.
            if (data.lastWatchVideoNumber <= 0) {
                ivWatchVideo.tag = 0
                ivWatchVideo.setImageResource(R.drawable.new_wallet_top_video_no_changes_icon)
                ivWatchVideo.clearAnimation()
            } else {
                ivWatchVideo.tag = data.lastWatchVideoNumber
                ivWatchVideo.setImageResource(R.drawable.new_wallet_top_video_icon)
            }
        } else {
            gone(ivWatchVideo)
        }
        if (TextUtils.isEmpty(data.alipayNickName)) {
            aliText.text = "点击绑定"
            aliText.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_F5))
            aliText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.new_wallet_yellow_more,
                0
            )
            // Tag 0 makes the next click on this row start the bind flow.
            ali.tag = 0
        } else {
            aliText.text = "绑定账号：${data.alipayNickName}"
            aliText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            aliText.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            ali.tag = 1
            // A bound account is selected through its own click handler. Because wechat is handled
            // after ali, when both are bound the wechat row wins and selectedWithdrawType ends at
            // 0.
            ali.performClick()
        }
        if (TextUtils.isEmpty(data.weChatNikeName)) {
            wechatText.text = "点击绑定"
            wechatText.setTextColor(ResourcesUtil.getColor(R.color.common_yellow_F5))
            wechatText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.new_wallet_yellow_more,
                0
            )
            wechat.tag = 0
        } else {
            wechat.tag = 1
            wechatText.text = "绑定账号：${data.weChatNikeName}"
            wechatText.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            wechatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            wechat.performClick()
        }

        // The bind hints show only when neither account is bound.
        if (TextUtils.isEmpty(data.weChatNikeName) && TextUtils.isEmpty(data.alipayNickName)) {
            visible(wechatBindTip)
            visible(aliBindTip)
        } else {
            gone(aliBindTip)
            gone(wechatBindTip)
        }
        ivAccountCash.text = NumberFormatUtils.formatTwoDecimals(data.cash)
        // The tag keeps the raw Float balance for the eligibility checks here and in
        // loadWithdrawList.
        ivAccountCash.tag = data.cash
        // Preselects only if loadWithdrawList found nothing, using the same rule. If the cash list
        // is still empty this does nothing, and the later list response makes the choice against
        // the new balance.
        if (cashSelect == null) {
            for (item in cashAdapter.data) {
                if ((item.newerVip || item.isCanWithdraw) && item.amount <= ivAccountCash.tag as Float) {
                    item.selected = true
                    cashSelect = item
                    break
                }
            }
            cashAdapter.notifyDataSetChanged()
        }
        var coinString = data.coin.toString()
        // Coin counts outside 0..99, negatives included, get a cash estimate at 10000 coins per
        // yuan. For example, 25000 coins becomes "25000≈" followed by 2.5 formatted and "元".
        if (data.coin !in 0..99) {
            coinString =
                "${coinString}≈${NumberFormatUtils.formatTwoDecimals(data.coin / 10000f)}元"
        }
        ivAccountDetail.text =
            "现金：${NumberFormatUtils.formatTwoDecimals(data.cash)}元  |  金币：${coinString}"
        ivAccountDetail.tag = data.coin
    }

    // When the app-verify setting is "0", the withdrawal is sent at once. Otherwise a video ad is
    // loaded first, and VideoAdListener receives this view, the amount and the option.
    fun applyCashWithdraw(amount: Float, selet: WithdrawOption) {
        if (TextUtils.equals(CommonSettings.getAppVerify(), "0")) {
            // withdrawType is "WE_CHAT" only for selectedWithdrawType 0. isResidueWithdraw is 1
            // only for an option whose remark is "100%", and showAmount is the option's own
            // amount.
            applyWithdraw(
                amount, selectedWithdrawMode, selet.isActivity,
                if (selectedWithdrawType == 0) "WE_CHAT" else "ALIPAY",
                if (selet.remark == "100%") 1 else 0, selet.amount
            )
        } else {
            activity.showToast("观看完整视频后立即提现！")
            activity.showLoading()
            AdManager.getInstance().loadAd(
                activity,
                AdSense.FIRST_WITHDRAW_INSPIRE_VEDIO,
                VideoAdListener(this, amount, selet)
            )
        }
    }

    // Spaces the grid cells: 12 dp on the right of every cell, and 11 dp below every row except
    // the last.
    private class GridSpaceDecoration(private val spanCount: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The non-null assertion throws if the RecyclerView has no adapter.
            val itemCount = parent.adapter?.itemCount!!
            outRect.right = DimensionUtils.dpToPx(12)
            // Number of rows, rounded up. For example, 7 items in 3 columns give 2 full rows plus
            // a remainder of 1, so 3.
            var lines = itemCount / spanCount
            val surplus = itemCount % spanCount
            if (surplus > 0) {
                lines++
            }
            // (position + spanCount) / spanCount is the 1-based row. With 7 items, position 6
            // gives 9/3 = 3, which equals lines and gets 0 dp, while position 4 gives 7/3 = 2 and
            // gets 11 dp.
            outRect.bottom =
                DimensionUtils.dpToPx(if ((position + spanCount) / spanCount != lines) 11 else 0)
        }

    }
}
