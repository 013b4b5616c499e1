/*
 * Binds hot-search book items into a ranked list. The first two rows show a hot icon, and later
 * rows show their one-based rank number.
 */
package com.zendelia.huangdou.search.search

import android.widget.TextView
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.data.BookItem
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class SearchHotAdapter : MyBaseAdapter<BookItem>(R.layout.search_hot_item) {

    override fun convert(helper: BaseViewHolder, item: BookItem) {
        super.convert(helper, item)
        val position = helper.adapterPosition
        // Ranks follow the holder's adapter position. For example, position 2 shows "3", while
        // positions 0 and 1 show the icon with empty text.
        if (position == 0 || position == 1) {
            helper.getView<TextView>(R.id.tvNo).text = ""
            helper.getView<TextView>(R.id.tvNo)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_hot_keyword, 0, 0, 0)
        } else {
            helper.getView<TextView>(R.id.tvNo).text = (position + 1).toString()
            // The drawable must be cleared here, because a recycled view from one of the top two
            // rows would otherwise keep the icon.
            helper.getView<TextView>(R.id.tvNo)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        helper.setText(R.id.tvName, item.bookName)
    }
}
