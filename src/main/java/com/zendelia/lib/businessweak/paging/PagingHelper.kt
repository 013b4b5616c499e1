/*
 * Drives pull-to-refresh and load-more paging for a RecyclerView list. Listeners bound in init
 * call refresh or loadMore. Each of these builds a request from the PagingLoader, adds the
 * captured params plus pageNumber and pageSize, and reacts through success, fail and complete
 * callbacks. The loading flag, pageNumber, params and lastResult are shared between the two paths.
 * refresh resets the page and captures params, and loadMore reuses them and decides from
 * lastResult whether to go on. Adapter and swipe layout updates are mostly posted to the
 * RecyclerView's queue.
 */
package com.zendelia.lib.businessweak.paging

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.businessweak.paging2.PageResult
import com.zendelia.lib.businessweak.status.CacheTimer
import com.zendelia.lib.core.common.util.Logger

class PagingHelper<D : PageResult<T>, T> constructor(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val stateCallback: CacheTimer?,
    private val recyclerView: RecyclerView,
    private val adapter: BaseQuickAdapter<T, *>,
    private val loadMoreView: LoadMoreView,
    private val pagingView: PagingLoader<D, T>,
    private val baseView: BusinessView
) {
    /**
     * Set true when a request starts and false in its complete callback; both listeners start no
     * new request while it is true.
     */
    var loading = false
    /**
     * Captured from the loader on each refresh and reused unchanged by loadMore, so loader param
     * changes only apply from the next refresh.
     */
    private var params: ArrayMap<String, String> = ArrayMap()
    var listener: PagingListener? = null
    private var hasMore = true
    /**
     * Latest page result; loadMore sends nothing while it is null, which holds until a refresh has
     * succeeded.
     */
    private var lastResult: D? = null

    private var pageSize = 20
    /**
     * One-based; refresh sets it to 1 and each loadMore call adds 1 before building its request.
     */
    private var pageNumber = 1
    var loadMoreEnabled = true
    val refreshEnabled = true
    var showLoadingOnEmpty = true

    init {
        bindListeners()
    }

    private fun showLoadMoreFailed() {
        Logger.debug("loadMoreFail")
        // Posting defers re-enabling refresh and marking the failure until after the current
        // callback returns.
        recyclerView.post {
            swipeRefreshLayout.isEnabled = refreshEnabled
            adapter.loadMoreFail()
        }
    }

    fun showLoadMoreEnd() {
        Logger.debug("loadMoreEnd")
        recyclerView.post {
            swipeRefreshLayout.isEnabled = refreshEnabled
            adapter.loadMoreEnd(!hasMore)
        }
    }

    private fun showRefreshComplete() {
        Logger.debug("refreshComplete")
        recyclerView.post {
            swipeRefreshLayout.isRefreshing = false
            // Turns load-more back on after the refresh listener turned it off when the pull
            // began.
            adapter.setEnableLoadMore(true)
        }
    }

    fun showLoadMoreComplete() {
        Logger.debug("loadMoreComplete")
        recyclerView.post {
            swipeRefreshLayout.isEnabled = refreshEnabled
            adapter.loadMoreComplete()
        }
    }

    private fun bindListeners() {
        swipeRefreshLayout.setOnRefreshListener { //触发刷新回调时，adapter禁用加载更多事件
            adapter.setEnableLoadMore(false)
            // A pull during a request only disables load-more; neither onRefresh nor a new request
            // is fired.
            if (!loading) {
                listener?.onRefresh()
                refresh()
            }
        }
        adapter.setLoadMoreView(loadMoreView)
        // Passing the RecyclerView lets the adapter judge whether the first page fills the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView)
        adapter.setOnLoadMoreListener({
            //如果是第一页且第一页的数据不满足一页则直接禁用加载更多事件
            if (pageNumber == 1 && adapter.data.size < pageSize) {
                // With pageSize 20, a first page of 15 items ends paging here without notifying
                // the listener or sending a request.
                showLoadMoreEnd()
                return@setOnLoadMoreListener
            }
            //触发加载更多回调时，禁用SwipeRefreshLayout
            swipeRefreshLayout.isEnabled = false
            if (!loading) {
                listener?.onLoadMore()
                loadMore()
            }
        }, recyclerView)
    }

    fun refresh() {
        listener?.onReset()
        loading = true
        pageNumber = 1
        //如果没有缓存数据，则加载时显示loading界面
        if (adapter.data.isEmpty() && showLoadingOnEmpty) stateCallback?.showLoading()
        params = pagingView.params
        // Caller params are added first, then the pageNumber and pageSize values.
        val request = pagingView.getRequest()
        for (entry in params.entries) {
            val key = entry.key
            val value = entry.value
            request.addParam(key, value)
        }
        request.addParam("pageNumber", pageNumber.toString()).addParam("pageSize", pageSize.toString())
        request.setLifecycleOwner(baseView.lifecycleOwner)
        pagingView.request(request,
            success = { result ->
                lastResult = result
                val hasMore = result.current <= result.pages
                val data = result.records
                if (data.isEmpty()) {
                    // On an empty page, handleData's return value is ignored and the adapter is
                    // cleared anyway; the empty state also needs loadMoreEnabled and
                    // showLoadingOnEmpty.
                    pagingView.handleData(true, result)
                    recyclerView.post { adapter.setNewData(data) }
                    if (loadMoreEnabled && showLoadingOnEmpty) stateCallback?.showEmpty()
                } else {
                    val handled = pagingView.handleData(true, result)
                    // A true result from handleData means the loader consumed the data, so the
                    // adapter is left as it is.
                    if (!handled) recyclerView.post { adapter.setNewData(data) }
                    if (showLoadingOnEmpty) stateCallback?.showContent()
                    // hasMore compares with <=, so current 3 of pages 3 still gives true and calls
                    // showLoadMoreComplete.
                    if (hasMore) showLoadMoreComplete() else showLoadMoreEnd()
                }
            },
            fail = { code, msg ->
                val handled = pagingView.handleError(true, code, msg)
                if (handled or !loadMoreEnabled) return@request
                if (adapter.data.size > 0) {
                    //有缓存则提示错误信息，无缓存就显示错误界面
                    baseView.showToast(msg)
                } else {
                    // Reached only when the loader did not handle the error, loadMoreEnabled is
                    // true and the adapter holds no items.
                    if (showLoadingOnEmpty)
                        stateCallback?.showError(code, msg)
                }
            },
            complete = {
                showRefreshComplete()
                loading = false
                listener?.onEnd()
                listener?.onFinish()
            })
    }

    fun loadMore() {
        loading = true
        // The page number advances before the check below, whether or not a request goes out.
        pageNumber += 1
        // Judged from the previous result: current 2 of pages 3 gives true, and a null lastResult
        // gives false.
        val hasMore: Boolean = (lastResult?.let { it.current <= it.pages } == true)
        if (lastResult != null && hasMore) {
            val request = pagingView.getRequest()
            for (entry in params.entries) {
                val key = entry.key
                val value = entry.value
                request.addParam(key, value)
            }
            request.addParam("pageNumber", pageNumber.toString()).addParam("pageSize", pageSize.toString())
            request.setLifecycleOwner(baseView.lifecycleOwner)
            // Positional lambdas here are success, fail and complete, in that order.
            pagingView.request(request, {
                lastResult = it
                val data = it.records
                if (data.isEmpty()) {
                    pagingView.handleData(false, it)
                    showLoadMoreEnd()
                } else {
                    val handled = pagingView.handleData(false, it)
                    if (!handled) recyclerView.post { adapter.addData(data) }
                    // This hasMore is the value computed before the request, from the previous
                    // page, not from this response.
                    if (hasMore) showLoadMoreComplete() else showLoadMoreEnd()
                }
            }, { code, msg ->
                val handled = pagingView.handleError(false, code, msg)
                if (handled) return@request
                // Only errors the loader left unhandled reach the adapter's failed footer.
                showLoadMoreFailed()
            }, {
                loading = false
                // Completion calls onFail and then onFinish on the listener, whatever the outcome
                // of the request.
                listener?.onFail()
                listener?.onFinish()
            })

        } else {
            // When there is no further page, this path sends no request. It resets
            // loading.
            loading = false
            // Uses the same posted end-of-list path as a finished last page, with no listener
            // callbacks.
            showLoadMoreEnd()
        }
    }
}
