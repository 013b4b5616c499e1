/*
 * Supplies image pages to a banner carousel, one full-size ImageView per AppIconConfig in the
 * list. The banner library calls onCreateHolder to build a bare page view and onBindView to load
 * that item's picture into it, from the static base URL with the item's imgUrl appended.
 */
package com.zendelia.huangdou.nativead.page

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.nativead.model.AppIconConfig
import com.zendelia.lib.core.common.util2.load
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(listImgRes: List<AppIconConfig>) :
    BannerAdapter<AppIconConfig, BannerImageAdapter.ImageHolder>(listImgRes) {
    inner class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * The holder is nullable in this signature, so nothing is loaded when it is null.
     */
    override fun onBindView(holder: ImageHolder?, data: AppIconConfig, position: Int, size: Int) {
        holder?.imageView?.let { it.load(UrlConfig.staticBaseUrl + data.imgUrl) }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the whole page without stretching and trims whichever edges overflow.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }
}
