/*
 * Loads a full-screen splash ad into an inflated layout and passes each SDK event on to the slot's
 * callback. prepareAdView inflates the container, hands the SDK that container and the skip
 * TextView found inside it, along with a countdown label format, then registers the listener,
 * starts loading and returns the slot.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bianxianmao.sdk.BDAdvanceSplashAd
import com.bianxianmao.sdk.BDAdvanceSplashListener
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adholder.AdSlot

class BxmOpenScreenAd : AdSenseAchieve() {
    override fun prepareAdView(context: Context, adView: AdSlot): AdSlot {
        adView.adType = AdType.OPEN_SCREEN
        // The container has to be set first, because the SDK constructor below receives it and the
        // skip view is looked up inside it.
        adView.container = View.inflate(context, R.layout.common_yoc_open_screen_ad, null) as ViewGroup?
        val bxmAd = BDAdvanceSplashAd(
            context as Activity,
            adView.advert.thirdId,
            adView.container,
            adView.container.findViewById<TextView>(R.id.tvSkip),
            "%d s|跳过"
        )
        // A 1080 by 1920 size is requested, and the listener is set on the value the size setter
        // returns.
        bxmAd.setCsjAcceptedSize(1080, 1920).setSplashListener(object : BDAdvanceSplashListener {
            override fun onAdClicked() {
                adView.callback?.onComplete()
            }

            override fun onAdFailed() {
                adView.callback?.onClose("广告商未反馈失败原因")
            }

            override fun onAdShow() {
                adView.callback?.onSkip()
            }

            override fun onAdSuccess() {
                adView.callback?.markFinished()
            }

            override fun onClose() {
                adView.callback?.onExpose()
            }
        })
        bxmAd.loadAD()
        return adView
    }

    override fun getRefreshRatio(): Float {
        return 0f
    }
}
