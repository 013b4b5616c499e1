/*
 * Binds each HotBookEntity to a layout showing the name, a rounded cover with a default image, and
 * a paid badge, and forwards taps to the listener from setClickListener. On attach, it adds a
 * decoration that treats items as consecutive groups of three. Every item outside the last group
 * gets a 20dp bottom gap.
 */
package com.zendelia.huangdou.bookcity.home

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.HotBookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookHorSubThreeAdapter : MyBaseAdapter<HotBookEntity>(R.layout.bookcity_recycle_header_item_type_horizontal
) {

    /**
     * Stays null until setClickListener is called, so earlier taps are ignored.
     */
    private var clickListener: ((HotBookEntity) -> Unit)? = null

    // 添加间距装饰
    private fun addSpacingDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 获取当前条目的位置（从0开始计数）
                val position = parent.getChildAdapterPosition(view)
                // 获取总条目数
                val itemCount = parent.adapter?.itemCount!!
                // 计算每列的总条目数（这里是3） 余数
                val remainder = itemCount % 3
                // 计算每列的总条目数（这里是3） 商
                val quotient = itemCount / 3
                //计算列
                val columnCount = if (remainder > 0) quotient + 1 else quotient
                // 不在最后一列时设置底部间距
                outRect.bottom = DimensionUtils.dpToPx(if ((position + 3) / 3 != columnCount) 20 else 0)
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
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ivCover.loadRoundCorners(item.coverUrl,
            DimensionUtils.dpToPx(3),R.drawable.book_city_cover_default)
        // The badge is visible only when moneyBook equals 1.
        helper.setVisible(R.id.isCash, item.moneyBook == 1)
        helper.itemView.onClick {
            clickListener?.invoke(item)
        }

    }

    fun setClickListener(listener: (HotBookEntity) -> Unit) {
        clickListener = listener
    }


}
