/*
 * Builds an info-stream ad slot from the bianxianmao native express SDK. prepareAdView marks the
 * slot as STREAM, inflates a placeholder container with a close icon, requests one ad and starts
 * loading. The listener then drives the rest: a loaded list starts rendering its first item, and a
 * successful render replaces the placeholder content with the rendered view. The listener relays
 * the SDK's other events to the slot's callback.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bianxianmao.sdk.BDAdvanceNativeExpressAd
import com.bianxianmao.sdk.BDAdvanceNativeExpressAdItem
import com.bianxianmao.sdk.BDAdvanceNativeExpressListener
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.core.common.util2.onClick

/**
 * 注释：辫线帽信息流广告
 */
class BxmCommonInfoStreamAd : AdSenseAchieve() {

    private var price: Float = 0f
    private var layoutId: Int = 0
    override fun getRefreshRatio(): Float = price

    override fun prepareAdView(context: Context?, adView: AdSlot): AdSlot {
        adView.adType = AdType.STREAM
        if (layoutId == 0) layoutId = R.layout.common_bxm_ad_layout
        adView.container = View.inflate(context, layoutId, null) as ViewGroup
        // The close handler only hides the container and tells neither the callback nor the SDK.
        adView.container.findViewById<ImageView>(R.id.closeIcon).onClick {
            adView.container.visibility = View.GONE
        }
        // context must be an Activity, or this cast throws ClassCastException.
        BDAdvanceNativeExpressAd(
            context as Activity, adView.advert.thirdId
        ).apply {
            // Only one ad is requested, so onLoadExpressList renders just the first item.
            this.adCount = 1
            this.registerBxmAdvanceExpressListener(object : BDAdvanceNativeExpressListener {

                override fun onAdClicked() {
                    adView.callback?.onComplete()
                }

                override fun onAdClose(view: View) {
                    adView.callback?.onExpose()
                }

                override fun onAdFailed() {
                    adView.callback?.onClose("广告商未反馈失败原因")
                }

                // The placeholder layout is cleared before the rendered view is added, so the
                // container holds exactly one ad view plus the close icon.
                override fun onAdRenderSuccess(view: View, width: Float, height: Float) {
                    adView.callback?.markFinished()
                    // The icon is found before clearing, because after removeAllViews it can no
                    // longer be reached through the container.
                    val closeIcon = adView.container.findViewById<View>(R.id.closeIcon)
                    // removeAllViews detaches only direct children, so the next line also detaches
                    // the icon from any nested parent; addView would throw if the icon still had
                    // one.
                    adView.container.removeAllViews()
                    (closeIcon?.parent as? ViewGroup)?.removeView(closeIcon)
                    adView.container.visibility = View.VISIBLE
                    adView.container.addView(view)
                    // The icon is added after the ad view, so it comes later in child order and is
                    // drawn over the ad.
                    closeIcon?.let { adView.container.addView(it) }
                }

                override fun onAdShow() {
                    adView.container.findViewById<ImageView>(R.id.closeIcon).visibility =
                        View.VISIBLE
                    adView.callback?.onSkip()
                }

                override fun onLoadExpressList(list: List<BDAdvanceNativeExpressAdItem>) {
                    // With an empty list the slot closes with a not-found message; with a list of
                    // one item, that item renders, and the result arrives in onAdRenderSuccess.
                    if (list.isNotEmpty())
                        list.get(0)
                            .render()
                    else
                        adView.callback?.onClose("未获取到广告")
                }

                override fun onAdRenderFailed(view: View) {
                }
            })
        }.loadAD()
        return adView
    }
}
