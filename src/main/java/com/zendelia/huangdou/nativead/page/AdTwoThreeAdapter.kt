/*
 * Shows banner pages of app icon images, where each page is a list of configs laid out as rows of
 * three equal-width cells. onCreateHolder makes an empty vertical LinearLayout for a page, and
 * onBindView clears it and rebuilds the rows on every bind, sending each image's click to
 * clickListener. After each bind, the second value from ApkUtils.getViewSize for the layout is
 * kept in minHeight when it is the largest seen. Holders created after that use it as their
 * minimum height.
 */
package com.zendelia.huangdou.nativead.page

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.model.AppIconConfig
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.youth.banner.adapter.BannerAdapter

class AdTwoThreeAdapter(
    list: List<List<AppIconConfig>>,
    val clickListener: (config: AppIconConfig) -> Unit
) : BannerAdapter<List<AppIconConfig>, AdTwoThreeAdapter.LayoutHolder>(list) {
    private var minHeight: Int? = 0
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LayoutHolder {
        return LayoutHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // A value of zero, as at the start, leaves the layout's minimum height at its default.
            minHeight!!.takeIf { it > 0 }?.let {
                minimumHeight = it
            }
            setPadding(0, 0, 0, DimensionUtils.dpToPx(8))
        })
    }

    override fun onBindView(holder: LayoutHolder?, data: List<AppIconConfig>, position: Int, size: Int) {
        holder?.layout?.also { parentView ->
            val context = parentView.context
            parentView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            parentView.dividerDrawable = DrawableUtils.createSizedColorDrawable(
                Color.TRANSPARENT,
                DimensionUtils.dpToPx(12),
                DimensionUtils.dpToPx(12)
            )

            // Holders are reused across pages, so the old rows must be removed first; otherwise
            // new rows would pile up after the previous page's rows.
            parentView.removeAllViews()
            data.forEachIndexed { index, nativeAdvertEntity ->
                val layoutIndex = index / 3
                if (parentView.getChildAt(layoutIndex) == null) {
                    parentView.addView(LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    })
                }
                val iv = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }

                iv.load(
                    "${BannerApi.getStaticBaseUrl()}${nativeAdvertEntity.imgUrl}",
                    R.drawable.common_rect_frame_white_radius_10
                )
                // A width of 0 with weight 1 splits each row evenly among its three cells.
                val lp = LinearLayout.LayoutParams(
                    0,
                    DimensionUtils.dpToPx(87)
                )

                lp.weight = 1f
                lp.gravity = Gravity.CENTER_HORIZONTAL
                (parentView.getChildAt(layoutIndex) as LinearLayout).apply {
                    dividerDrawable = DrawableUtils.createSizedColorDrawable(
                        Color.TRANSPARENT,
                        DimensionUtils.dpToPx(9),
                        DimensionUtils.dpToPx(9)
                    )
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    addView(iv, lp)
                }
                iv.onClick { clickListener(nativeAdvertEntity) }

                // pad the last row with empty cells so its items keep the same width
                if (index == data.size - 1) {
                    // With 5 items the last index is 4, so mod is 1 and one empty View is added.
                    // With 6 items mod is 2 and nothing is added.
                    val mod = index % 3
                    if (mod < 2) {
                        for (i in 0 until 2 - mod) {
                            (parentView.getChildAt(layoutIndex) as LinearLayout).apply {
                                addView(View(context), lp)
                            }
                        }
                    }
                }
            }
        }
        // Only holders created after this bind see the raised value, because onCreateHolder reads
        // it.
        if (ApkUtils.getViewSize(holder?.layout)[1] > minHeight!!) {
            minHeight = ApkUtils.getViewSize(holder?.layout)[1]
        }
    }

    inner class LayoutHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)
}
