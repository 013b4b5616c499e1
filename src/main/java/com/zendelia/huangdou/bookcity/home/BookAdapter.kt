/*
 * Binds BookEntity.DataBean items into vertical book rows and places ad views from a shared AdSlot
 * list into some rows. Each row that shows an ad takes the front slot and moves it to the back, so
 * the slots cycle. On attach, the adapter adds an item decoration that pads the first book row
 * after the headers. A slot's container view is moved out of whichever row held it before.
 */
package com.zendelia.huangdou.bookcity.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * 书籍列表
 */
class BookAdapter(private var adList: ArrayList<AdSlot>) : MyBaseAdapter<BookEntity.DataBean>(R.layout.bookcity_recycle_item_type_vertical) {


    /**
     * 下一个广告
     */
    private fun nextAd(): AdSlot  {
        // Rotates the list: with [A,B,C] this returns A and leaves [B,C,A]. removeAt(0) throws on
        // an empty list, so callers check the size first.
        val adSlot = adList.removeAt(0)
        adList.add(adSlot)
        return adSlot
    }

    /**
     * 第一个item顶部留出间距
     */
    private fun addTopSpacing(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // -1 means the view has no adapter position, so no offset is set.
                if (position == -1) {
                    return
                }
                //第一个item(header之后)顶部留出间距
                if (position == headerLayoutCount + 0) {
                    // Only the first book row after the headers gets the 10dp top gap.
                    outRect.top = ResourcesUtil.getDimensionPixelSize2(R.dimen.dp_10)
                }
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addTopSpacing(recyclerView)
    }

    override fun convert(helper: BaseViewHolder, item: BookEntity.DataBean) {
        super.convert(helper, item)
        helper.run {
            setText(R.id.tvTitle, item.name)
            setText(R.id.tvDes, item.description)
            setText(R.id.tvAuthor, item.authorName)
            setText(R.id.tvType, item.type)
            val ivCover = getView<ImageView>(R.id.ivCover)
            val corner = DimensionUtils.dpToPx(3)
            ivCover.loadRoundCorners(item.coverUrl, corner, R.drawable.book_city_cover_default)
            //显示付费标志
            setVisible(R.id.cashBookLabelIcon,item.moneyBook == 1 )
            // Counts books only, not headers. With one header and bookSpaceNum 5, adapter
            // positions 1, 6 and 11 give 0, 5 and 10, so those rows show ads.
            val position = adapterPosition - headerLayoutCount
            val layoutAd = getView<LinearLayout>(R.id.layoutAd)
            //每隔固定数量的书显示一个广告
            if (position % ReadSettingsCache.INSTANCE.bookSpaceNum == 0) {
                if (adList.size > 0) {
                    if (layoutAd.childCount > 0) {
                        // Clears the ad from this row's last bind, since recycled holders keep
                        // their views.
                        layoutAd.removeAllViews()
                    }
                    val slot = nextAd()
                    // A slot with a null container still moves in the rotation but adds no view.
                    if (slot.container != null) {
                        //先把广告容器从原来的父布局中移除
                        if (slot.container?.parent != null) {
                            (slot.container?.parent as ViewGroup).run {
                                // A view can have only one parent, so the container leaves the row
                                // that showed it before, and that row's ad layout is hidden.
                                visibility = View.GONE
                                removeAllViews()
                            }
                        }
                        layoutAd.addView(slot.container)
                    }
                    setGone(R.id.layoutAd, true)
                } else {
                    // With no slots, the layout gets the same false flag as rows without an ad.
                    setGone(R.id.layoutAd, false)
                }
            } else {
                setGone(R.id.layoutAd, false)
            }
        }
    }
}
