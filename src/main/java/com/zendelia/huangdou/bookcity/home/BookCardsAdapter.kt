/*
 * Binds book-city home cards, each showing a title and a nested grid of books, and picks the
 * layout and grid width from the card's item type. convert sets the title and the more button,
 * then passes the card's books and id to one of three setup helpers. Each helper reuses the nested
 * RecyclerView's adapter and replaces its data. Book clicks from any nested grid go to one shared
 * listener along with the parent card's id.
 */
package com.zendelia.huangdou.bookcity.home

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookCardEntity
import com.zendelia.huangdou.bookcity.entity.HotBookEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseMultiItemAdapter
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookCardsAdapter : MyBaseMultiItemAdapter<BookCardEntity>() {

    /**
     * Read when a click happens, not when a card is bound, so a listener set after binding still
     * gets clicks; while it is null, clicks are dropped.
     */
    private var listener: ((HotBookEntity, Long) -> Unit)? = null

    init {
        // Types 1 and 4 share a layout; every layout needs tvTitle, tvMore and rvSubList, which
        // convert looks up for each card.
        addItemType(1, R.layout.bookcity_recycle_multiple_person_recommend)
        addItemType(2, R.layout.bookcity_recycle_multiple_hot_recommend)
        addItemType(3, R.layout.bookcity_recycle_multiple_city_recommend)
        addItemType(4, R.layout.bookcity_recycle_multiple_person_recommend)
    }

    private fun setupTwoColumnList(recycle: RecyclerView, list: ArrayList<HotBookEntity>, cardId: Long) {
        // The nested adapter is created only the first time this RecyclerView is bound; later
        // rebinds of a recycled holder only swap its data and click callback.
        if (recycle.adapter == null) {
            recycle.layoutManager = GridLayoutManager(mContext, 2)
            recycle.adapter = BookHorSubTwoAdapter()
        }
        (recycle.adapter as BookHorSubTwoAdapter).setNewData(list)
        (recycle.adapter as BookHorSubTwoAdapter).setClickListener {
            listener?.invoke(it, cardId)
        }
    }

    private fun setupThreeColumnList(recycle: RecyclerView, list: ArrayList<HotBookEntity>, cardId: Long) {

        if (recycle.adapter == null) {
            recycle.layoutManager = GridLayoutManager(mContext, 3)
            recycle.adapter = BookHorSubThreeAdapter()
        }
        (recycle.adapter as BookHorSubThreeAdapter).setNewData(list)
        (recycle.adapter as BookHorSubThreeAdapter).setClickListener {
            listener?.invoke(it, cardId)
        }
    }

    private fun setupFourColumnList(helper: BaseViewHolder, recycle: RecyclerView,
                                    list: ArrayList<HotBookEntity>, cardId: Long) {
        if (list.isEmpty()) {
            return
        }

        // The first book fills the featured header and the rest go to the four-column grid; for
        // example, five books give one featured book and four in the grid.
        helper.setText(R.id.tvName, list.first().bookName)
        helper.setText(R.id.tvDetails, list.first().brief)
        helper.setText(R.id.tvScore, NumberFormatUtils.formatOneDecimal(list.first().score))

        helper.getView<ImageView>(R.id.ivCover).loadRoundCorners(list.first().coverUrl, DimensionUtils.dpToPx(3), R.drawable.book_city_cover_default)
        //是否阅豆
        helper.setVisible(R.id.isCash, list.first().moneyBook == 1)
        // Picks one of two colour styles at random on each bind: the value is an integer from 1 to
        // 10, and the odd ones (half of them) give blue; for example, 0.35 gives 4, which is gray.
        if ((Math.random() * 10 + 1).toInt() % 2 > 0) {
            helper.getView<ConstraintLayout>(R.id.layoutIntroduce).setBackgroundResource(R.drawable.common_rect_blue_e7_radius_5)
            helper.getView<TextView>(R.id.tvDetails).setTextColor(ResourcesUtil.getColor(R.color.common_blue_81))
        } else {
            helper.getView<ConstraintLayout>(R.id.layoutIntroduce).setBackgroundResource(R.drawable.common_rect_gray_ec_radius_5)
            helper.getView<TextView>(R.id.tvDetails).setTextColor(ResourcesUtil.getColor(R.color.common_gray_7E))
        }
        helper.addOnClickListeners(R.id.flDetails)
        val list1 = ArrayList<HotBookEntity>()
        list.forEachIndexed { index, hotBookEntity ->
            if (index != 0) {
                list1.add(hotBookEntity)
            }
        }

        if (list1.isEmpty()) {
            helper.setGone(R.id.rvSubList, false)
        }

        if (recycle.adapter == null) {
            recycle.layoutManager = GridLayoutManager(mContext, 4)
            recycle.adapter = BookHorSubFourAdapter()
        }
        (recycle.adapter as BookHorSubFourAdapter).setNewData(list1)
        (recycle.adapter as BookHorSubFourAdapter).setClickListener {
            listener?.invoke(it, cardId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BookCardEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvTitle, item.title)
        helper.addOnClickListeners(R.id.tvMore)

        // Types 1 and 4 both use the three-column grid; type 3 and any other type take the
        // featured four-column path.
        when (item.itemType) {
            2 -> {
                setupTwoColumnList(helper.getView(R.id.rvSubList), item.books, item.id)
            }
            1 -> {
                setupThreeColumnList(helper.getView(R.id.rvSubList), item.books, item.id)
            }
            3 -> {
                setupFourColumnList(helper, helper.getView(R.id.rvSubList), item.books, item.id)
            }
            4 -> {
                setupThreeColumnList(helper.getView(R.id.rvSubList), item.books, item.id)
            }
            else -> {
                setupFourColumnList(helper, helper.getView(R.id.rvSubList), item.books, item.id)
            }
        }
    }

    /**
     * Replaces any earlier listener; the Long it receives is the id of the card that holds the
     * clicked book.
     */
    fun setOnBookClickListener(listener: (HotBookEntity, Long) -> Unit) {
        this.listener = listener
    }
}
