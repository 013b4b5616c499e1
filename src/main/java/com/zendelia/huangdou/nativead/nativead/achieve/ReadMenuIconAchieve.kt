/*
 * Builds an ad view from an inflated icon-and-name layout, filled from the first entry of the icon
 * list. That entry's image path is appended to the static base URL and loaded by Glide. A tap
 * anywhere on the view passes the same entry to the base class's handleAdClick.
 */
package com.zendelia.huangdou.nativead.nativead.achieve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.model.AppIconList
import com.zendelia.huangdou.nativead.nativead.NativeAdSenceAchieve
import com.zendelia.lib.core.common.util2.onClick

class ReadMenuIconAchieve : NativeAdSenceAchieve() {
    override fun createAdView(
        context: Context,
        data: AppIconList
    ): View? {
        // With a null parent, the root's layout_* attributes in the XML are not applied.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.nativead_read_menu_icon_achieve, null, false)
        // Index 0 requires a non-empty list, and any later entries are ignored.
        val entity = data.appIconConfigList[0]

        val image = root.findViewById<ImageView>(R.id.image)
        Glide.with(context)
            .load(BannerApi.UrlConfig.staticBaseUrl + entity.imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(image)

        val name = root.findViewById<TextView>(R.id.name)
        name.text = entity.name
        root.onClick {
            handleAdClick(context, entity)
        }
        return root
    }
}
