/*
 * Binds ranked book entries into the ranking list item: text fields, a paid-book marker, a heat
 * label and a rounded cover, followed by a rank badge chosen from the holder's adapter position.
 * The first three positions show medal drawables in ivNumber. Every later position shows its
 * number as text in tvNumber.
 */
package com.zendelia.huangdou.bookcity.home

import android.widget.ImageView

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * 榜单适配器
 */

class BookRankingAdapter :
    MyBaseAdapter<BookEntity.DataBean>(R.layout.bookcity_recycle_item_type_ranking) {

    override fun convert(helper: BaseViewHolder, item: BookEntity.DataBean) {
        super.convert(helper, item)
        helper.setText(R.id.tvTitle, item.name)
        helper.setText(R.id.tvDes, item.description)
        helper.setText(R.id.tvType, item.type)
        helper.setText(R.id.tvAuthor, item.authorName)
        helper.setGone(R.id.cashBookLabelIcon, item.moneyBook == 1)
        // hots is a string, so both "0" and an empty value count as no heat; "35" shows as
        // "35万热度".
        if (item.hots != "0" && item.hots.isNotEmpty()) {
            helper.setGone(R.id.tvHot, true)
            helper.setText(R.id.tvHot, "${item.hots}万热度")
        } else {
            helper.setGone(R.id.tvHot, false)
        }
        helper.getView<ImageView>(R.id.ivCover).loadRoundCorners(
            item.coverUrl,
            3.dpToPx(),
            R.drawable.book_city_cover_default
        )
        val iv = helper.getView<ImageView>(R.id.ivNumber)
        // flNumber is passed true on every bind, the opposite of the classify adapter.
        helper.setGone(R.id.flNumber, true)
        // Each branch sets both ivNumber and tvNumber, so a recycled holder moving between the top
        // three and later ranks switches badge style fully.
        when (helper.adapterPosition) {
            0 -> {
                iv.setImageDrawable(ResourcesUtil.getDrawable(R.drawable.book_city_ranking_1))
                helper.setGone(R.id.ivNumber, true)
                helper.setGone(R.id.tvNumber, false)
            }
            1 -> {
                iv.setImageDrawable(ResourcesUtil.getDrawable(R.drawable.book_city_ranking_2))
                helper.setGone(R.id.ivNumber, true)
                helper.setGone(R.id.tvNumber, false)
            }
            2 -> {
                iv.setImageDrawable(ResourcesUtil.getDrawable(R.drawable.book_city_ranking_3))
                helper.setGone(R.id.ivNumber, true)
                helper.setGone(R.id.tvNumber, false)
            }
            else -> {
                // Position 3 is the fourth entry and shows "4".
                helper.setText(R.id.tvNumber, "${(helper.adapterPosition + 1)}")
                helper.setGone(R.id.ivNumber, false)
                helper.setGone(R.id.tvNumber, true)
            }
        }
    }

}
