/*
 * Builds an auto-playing carousel of app icon entries. It inflates a banner layout and binds the
 * entry list through BannerImageAdapter with a centred rectangle indicator. A tap on a slide
 * passes that slide's entry to the inherited handleAdClick. The inflated root view is always
 * returned.
 */
package com.zendelia.huangdou.nativead.nativead.achieve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.model.AppIconConfig
import com.zendelia.huangdou.nativead.model.AppIconList
import com.zendelia.huangdou.nativead.nativead.NativeAdSenceAchieve
import com.zendelia.huangdou.nativead.page.BannerImageAdapter
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class BannerAchieve : NativeAdSenceAchieve() {

    override fun createAdView(context: Context, data: AppIconList): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.nativead_banner_layout, null)
        val banner = view.findViewById<Banner<AppIconConfig, BannerImageAdapter>>(R.id.adBanner)

        val adapter = BannerImageAdapter(data.appIconConfigList)
        // The context must itself be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException. Observing it ties the banner to that owner's lifecycle.
        banner.addBannerLifecycleObserver(context as LifecycleOwner)
        banner.indicatorConfig
        banner.setAdapter(adapter)
        banner.setIndicator(RectangleIndicator(context))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.start()
        // The tapped entry is read back from the adapter by position and cast to AppIconConfig
        // before it is passed to handleAdClick.
        adapter.setOnBannerListener(OnBannerListener<AppIconConfig> { _, position ->
            handleAdClick(context, adapter.getData(position) as AppIconConfig)
        })

        return view
    }
}
