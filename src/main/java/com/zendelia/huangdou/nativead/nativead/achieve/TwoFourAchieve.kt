/*
 * Shows every configured icon in a paged banner, eight per page. The flat list is chunked into
 * pages, which feed AdTwoFourAdapter, and tapping an icon passes its entry to handleAdClick. The
 * banner gets the context's lifecycle, an adapter and a centered rectangle indicator, then start()
 * is called.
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
import com.zendelia.huangdou.nativead.page.AdTwoFourAdapter
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

class TwoFourAchieve : NativeAdSenceAchieve() {
    override fun createAdView(
        context: Context,
        data: AppIconList
    ): View? {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.nativead_two_four_layout, null)
        val banner = root.findViewById<Banner<List<AppIconConfig>, AdTwoFourAdapter>>(
            R.id.adBanner
        )


        // Split the icons into banner pages of 8
        val listData = mutableListOf<ArrayList<AppIconConfig>>()
        // A page is added whenever the page count equals index / 8, which happens at indices 0, 8
        // and 16. So 19 icons give pages of 8, 8 and 3, and an empty list gives no pages.
        data.appIconConfigList.forEachIndexed { index, _ ->
            if (listData.size == (index / 8)) listData.add(arrayListOf())
            listData[index / 8].add(data.appIconConfigList[index])
        }

        val bannerAdapter = AdTwoFourAdapter(listData) {
            handleAdClick(context, it)
        }
        // The context must be a LifecycleOwner, because any other non-null context makes this cast
        // throw.
        banner.addBannerLifecycleObserver((context as LifecycleOwner?))
        banner.setAdapter(bannerAdapter)
        banner.setIndicator(RectangleIndicator(context))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.start()
        return root
    }
}
