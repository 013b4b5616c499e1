/*
 * Builds a search panel that shows a two-column grid of hot searches loaded from the server and a
 * vertical list of past searches. Construction inflates the layout, wires the grid and starts its
 * request, and then fills the history list. Tapping a hot item reports a click event, opens that
 * book's detail page and finishes the host Activity. Tapping a history row passes its text to
 * clickHis. refreshSearchHis can be called again to rebuild the history list.
 */
package com.zendelia.huangdou.search.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.callback.ObjectResponseCallback
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.api.SearchApi
import com.zendelia.huangdou.search.data.BookItem
import com.zendelia.huangdou.search.data.BookList
import com.zendelia.huangdou.search.history.SearchHistory
import com.zendelia.huangdou.search.search.SearchHotAdapter
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

import kotlinx.android.synthetic.main.search_search_panel.view.*

class SearchPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.search_search_panel, this, true)
        initHotList(context)
        initHistory(context)
    }

    // Receives the text of a tapped history row. A null value makes taps do nothing. This
    // initializer runs after init, so callers should assign it once the panel is constructed.
    var clickHis: ((String) -> Unit)? = null

    private fun initHistory(context: Context) {
        refreshSearchHis(context)
    }

    private fun initHotList(context: Context) {
        // The span count of 2 here must match the value given to SpacingItemDecoration, because
        // the decoration works out column and row from it.
        rvHot.layoutManager = GridLayoutManager(context, 2)
        rvHot.addItemDecoration(SpacingItemDecoration(2))
        rvHot.isNestedScrollingEnabled = false
        rvHot.setHasFixedSize(true)
        val searchHotAdapter = SearchHotAdapter()
        rvHot.adapter = searchHotAdapter
        SearchApi.fetchHotSearch()
            .execute(object : ObjectResponseCallback<BookList>(BookList::class.java) {
                override fun onObjectLoaded(data: BookList) {
                    // A null list hides the whole hot section, but an empty non-null list keeps it
                    // visible with no items.
                    if (data.data != null) {
                        rvHotLayout.visibility = View.VISIBLE
                        searchHotAdapter.setNewData(data.data)
                    } else {
                        rvHotLayout.visibility = View.GONE
                    }
                }
                // A failed request hides the hot section, the same as a null list.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    rvHotLayout.visibility = View.GONE
                }

            })
        searchHotAdapter.setOnItemClickListener { adapter, view, position ->
            //上报点击热搜事件
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_HOT_SEARCH, ButtonBehavior.CLICK))

            // The position indexes the adapter's current data, and the cast assumes every entry is
            // a BookItem.
            val item = searchHotAdapter.data[position] as BookItem
            val bookCityService =
                RouteInitializer.getService(IBookCityService::class.java)!!
            bookCityService
                .toBookCityDetail(item.bookId)
                .navigate(context)

            // The panel only closes its screen when its context is an Activity. Otherwise it stays
            // after navigating.
            if (context is Activity) {
                context.finish()
            }
        }
    }

    fun refreshSearchHis(context: Context) {
        // Clearing first keeps repeated refreshes from adding duplicate rows.
        llHis.removeAllViews()

        // An empty stored string gives an empty list and hides the section. Otherwise the string
        // is split on the separator, so two entries joined by it give two rows.
        val history = if (SearchHistory.loadHistory().isNotEmpty()) {
            SearchHistory.loadHistory().split("_@^%")
        } else {
            mutableListOf<String>()
        }
        if (history.isNotEmpty()) {
            llHisLayout.visibility = View.VISIBLE
            history.forEachIndexed { index, value ->
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.search_search_his_item, null)
                val hisText = itemView.findViewById<TextView>(R.id.tvHis)
                hisText.text = value
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each history row gets an 8dp gap below it.
                layoutParams.bottomMargin = DimensionUtils.dpToPx(8)
                llHis.addView(itemView, layoutParams)
                itemView.onClick {
                    clickHis?.invoke(value)
                }
            }
        } else {
            llHisLayout.visibility = View.GONE
        }
    }

    /**
     * 处理 RecyclerView 网格条目的间距
     */
    private class SpacingItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // The column is taken as position modulo 2, so the left column gets a 28dp right
            // offset and the right column gets none.
            val spanIndex = childAdapterPosition % 2

            outRect.right = if (spanIndex == 0) DimensionUtils.dpToPx(28) else DimensionUtils.dpToPx(0)
            // The adapter must already be set when this runs.
            val itemCount = parent.adapter?.itemCount!!
            // This is the number of rows, rounded up. For example, 5 items with 2 spans gives 3
            // rows.
            val childCount =
                if (itemCount % spanCount > 0) itemCount / spanCount + 1 else itemCount / spanCount
            // This is the 1-based row of the item. Position 4 gives (4+2)/2=3, the last row, so it
            // gets no bottom gap, while position 2 gives row 2 and a 12dp gap.
            val line = (childAdapterPosition + spanCount) / spanCount
            outRect.bottom = if (line != childCount) DimensionUtils.dpToPx(12) else DimensionUtils.dpToPx(0)
        }
    }
}
