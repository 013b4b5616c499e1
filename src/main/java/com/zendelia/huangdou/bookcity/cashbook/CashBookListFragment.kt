/*
 * Shows a paged list of cash books fetched by category and reading preference, and reorders the
 * loaded items with an adapter data observer before the user sees them. setListeners registers
 * that observer and onDestroy unregisters it. A scroll listener keeps a running vertical offset
 * and posts a progress-view event when scrolling stops back at or above the starting position
 * after having gone below it. On resume, an empty category shows an intro dialog and reports a
 * visit event.
 */
package com.zendelia.huangdou.bookcity.cashbook

import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.dialog.CashBookDialog
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.entity.BookList
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * 书城现金书单列表页
 */
@Route(path = "/bookCity/cashBookList")
class CashBookListFragment : BasePagingFragmentSearch<BookList, BookList.DataBean>(BookList::class.java) {
    /**
     * Comes from the route parameters; an empty value marks the top-level list, the only case
     * where onResume3 shows the dialog and reports the visit.
     */
    private var category = ""
    private var dataMap2: HashMap<Long, BookList.DataBean>? = null
    /**
     * Running sum of every dy since the listener was added, so 0 or less means the list is back at
     * or above where it started; scrolling down 120 then up 120 gives 0.
     */
    private var scrollOffset: Int = 0
    /**
     * Starts true so nothing is posted before the first downward scroll; onScrolled clears it once
     * the offset is positive, and posting sets it again, so each return to the top posts once.
     */
    private var loadingMore = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        category = ActivityParams(this).getString("category")
        super.onActivityCreated(savedInstanceState)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: down 300 clears the flag, up 300 brings the offset to 0, and the idle
                // state then posts the event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollOffset <= 0 && !loadingMore) {
                    loadingMore = true
                    BusEvents.showTaskProgressViewEvent().post(Unit)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (scrollOffset > 0) {
                    loadingMore = false
                }
            }
        })
    }

    override fun getAdapter4(): BaseQuickAdapter<BookList.DataBean, *> {
        return CashBookAdapter()
    }

    override fun getPageSwitcher(): PageVisit? {
        return PageVisit(PageForm.CASH_BOOK_LIST)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mStatusLayout?.setErrorLayoutMessage("网络异常！书城遭到邪恶势力攻击\n\n主人快帮我联网啊")
    }

    override fun getRequest(): BaseRequest<*> {
        // A likes value of 1 selects the male-channel string; any other value, including unset,
        // selects the female-channel one.
        val likes = if (UserPrefs.likes == 1) "男频" else "女频"
        return BookChapterApi.moneyBookList(likes, category)
    }

    /**
     * A new empty map on every read, so the request built in getRequest carries all query data.
     */
    override val params: ArrayMap<String, String>
        get() = ArrayMap()

    // 前三本中最后一本已读书籍及其之前的书保持原位，其余书籍随机打乱
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Ends as the highest index among 0 to 2 whose item has both a nonzero read chapter id
            // and a nonzero chapter number; if items 0 and 2 qualify it is 2, so the first three
            // stay fixed and the rest are shuffled.
            var positionReaded = -1
            val result = ArrayList<BookList.DataBean>()
            for ((index, item) in mAdapter.data.withIndex()) {
                if (item.readChapterId != 0L && item.readChapterNo != 0 && index <= 2) {
                    positionReaded = index
                }
            }
            val datas = ArrayList<BookList.DataBean>()
            if (positionReaded >= 0) {
                result.addAll(mAdapter.data.subList(0, positionReaded + 1))
                datas.addAll(mAdapter.data.subList(positionReaded + 1, mAdapter.data.size))
            } else {
                datas.addAll(mAdapter.data.subList(0, mAdapter.data.size))
            }
            Collections.shuffle(datas)
            result.addAll(datas)
            // The backing list is rewritten in place without a notify call, so this change does
            // not trigger the observer again.
            mAdapter.data.clear()
            mAdapter.data.addAll(result)
        }

        // 只打乱新插入的部分
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            val result = ArrayList<BookList.DataBean>()
            // Items before positionStart keep their order and everything from there to the end is
            // shuffled; with positionStart 20 and 40 items, items 20 to 39 are shuffled.
            result.addAll(mAdapter.data.subList(0, positionStart))
            val datas = ArrayList<BookList.DataBean>()
            datas.addAll(mAdapter.data.subList(positionStart, mAdapter.data.size))
            Collections.shuffle(datas)
            result.addAll(datas)
            mAdapter.data.clear()
            mAdapter.data.addAll(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setListeners.
        mAdapter.unregisterAdapterDataObserver(dataObserver)
    }

    override fun setListeners() {
        super.setListeners()
        mAdapter.registerAdapterDataObserver(dataObserver)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            // A zero read chapter id opens the book from the start; otherwise it resumes at the
            // saved chapter and number, marked as coming from history.
            if (item.readChapterId == 0L) {
                val route = BookCityRoutes.readBookRoute(item.id)
                route.navigate(this)
            } else {
                val route = BookCityRoutes.readBookRoute(item.id, item.readChapterId, item.readChapterNo, isFromHistory = true)
                route.navigate(this)
            }
        }
    }

    override fun onResume3() {
        super.onResume3()
        if (TextUtils.isEmpty(category)) {
            // The dialog shows on each resume while this key is absent; this fragment never writes
            // the key.
            if (!CommonSettings.hasStoredKey("cash_book_dialog_shown")) {
                val dialog: BaseDialogFragment = CashBookDialog()
                dialog.showDialog(childFragmentManager)
            }
            // Reported on every resume of the top-level list, whether or not the dialog was shown.
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOKCITY_CASHBOOK, ButtonBehavior.VISIT))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        if (dataMap2 != null) {
            dataMap2!!.clear()
        }
    }

}
