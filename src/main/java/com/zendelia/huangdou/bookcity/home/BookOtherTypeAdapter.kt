/*
 * Binds book entries into the classify list item: title, description, author, type, a paid-book
 * marker, a rounded cover and one label that shows either a score or a heat value. The constructor
 * flag decides whether the type text and its neighbouring view are passed false. The number frame,
 * which the ranking adapter fills, is passed false on every bind here.
 */
package com.zendelia.huangdou.bookcity.home

import android.widget.TextView

import android.widget.ImageView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * 图书分类适配器
 */
class BookOtherTypeAdapter(private var isFromClassify: Boolean) :
    MyBaseAdapter<BookEntity.DataBean>(R.layout.bookcity_recycle_item_type_classify) {

    override fun convert(helper: BaseViewHolder, item: BookEntity.DataBean) {
        super.convert(helper, item)
        helper.setText(R.id.tvTitle, item.name)
        helper.setText(R.id.tvDes, item.description)
        helper.setGone(R.id.cashBookLabelIcon, item.moneyBook == 1)
        // Score is shown only when hot is zero and score is not; when both are zero or both are
        // nonzero, the label is cleared.
        if (item.hot == 0f && item.score != 0f) {
            // For example, hot 0 and score 8.5 shows "8.5分"; a float prints with a decimal, so a
            // score of 9 shows "9.0分".
            helper.setText(R.id.tvHot, "${item.score}分")
            helper.getView<TextView>(R.id.tvHot)
                .setTextColor(ResourcesUtil.getColor(R.color.common_yellow_FC))
        } else if (item.hot != 0f && item.score == 0f) {
            // Hot 12 with score 0 shows "12.0万热度" in red.
            helper.setText(R.id.tvHot, "${item.hot}万热度")
            helper.getView<TextView>(R.id.tvHot)
                .setTextColor(ResourcesUtil.getColor(R.color.common_red_FF6))
        } else {
            helper.setText(R.id.tvHot, "")
        }
        helper.setText(R.id.tvType, item.type)
        // Only when the flag is true are tvType and view passed false; otherwise nothing is set
        // for them here, so they keep the state from the layout or a previous bind.
        if (isFromClassify) {
            helper.setGone(R.id.tvType, false)
            helper.setGone(R.id.view, false)
        }
        helper.setText(R.id.tvAuthor, item.authorName)
        helper.getView<ImageView>(R.id.ivCover).loadRoundCorners(
            item.coverUrl,
            3.dpToPx(),
            R.drawable.book_city_cover_default
        )
        helper.setGone(R.id.flNumber, false)
    }

}
