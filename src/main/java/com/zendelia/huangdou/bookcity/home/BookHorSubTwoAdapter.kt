/*
 * Binds hot-book entries into a two-column grid item showing name, heat, a 1-based rank, a
 * paid-book marker and a rounded cover. When the adapter is attached to a RecyclerView, it adds an
 * item decoration that works out column and row spacing from the adapter's item count. Clicks on a
 * bound row go to a single lambda stored by setClickListener, which is read at click time.
 */
package com.zendelia.huangdou.bookcity.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import android.widget.ImageView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.HotBookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookHorSubTwoAdapter :
    MyBaseAdapter<HotBookEntity>(R.layout.bookcity_recycle_header_item_type_two_horizontal) {

    /**
     * Null until setClickListener is called, so clicks before that do nothing.
     */
    private var listener: ((HotBookEntity) -> Unit)? = null

    private fun addItemDecoration(rv: RecyclerView) {
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Even positions are the left column, so only they get a 15dp right gap between
                // the two columns.
                outRect.right = if (itemPosition % 2 == 0) 15.dpToPx() else 0.dpToPx()
                val itemCount: Int = parent.adapter?.itemCount!!
                // Two items per row; the last row gets no bottom spacing
                val row: Int = if (itemCount % 2 > 0) itemCount / 2 + 1 else itemCount / 2
                // This is the 1-based row of the item: with 5 items the last row is 3, and
                // position 4 gives (4+2)/2 = 3, so it gets no bottom gap while positions 0 to 3
                // get 16dp.
                val currentRow = (itemPosition + 2) / 2
                outRect.bottom = if (currentRow != row) 16.dpToPx() else 0.dpToPx()
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addItemDecoration(recyclerView)
    }

    override fun convert(helper: BaseViewHolder, item: HotBookEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvName, item.bookName)
        helper.setText(R.id.tvHot, "${item.hot}万热度")
        // The rank text is the holder's adapter position plus one, so the first item shows 1.
        helper.setText(R.id.tvNo, "${(helper.adapterPosition + 1)}")
        helper.setVisible(R.id.isCash, item.moneyBook == 1)
        helper.getView<ImageView>(R.id.ivCover).loadRoundCorners(
            item.coverUrl,
            3.dpToPx(),
            R.drawable.book_city_cover_default
        )
        helper.itemView.onClick {
            listener?.invoke(item)
        }
    }

    fun setClickListener(listener: (HotBookEntity) -> Unit) {
        this.listener = listener
    }
}
