/*
 * Binds a book genre entry to one row: the genre name, its book count followed by "本", and a cover
 * image loaded from coverUrl. When the adapter is attached to a RecyclerView, it adds an item
 * decoration that gives every item a bottom gap of dp_10.
 */
package com.zendelia.huangdou.bookcity.classify

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookCoverEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class ClassifyAdapter : MyBaseAdapter<BookCoverEntity>(R.layout.bookcity_recycle_item_cassify) {

    private fun addBottomDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the bottom offset is set, so items get vertical spacing but no side insets.
                outRect.bottom = ResourcesUtil.getDimensionPixelSize2(R.dimen.dp_10)
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // A new decoration is added on each attach, which is called through the RecyclerView's
        // attach callback.
        addBottomDecoration(recyclerView)
    }

    override fun convert(helper: BaseViewHolder, item: BookCoverEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvName, item.genre)
        // For example, a count of 12 is shown as "12本".
        helper.setText(R.id.tvCount, item.count.toString() + "本")
        helper.getView<ImageView>(R.id.ivCover)
            .load(item.coverUrl)
    }
}
