/*
 * Loads a banner into an inflated reading-page layout and passes each SDK event on to the slot's
 * callback. The close icon hides the whole container locally. That icon is made visible only when
 * the SDK reports the ad as shown, and the same event also marks the slot finished and calls
 * onSkip.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bianxianmao.sdk.BDAdvanceBannerAd
import com.bianxianmao.sdk.BDAdvanceBannerListener
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.core.common.util2.onClick

class BxmReadBookBottomScreenAd : AdSenseAchieve() {
    override fun prepareAdView(context: Context?, adView: AdSlot): AdSlot {
        adView.adType = AdType.BANNER
        adView.container = View.inflate(context, R.layout.common_yoc_read_book_book_ad, null) as ViewGroup?
        adView.container.findViewById<ImageView>(R.id.ivClose).onClick {
            // GONE removes the container from layout space; the banner ad object itself is not
            // released here.
            adView.container.visibility = View.GONE
        }
        val bxmAd = BDAdvanceBannerAd(context as Activity, adView.container, adView.advert.thirdId)
        // The width and height passed to the SDK are 0 and 100.
        bxmAd.setCsjAcceptedSize(0, 100)
        bxmAd.setBDAdvanceBannerListener(object : BDAdvanceBannerListener {
            override fun onAdClicked() {
                adView.callback?.onComplete()
            }

            override fun onAdFailed() {
                adView.callback?.onClose("广告商未反馈失败原因")
            }

            override fun onAdShow() {
                // The close icon is revealed only once an ad is actually on screen, so the user
                // cannot dismiss an empty container.
                adView.container.findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
                adView.callback?.markFinished()
                adView.callback?.onSkip()
            }

            override fun onDislike() {
                adView.callback?.onExpose()
            }

        })
        bxmAd.loadAD()
        return adView
    }

    override fun getRefreshRatio(): Float {
        return 5.3333335f
    }
}
