/*
 * Binds each book in the page-end list to its row: a trimmed title and description, and a cover
 * image with 3 dp rounded corners that falls back to a default drawable.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.widget.ImageView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class PageEndViewAdapter : MyBaseAdapter<BookEntity.DataBean>(R.layout.bookcity_page_end_view_item){
    override fun convert(helper: BaseViewHolder, item: BookEntity.DataBean) {
        // The base adapter's convert runs first, so its binding comes before these fields are set.
        super.convert(helper, item)
        helper.run {
            // The text is trimmed so that spaces or line breaks around the name and description do
            // not show in the row.
            setText(R.id.tvTitle,item.name.trim())
            setText(R.id.tvDes,item.description.trim())
            getView<ImageView>(R.id.ivCover).loadRoundCorners(item.coverUrl,
                DimensionUtils.dpToPx(3),
                R.drawable.book_city_cover_default)
        }
    }
}
