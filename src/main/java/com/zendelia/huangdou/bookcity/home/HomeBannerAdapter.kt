/*
 * Feeds banner image entities to the banner widget, one page per entity. onCreateHolder builds a
 * bare ImageView that fills the page and crops to center. onBindView loads each entity's image URL
 * into that view with 5dp rounded corners and a gray placeholder drawable.
 */
package com.zendelia.huangdou.bookcity.home

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BannerImageEntity
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(listImgRes: List<BannerImageEntity>) :
    BannerAdapter<BannerImageEntity, HomeBannerAdapter.BannerImageHolder>(listImgRes) {

    /**
     * The ImageView is the holder's whole item view; no layout is inflated.
     */
    inner class BannerImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onBindView(
        holder: BannerImageHolder?,
        data: BannerImageEntity,
        position: Int,
        size: Int
    ) {
        /**
         * A null holder is skipped, so nothing is loaded for it.
         */
        holder?.run {
            holder.imageView.loadRoundCorners(
                data.imageUrl,
                5.dpToPx(),
                R.drawable.common_rect_gray_f5_radius_8
            )
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        return BannerImageHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }
}
