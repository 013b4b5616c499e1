/*
 * Shows the first configured icon as a center-cropped ImageView built in code, with no layout
 * file. Its image is loaded from the static base URL plus the entry's path, and a tap forwards
 * that entry to handleAdClick.
 */
package com.zendelia.huangdou.nativead.nativead.achieve

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.nativead.model.AppIconList
import com.zendelia.huangdou.nativead.nativead.NativeAdSenceAchieve
import com.zendelia.lib.core.common.util2.onClick

class SingleIconAchieve : NativeAdSenceAchieve() {
    override fun createAdView(
        context: Context,
        data: AppIconList
    ): View? {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The list is indexed at 0 here and again in the click handler, so it must hold at least
        // one entry.
        Glide.with(context)
            .load(BannerApi.UrlConfig.staticBaseUrl + data.appIconConfigList[0].imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
        imageView.onClick {
            handleAdClick(context, data.appIconConfigList[0])
        }
        return imageView
    }

}
