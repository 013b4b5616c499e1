/*
 * Shows a centered, non-cancelable dialog with a coin amount that offers a rewarded video for more
 * coins, then asks the welfare service to grant the reward. A tap on the play button shows a
 * loading indicator and calls AdManager.loadAd. The ad callback stub passes its uuid to
 * requestDoubleWithdraw, and a confirmed reward refreshes user coins, shows a tip, runs
 * onSuccessCallback and dismisses the dialog. showDialog starts a count-up animation and later
 * reveals the close button. The hard casts of context to MyBaseActivity require the dialog to be
 * hosted by that activity type.
 */
package com.zendelia.huangdou.wallet.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.businessweak.view.BusinessView.LoadingHelper
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * targetCoin is the end value of the button-text animation, and coinAmount is the figure shown as
 * "+N" in coinNum; the two are kept apart and may differ.
 */
class WalletVideoCoinDialog(
    private val targetCoin: Int,
    private val coinAmount: Int,
    private var onSuccessCallback: (() -> Unit)? = {},
) : BottomDialog() {
    override fun getLayoutId(): Int {
        return R.layout.wallet_video_coin_dialog
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // For coinAmount 288 this shows "+288".
        requireView().findViewById<TextView>(R.id.coinNum).text = "+$coinAmount"
        // Records one VISIT event each time the view is built, separate from the close and play
        // CLICK events.
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITH_DRAW_TOP_AD_GET_COIN_DIALOG_VIEW, ButtonBehavior.VISIT))
        requireView().findViewById<ImageView>(R.id.mClose).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITH_DRAW_TOP_AD_GET_COIN_DIALOG_CLOSE, ButtonBehavior.CLICK))
            dismissSafely()
        }
    }

    // Together with isCanceledOnTouchOutside returning false, the only way out is mClose or the
    // delayed dismiss after a successful reward.
    override fun shouldCancel(): Boolean {
        return false
    }

    override fun initEvents() {
        super.initEvents()

        requireView().findViewById<LinearLayout>(R.id.mPlayGetMore).onClick {
            // Shown before the ad loads; each ad callback path below is responsible for hiding it
            // again.
            LoadingHelper.show(context as MyBaseActivity)
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITH_DRAW_TOP_AD_GET_COIN_DIALOG_AD_GET_MORE_CLICK, ButtonBehavior.CLICK))
            AdManager.getInstance().loadAd(context, AdSense.WALLET_AD_VIDEO_GET_MORE_COIN, object : AdManager.AdRequestListener() {
                override fun onResult(slot: AdSlot?) {
                    // A null slot skips the stub and goes straight to the error tip through the
                    // elvis branch.
                    slot?.setCallbackStub(object : AdCallbackStub() {
                        override fun onError(advert: Advert, material: AdvertMaterial?, completed: Boolean, uuid: String, extra: String?) {
                            super.onError(advert, material, completed, uuid, extra)
                            (context as MyBaseActivity).hideLoading()
                            requestDoubleWithdraw(uuid)
                        }

                        // Only hides the loading indicator; the reward request is made from the
                        // other callback, not here.
                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            (context as MyBaseActivity).hideLoading()
                        }

                        // showErrorTip already hides loading, so the following hideLoading call
                        // repeats it harmlessly.
                        override fun onFail(reason: String?) {
                            super.onFail(reason)
                            showErrorTip("视频播放失败，请稍后再试")
                            (context as MyBaseActivity).hideLoading()
                        }
                    }) ?: showErrorTip("视频播放失败，请稍后再试")
                }

                // Load-level failure, reported before any slot exists.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    (context as MyBaseActivity).hideLoading()
                    showErrorTip("视频播放失败，请稍后再试")
                }
            })
        }
    }

    // transactionId is the ad's uuid, sent with the "DOUBLE_WITHDRAW_VIDEO" key. Binding to
    // lifecycleOwner ties the request to the dialog's lifecycle. If the service or request is
    // null, no callback runs and the loading indicator stays up.
    private fun requestDoubleWithdraw(transactionId: String) {
        LoadingHelper.show(context as MyBaseActivity)
        RouteInitializer.getService(IWelfareService::class.java)?.getShareLink("DOUBLE_WITHDRAW_VIDEO", transactionId)?.setLifecycleOwner(lifecycleOwner)
            ?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    showErrorTip(message)
                }

                override fun onSuccess(data: CashReward) {
                    // A successful response with result false is still treated as a failed claim.
                    if (data.result) {
                        //领取成功
                        BusEvents.updateUserCoinsEvent().post(Unit)
                        // The event and the tip are skipped if the dialog is already detached, but
                        // the callback and the dismiss below still run.
                        context?.let {
                            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITH_DRAW_TOP_AD_GET_COIN_DIALOG_GET_COIN_SUCCESS_VIEW, ButtonBehavior.VISIT))
                            // 显示成功消息
                            val message = "恭喜获得${data.award}金币"
                            RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(it, message, false)
                        }
                        onSuccessCallback?.invoke()
                        // 延迟关闭对话框
                        requireView().findViewById<TextView>(R.id.coinNum).postDelayed({
                            // The 500 ms delay lets the success tip appear before the dialog
                            // closes; posting on coinNum keeps the runnable on the view's handler.
                            dismissSafely()
                        }, 500)
                    } else {
                        // 领取失败
                        showErrorTip("领取失败")
                    }
                }

                // Loading is hidden as soon as the request starts, so it is not visible while the
                // response is awaited.
                override fun onStart() {
                    super.onStart()
                    (context as MyBaseActivity).hideLoading()
                }
            })
    }

    // Uses a safe cast, unlike the other call sites, so it will not throw when detached from a
    // MyBaseActivity.
    private fun showErrorTip(message: String) {
        (context as? MyBaseActivity)?.hideLoading()
        showToast(message)
    }

    // The view must exist right after super.showDialog, because requireView is called immediately.
    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)

        //金币动画
        requireView().findViewById<TextView>(R.id.coinNum).postDelayed({
            // Update coin number
            ValueAnimator.ofInt(targetCoin).apply {
                // A single-value ofInt animates toward targetCoin in 300 ms. Each frame formats
                // the current value into the wallet_top_video_get_288_coin string. view? guards
                // frames that run after the view is destroyed.
                duration = 300
                addUpdateListener { animation ->
                    view?.findViewById<TextView>(R.id.buttonText)?.text = getString(R.string.wallet_top_video_get_288_coin, animation.animatedValue.toString())
                }
                start()
            }
        }, 800)
        // mClose stays hidden or disabled until the countdown completes, which stops the user from
        // dismissing the dialog at once.
        CountdownTimer.startCountdown(2, this, onComplete = {
            requireView().findViewById<ImageView>(R.id.mClose).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.mClose).isEnabled = true
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // The dialog is narrower than the screen by 95 dp. For example, a 1080 px screen at density 3
    // gives 1080 − 285 = 795 px.
    override fun getWidth(): Int {
        return ScreenUtils.getScreenWidth() - Dp2Px.convert(activity, 95f)
    }

    // Outside touches do not dismiss the dialog, matching the behavior set by shouldCancel.
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }
}
