/*
 * Builds a banner ad slot backed by the bianxianmao SDK. It inflates the banner layout into the
 * slot's container and wires a close icon that hides it. It then creates and loads a
 * BDAdvanceBannerAd with the advert's thirdId and forwards SDK events to the slot's callback.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bianxianmao.sdk.BDAdvanceBannerAd
import com.bianxianmao.sdk.BDAdvanceBannerListener
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.common_bxm_ad_layout.view.*

/**
 * 变现猫 Banner 广告
 */
class BxmCommonBannerAd: AdSenseAchieve(){

    private var layoutId = 0
    private var ratio = 0f

    override fun getRefreshRatio(): Float {
        return ratio
    }

    override fun prepareAdView(c: Context?,adView: AdSlot): AdSlot {
        adView.adType = AdType.BANNER

        // The layout id is resolved on first use and kept for later calls.
        if (layoutId == 0) {
            layoutId = R.layout.common_bxm_ad_layout
        }

        adView.container = View.inflate(c, layoutId, null)  as ViewGroup
        // Close only sets the container to GONE; the container stays attached and the banner
        // object is left untouched.
        adView.container.closeIcon.onClick {
            adView.container.visibility = View.GONE
        }
        // Requires c to be a non-null Activity; any other context fails the cast with an
        // exception.
        val mBDAdvanceBannerAd = BDAdvanceBannerAd(
            c as Activity,
            adView.container,
            adView.advert.thirdId
        )
        mBDAdvanceBannerAd.setCsjAcceptedSize(0, 100)
        // Every handler calls the callback through a safe call, so when the slot has no callback
        // the event is dropped.
        mBDAdvanceBannerAd.setBDAdvanceBannerListener(object : BDAdvanceBannerListener {
            override fun onAdShow() {
                adView.container.closeIcon.visibility = View.VISIBLE
                adView.callback?.markFinished()
                adView.callback?.onSkip()
            }

            override fun onAdClicked() {
                adView.callback?.onComplete()
            }

            override fun onDislike() {
                adView.callback?.onExpose()
            }

            override fun onAdFailed() {
                adView.callback?.onClose("广告商未反馈失败原因")
            }
        })

        mBDAdvanceBannerAd.loadAD()
        return adView
    }
}
