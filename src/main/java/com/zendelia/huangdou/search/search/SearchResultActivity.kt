/*
 * Shows paged keyword search results and falls back to a book city ranking list when a keyword
 * search comes back empty. The flag `fromBookCity` picks both the request and its params, so both
 * always switch source together. `handleData` sets the flag on an empty first page and refreshes.
 * A new search from the title bar clears it and refreshes again. Search success or failure is
 * reported as a visit event, and the empty-state button leads to the home tab.
 */
package com.zendelia.huangdou.search.search

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.adcore.model.ResultHolder
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.huangdou.search.R
import com.zendelia.huangdou.search.api.SearchApi
import com.zendelia.huangdou.search.data.SearchResultBean
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.search_search_result_activity.*
import unnamed.SearchResultAdapter

@Route(path = "/search/search/result")
class SearchResultActivity : BasePagingActivity<SearchResultBean, SearchResultBean.SearchItem>(SearchResultBean::class.java) {
    private var emptyHeaderView: View? = null
    /**
     * Set after the first non-fallback result, so the success visit event is sent at most once per
     * activity instance.
     */
    private var hasLoadedData: Boolean = false
    /**
     * While true, `params` and `getRequest` return the book city ranking instead of the keyword
     * search.
     */
    private var fromBookCity: Boolean = false

    override fun createAdapter(): BaseQuickAdapter<SearchResultBean.SearchItem, *> {
        return SearchResultAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.search_search_result_activity
    }

    override fun initListeners() {
        super.initListeners()
        // The flag and the header are reset before refreshing, so the new search uses keyword
        // params again and drops the "no result" header from the last fallback.
        mSearchTitleBar.clickSearch = {
            fromBookCity = false
            if (emptyHeaderView != null) {
                (recyclerView.adapter as BaseQuickAdapter<*, *>).removeHeaderView(emptyHeaderView)
            }
            mPagingHelper.refresh()
        }
        // Reports the click with the item id, then opens that book's detail page.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SearchResultBean.SearchItem
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEARCH_RESULT_TO_BOOK, ButtonBehavior.CLICK).apply {
                addParam(ButtonParamValue(item.id))
            })
            RouteInitializer.getService(IBookCityService::class.java)!!.toBookCityDetail(item.id).navigate(this@SearchResultActivity)
        }
        // Posts the bus event before navigating to the home tab.
        statusLayout.setOnEmptyLayoutButtonClick {
            BusEvents.goBookCityEvent().post(Unit)
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(this@SearchResultActivity)
        }
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.SEARCH_RESULT)
    }

    override val params: ArrayMap<String, String> get() {
        if (!fromBookCity) {
            return SearchApi.buildKeywordParams(mSearchTitleBar.getInputText())
        }
        // The channel depends on the stored preference: `getLikes()` equal to 1 gives "男频", and
        // any other value gives "女频".
        return RouteInitializer.getService(IBookCityService::class.java)?.getChannelParams(if (UserPrefs.getLikes() == 1) "男频" else "女频", "rank")!!
    }

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        // The starting keyword comes from the route extra "search_kwords", or is empty if the
        // extra is absent.
        mSearchTitleBar.setInputText(ActivityParams(this).getString("search_kwords", ""))
        mSearchTitleBar.clearInputFocus()
        // Inflated once and reused, so each fallback adds the same view and each new search can
        // remove it.
        emptyHeaderView = View.inflate(this, R.layout.search_header_empty_layout, null)
        statusLayout.setEmptyLayoutIcon(R.drawable.search_no_result)
        statusLayout.setEmptyLayoutTitle(getString(R.string.search_sorry_no_result))
        statusLayout.setEmptyLayoutButtonText(getString(R.string.search_to_book_city))
        statusLayout.setEmptyLayoutMessage(getString(R.string.search_sorry_no_result))
        statusLayout.enableEmptyAndErrorLayoutCenter()
        statusLayout.setEmptyLayoutButtonVisible(true)
    }

    override fun getRequest(): GetRequest {
        if (!fromBookCity) {
            return SearchApi.fetchKeywordBooks()
        }
        return RouteInitializer.getService(IBookCityService::class.java)?.getBookCityTab()!!
    }

    override fun handleData(isRefresh: Boolean, data: SearchResultBean): Boolean {
        // An empty keyword search falls back to the book city ranking list
        if (data.current == 1 && data.records?.isEmpty() == true && !fromBookCity) {
            // The ranking fallback is shown as one page, with no load-more.
            mPagingHelper.loadMoreEnabled = false
            fromBookCity = true
            emptyHeaderView?.also { (recyclerView.adapter as BaseQuickAdapter<*, *>).addHeaderView(it) }
            mPagingHelper.refresh()
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEARCH_RESULT, ButtonBehavior.VISIT).apply {
                addParam(ResultHolder("fail"))
            })
            // The empty keyword page is still passed to the base class while the refresh for the
            // ranking list is pending.
            return super.handleData(isRefresh, data)
        }
        // Any other result turns load-more back on, including pages of the ranking fallback
        // itself.
        mPagingHelper.loadMoreEnabled = true
        if (!hasLoadedData) {
            hasLoadedData = true
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEARCH_RESULT, ButtonBehavior.VISIT).apply {
                addParam(ResultHolder("success"))
            })
        }
        return super.handleData(isRefresh, data)
    }
}
