/*
 * Builds a button-style ad slot from the bianxianmao SDK: prepareAdView marks the slot as CONTACT,
 * inflates a container holding a close icon, gives that container to BDAdvanceButtonAd and starts
 * loading. After that, the SDK listener relays its events to the slot's callback, which is how the
 * caller learns the ad's state.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bianxianmao.sdk.BDAdvanceButtonAd
import com.bianxianmao.sdk.BDAdvanceButtonListener
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.core.common.util2.onClick

/**
 * 注释：辫线帽按钮广告
 *
 */
class  BxmCommonContractAd : AdSenseAchieve() {

    private var price: Float = 0f
    private var layoutId: Int = 0
    override fun getRefreshRatio(): Float = price

    override fun prepareAdView(context: Context?, adView: AdSlot): AdSlot {
        adView.adType = AdType.CONTACT
        // A layoutId of 0 means unset, so the first call fills in the default layout and later
        // calls reuse it.
        if (layoutId == 0) layoutId = R.layout.common_bxm_ad_layout
        adView.container = View.inflate(context, layoutId, null) as ViewGroup
        // Tapping the close icon only hides the container and tells neither the callback nor the
        // SDK.
        adView.container.findViewById<ImageView>(R.id.closeIcon).onClick {
            adView.container.visibility = View.GONE
        }
        // context must be an Activity, or this cast throws ClassCastException before any ad is
        // requested.
        BDAdvanceButtonAd(
            context as Activity,
            adView.container,
            adView.advert.thirdId
        ).apply {
            bdAdvanceButtonListener = object : BDAdvanceButtonListener {

                override fun onActivityClosed() {
                    adView.callback?.onExpose()
                }

                override fun onAdFailed() {
                    adView.callback?.onClose("广告商未反馈失败原因")
                }

                override fun onAdShow() {
                    adView.container.findViewById<ImageView>(R.id.closeIcon)?.visibility =
                        View.VISIBLE
                    // On show, the close icon appears first, then the slot is marked finished
                    // before onSkip is reported.
                    adView.callback?.markFinished()
                    adView.callback?.onSkip()
                }

                override fun onAdClicked() {
                    adView.callback?.onComplete()
                }
            }
        }.loadAd()
        return adView
    }

}
