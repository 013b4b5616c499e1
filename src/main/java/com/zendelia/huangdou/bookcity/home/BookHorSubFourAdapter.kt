/*
 * Binds each HotBookEntity to a layout showing the name, the score formatted to one decimal, a
 * rounded cover with a default image, and a paid badge. Taps go to the listener given through
 * setClickListener. Whenever the adapter attaches to a RecyclerView, it adds an item decoration
 * that sets no offsets.
 */
package com.zendelia.huangdou.bookcity.home

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.HotBookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookHorSubFourAdapter : MyBaseAdapter<HotBookEntity>(R.layout.bookcity_recycle_header_item_type_four_horizontal) {

    /**
     * Stays null until setClickListener runs, so taps made before then do nothing.
     */
    private var clickListener: ((HotBookEntity) -> Unit)? = null

    // 添加条目装饰
    private fun addSpacingDecoration(recyclerView: RecyclerView) {
        // The offsets stay at zero, so items get no extra spacing; each attach adds one more such
        // decoration.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 不设置额外间距
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addSpacingDecoration(recyclerView)
    }

    override fun convert(helper: BaseViewHolder, item: HotBookEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvName, item.bookName)
        helper.setText(R.id.tvScore, NumberFormatUtils.formatOneDecimal(item.score))
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ivCover.loadRoundCorners(item.coverUrl,
            DimensionUtils.dpToPx(3),R.drawable.book_city_cover_default)
        // The listener is read when the tap happens, so one set after binding still receives taps
        // on rows that are already bound.
        helper.itemView.onClick {
            clickListener?.invoke(item)
        }
        // The badge shows only when moneyBook is exactly 1; any other value hides it.
        helper.setVisible(R.id.isCash, item.moneyBook == 1)

    }

    fun setClickListener(listener: (HotBookEntity) -> Unit) {
        clickListener = listener
    }

}
