/*
 * Shows a centered, non-cancelable dialog offering a cash reward after a withdrawal, with the
 * amount view filled from a fixed value. Tapping the video row logs a button-click event and asks
 * AdManager for a rewarded video slot under its own ad sense, then attaches callbacks to the
 * returned slot. The reward itself is a welfare-service request keyed WITHDRAW_PAGE_POPUP, sent
 * with a token taken from the slot callback. A true result refreshes the task list over the event
 * bus, shows a tip with the server's cash amount, runs the action passed to showWithAction and
 * dismisses the dialog. Views are looked up through a per-view cache that is emptied when the view
 * is destroyed.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * **描述** 提现成功后提现专区领现金弹窗
 *
 */
class WithDrawSuccessCashDialog : BaseAdDialog() {

    /**
     * Set by showWithAction and read only inside the reward response; it stays null when the
     * dialog is opened through showDialog directly, and then nothing extra runs on success.
     */
    private var successAction: (() -> Unit)? = null
    /**
     * Fixed text placed in the amount view by initView; the amount in the success tip comes from
     * the server's CashReward instead.
     */
    private val cashAmount = "2"

    /**
     * Sends the reward request bound to the dialog's lifecycleOwner; a false result only shows a
     * failure toast and leaves the dialog open, so the user can try again.
     */
    private fun fetchWithdrawPopup(
        sToken: String
    ) {
        showLoading()
        RouteInitializer.getService(IWelfareService::class.java)
            ?.getShareLink("WITHDRAW_PAGE_POPUP", sToken)?.setLifecycleOwner(lifecycleOwner)
            ?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {

                override fun onStart() {
                    super.onStart()
                    hideLoading()
                }

                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    showToast(message)
                }

                // Refresh and tip are issued before successAction and dismissSafely; context?.let
                // skips only the tip if the fragment has no context, while the refresh, action and
                // dismiss still run.
                override fun onSuccess(data: CashReward) {
                    if (data.result) {
                        BusEvents.refreshTaskListEvent().post(Unit)
                        context?.let { ctx ->
                            RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(
                                ctx, "恭喜获得${data.cash}元现金", false
                            )
                        }
                        successAction?.invoke()
                        dismissSafely()
                    } else {
                        showToast("领取失败")
                    }
                }
            })
    }

    override fun getCountdown(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (findView(R.id.amount) as TextView).text = cashAmount
    }

    override fun initEvents() {
        super.initEvents()
        (findView(R.id.mPlayVideo) as LinearLayout).onClick {
            //点击激励视频
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITHDRAW_SUCCESS_DIALOG_CASH_AWARD_VIDEO,
                    ButtonBehavior.CLICK
                )
            )
            // A null slot and a request error end the same way: loading is hidden and the same
            // playback-failure toast is shown.
            AdManager.getInstance().loadAd(
                context,
                AdSense.WITH_DRAW_SUCCESS_CASH_VIDEO_DIALOG_AD,
                object : AdManager.AdRequestListener() {
                    override fun onResult(slot: AdSlot?) {
                        if (slot != null) {
                            // markFinished and onFail both hide the loading indicator, and only
                            // onFail tells the user that playback failed.
                            slot.callbackStub = object : AdCallbackStub() {
                                override fun onError(
                                    advert: Advert,
                                    material: AdvertMaterial?,
                                    view: Boolean,
                                    uuid: String,
                                    msg: String?
                                ) {
                                    super.onError(advert, material, view, uuid, msg)
                                    fetchWithdrawPopup(uuid)
                                }
                                override fun markFinished(
                                    advert: Advert,
                                    material: AdvertMaterial?
                                ) {
                                    super.markFinished(advert, material)
                                    hideLoading()
                                }

                                override fun onFail(msg: String?) {
                                    super.onFail(msg)
                                    hideLoading()
                                    showToast("视频播放失败，请稍后再试")
                                }
                            }
                        } else {
                            hideLoading()
                            showToast("视频播放失败，请稍后再试")
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                })
        }
    }

    /**
     * The dialog is shown through the base class first and the action is stored afterwards; the
     * action is read only from the reward callback.
     */
    fun showWithAction(fragmentManager: FragmentManager, action: (() -> Unit)) {
        super.showDialog(fragmentManager)
        successAction = action
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Leaves a 95dp margin in total, e.g. a 1080px-wide screen at density 3 loses 285px,
        // giving a 795px dialog.
        return ScreenUtils.getScreenWidth() - Dp2Px.convert(activity, 95f)
    }

    override fun getAdSense(): AdSense {
        return AdSense.WITH_DRAW_SUCCESS_CASH_DIALOG_AD
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getTopIconRes(): Int {
        return R.drawable.with_draw_sucess_cash_top_icon
    }

    override fun getLayoutId(): Int {
        return R.layout.with_draw_sucess_cash_dialog
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    /**
     * Maps view ids to views found in the current root; created lazily by findView and cleared by
     * onDestroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the close icon is hidden again and the countdown flag is reset
        // before startCountdown, restarting the countdown each time the dialog returns to the
        // foreground.
        getView()?.findViewById<TextView>(R.id.closeIcon)?.visibility = View.GONE
        setCountdownStarted(false)
        startCountdown()
    }

    override fun onDestroyed() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here drops views from the destroyed hierarchy, so findView cannot
        // hand them out after the view is recreated.
        onDestroyed()
    }

    override fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A missing entry and a cached null both read as null, so ids absent from the layout are
        // searched again on each call; with no root view the method returns null and caches
        // nothing.
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
