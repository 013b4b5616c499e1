/*
 * Shows a centered, screen-height dialog that offers a red packet of the given amount, and pays it
 * out after a rewarded video ad. On setup it records a visit event, fills in the amount and the
 * optional image, and reveals the close icon after 1500 ms. Tapping the packet records a click
 * event and loads an ad for a fixed ad sense, showing a loading indicator meanwhile. The slot's
 * callback stub passes the ad's uuid to the welfare service's reward request, and a positive
 * result shows a coin message, posts a task-update bus event, runs the caller's action and
 * dismisses.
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
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * amount is only displayed as text, imageUrl is a path joined to the static base url, and action
 * runs only after a reward result of true, just before dismissal; by default it does nothing.
 */
class BookStartAuthorRedPacketDialog(
    private val amount: Int,
    private val imageUrl: String?,
    val action: () -> Unit = {}
) : BottomDialog() {

    override fun initEvents() {
        super.initEvents()

        val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)
        redPacketIcon.onClick {
            // The click is reported before the ad load starts, so it is counted even when the ad
            // later fails.
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_CHAPTER_FIRST_PAGE_DIALOG,
                        ButtonBehavior.CLICK
                    )
                )
            loadVideoAd()
        }

        val closeIcon = requireView().findViewById<ImageView>(R.id.closeIcon)
        closeIcon.onClick {
            dismissSafely()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Reported under the same button code as the click event, with the VISIT behavior instead
        // of CLICK.
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_CHAPTER_FIRST_PAGE_DIALOG,
                    ButtonBehavior.VISIT
                )
            )

        val valueText = requireView().findViewById<TextView>(R.id.valueText)
        valueText.text = amount.toString()
        // With a null imageUrl the layout's own icon stays; otherwise the path is appended
        // directly, so "a.png" loads the base url immediately followed by "a.png" with no
        // separator added.
        imageUrl?.let {
            val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)
            redPacketIcon.load(BannerApi.getStaticBaseUrl() + it)
        }
        val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)
        // The close button only appears after a short delay, and only while the view still exists.
        redPacketIcon.postDelayed({
            // Uses the nullable view rather than requireView, which would throw if the dialog were
            // gone before 1500 ms elapse.
            val closeIcon = view?.findViewById<ImageView>(R.id.closeIcon)
            closeIcon?.visibility = View.VISIBLE
        }, 1500)
    }

    private fun loadVideoAd() {
        // Hidden again by markFinished, onFail, a null slot or a request error.
        showLoading()
        AdManager.getInstance().loadAd(
            getSafeActivity(),
            AdSense.BOOK_START_AUTHOR_RED_PACKET_INSPIRE_VIDEO,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot gets the same handling as a request error: loading hidden and a
                    // failure toast.
                    adSlot?.let { slot ->
                        slot.callbackStub = object : AdCallbackStub() {
                            override fun markFinished(advert: Advert, advertMaterial: AdvertMaterial?) {
                                super.markFinished(advert, advertMaterial)
                                hideLoading()
                            }

                            override fun onFail(errMsg: String?) {
                                super.onFail(errMsg)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                            }

                            override fun onError(advert: Advert, advertMaterial: AdvertMaterial?, isPlayStart: Boolean, uuid: String, stage: String?) {
                                super.onError(advert, advertMaterial, isPlayStart, uuid, stage)
                                // The uuid passed to this callback becomes the reward request's
                                // unique key.
                                requestReward(uuid)
                            }
                        }
                    } ?: let {
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }
            })
    }

    private fun requestReward(uniqueKey: String?) {
        val welfareService = RouteInitializer.getService(
            IWelfareService::class.java
        )
        // Both the service lookup and getRewardLink are null-checked calls, so a null at either
        // step means no request is sent and no message is shown.
        welfareService?.getRewardLink(
            "CHAPTER_DETAIL_AUTHOR_RED_PACKET",
            uniqueKey ?: ""
        )
            ?.execute(object : com.zendelia.huangdou.common.callback.ObjectCallback<CashReward>(CashReward::class.java) {
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    // The server's message is shown as the toast after the base error handling
                    // runs.
                    showToast(message)
                }

                override fun onSuccess(data: CashReward) {
                    // Only a true result pays out; the tip is skipped when the dialog has no
                    // context, but the bus event, the action and the dismissal still run in that
                    // order.
                    if (data.result) {
                        context?.let {
                            RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(it, "恭喜获得${data.award}金币", false)
                        }
                        BusEvents.updateTaskEvent().post(Unit)
                        action()
                        dismissSafely()
                    } else {
                        showToast("奖励领取失败")
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.bookcity_dialog_book_start_author_red_packet_layout
    }

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    // Uses the full screen height, centered, so the layout's own background covers the whole
    // screen.
    override fun getHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
