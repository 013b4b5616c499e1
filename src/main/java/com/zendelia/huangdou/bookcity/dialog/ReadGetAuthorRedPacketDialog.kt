/*
 * Shows a centred red packet dialog with a reward amount. Tapping the packet icon loads a rewarded
 * video ad, and the ad callback's uuid is passed to the welfare service as the transaction id to
 * claim the reward. A successful claim shows a coin message, posts a task update event, runs the
 * caller's callback and dismisses the dialog. A loading indicator covers the ad request, and
 * failures are shown as toasts.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * The amount is only displayed, and iconUrl is a path relative to the static base URL. onSuccess
 * runs only after the server confirms the claim.
 */
class ReadGetAuthorRedPacketDialog(private val amount: Int, private val iconUrl: String?, private val onSuccess: () -> Unit = {}) :
    BottomDialog() {

    override fun getLayoutId(): Int = R.layout.bookcity_dialog_get_author_red_packet_layout

    // Full screen height plus centre gravity keeps the layout centred over the whole screen.
    override fun getHeight() = ScreenUtils.getScreenHeight()

    override fun getGravity() = Gravity.CENTER

    override fun getWindowAnimations() = R.style.CenterDialogAnimation

    override fun initEvents() {
        super.initEvents()
        // The ad request starts before the CLICK event is reported, so every tap both reloads an
        // ad and logs a click.
        requireView().findViewById<ImageView>(R.id.redPacketIcon).onClick {
            loadRewardVideo()
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_AUTHOR_REDPACKET_DIALOG, ButtonBehavior.CLICK))
        }

        requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
            dismissSafely()
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The amount is shown as a bare integer; for example, 50 shows as "50" with no unit.
        requireView().findViewById<TextView>(R.id.valueText).text = amount.toString()
        if (iconUrl != null) {
            requireView().findViewById<ImageView>(R.id.redPacketIcon).load(BannerApi.getStaticBaseUrl() + iconUrl)
        }
        // A VISIT event is logged every time the view is built, so recreating the view logs it
        // again.
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_AUTHOR_REDPACKET_DIALOG, ButtonBehavior.VISIT))
        // The close button only appears after a short delay, and only while the view still exists
        requireView().findViewById<ImageView>(R.id.redPacketIcon).postDelayed({
            view?.findViewById<ImageView>(R.id.closeIcon)?.visibility = View.VISIBLE
        }, 1500)
    }

    private fun loadRewardVideo() {
        // Each failure branch below calls hideLoading to balance this call.
        showLoading()
        AdManager.getInstance().loadAd(getSafeActivity(), AdSense.AUTHOR_RED_PACKET_INSPIRE_VIDEO, object : AdManager.AdRequestListener() {
            override fun onResult(slot: AdSlot?) {
                // A null slot means no ad was returned and gets the same toast as a request error.
                if (slot != null) {
                    // The callbacks are attached to the returned slot, so they only apply to this
                    // request.
                    slot.callbackStub = object : AdCallbackStub() {

                        override fun onError(advert: Advert, material: AdvertMaterial?, isBackup: Boolean, uuid: String, message: String?) {
                            super.onError(advert, material, isBackup, uuid, message)
                            claimReward(uuid)
                        }

                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            hideLoading()
                        }

                        override fun onFail(s: String?) {
                            super.onFail(s)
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

    private fun claimReward(transactionId: String?) {
        // A null uuid is sent as an empty transaction id. If the welfare service is not
        // registered, no request is made.
        RouteInitializer.getService(IWelfareService::class.java)?.getRewardLink("AUTHOR_RED_PACKET_VIDEO", transactionId ?: ""
        )?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                showToast(message)
            }

            override fun onSuccess(data: CashReward) {
                // A response with a false result counts as a refused claim and only shows a toast.
                if (data.result) {
                    // Without a context the coin message is skipped, but the event, callback and
                    // dismissal still run.
                    context?.run {
                        RouteInitializer.getService(IMessageService::class.java)
                            ?.showMessageTip(this, "恭喜获得${data.award}金币", false)
                    }
                    BusEvents.updateTaskEvent().post(Unit)
                    // The qualified receiver calls the constructor lambda rather than this
                    // callback object's own onSuccess method.
                    this@ReadGetAuthorRedPacketDialog.onSuccess()
                    dismissSafely()
                } else {
                    showToast("奖励领取失败")
                }
            }
        })
    }
}
