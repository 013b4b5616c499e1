/*
 * A base fragment for searchable paged lists that gives a swipe-refresh layout, an optional status
 * layout, a RecyclerView and a subclass-supplied adapter to a PagingHelper, with this fragment as
 * both the helper's loader and its listener. Views are looked up lazily from the inflated layout.
 * initData builds the helper, onActivityCreated2 sets up the list, and setListeners and onResume2
 * call into the helper, so initData must have run before those two. Requests go through request,
 * which parses each response into the class given to the constructor.
 */
package com.zendelia.huangdou.common.view.paging

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.huangdou.common.widget.CommonLoadMoreView
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.lib.businessweak.paging.PagingHelper
import com.zendelia.lib.businessweak.paging.PagingListener
import com.zendelia.lib.businessweak.paging.PagingLoader
import com.zendelia.lib.businessweak.paging2.PageResult
import com.zendelia.lib.net.retrofit.multipart.BaseRequest

/**
 * clazz is handed to ObjectCallback in request so that each response is parsed into D.
 */
abstract class BasePagingFragmentSearch<D : PageResult<T>, T>(private val clazz: Class<D>) : BaseViewFragment2(),
    PagingLoader<D, T>,
    PagingListener {

    /**
     * Reading this before initData assigns it throws UninitializedPropertyAccessException.
     */
    protected lateinit var mPagingHelper: PagingHelper<D, T>

    /**
     * getAdapter4 runs only once, so the helper and the RecyclerView share the same adapter
     * instance.
     */
    protected val mAdapter by lazy { getAdapter4() }

    /**
     * These lazy lookups call requireView, which throws if first read before the view exists.
     * After the first read the result is cached.
     */
    protected val mSwipeRefreshLayout by lazy {
        findSwipeRefreshLayout()
    }

    protected val mStatusLayout by lazy {
        findStatusLayout()
    }

    protected val mRecyclerView by lazy {
        findRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mPagingHelper =
                PagingHelper(
                    mSwipeRefreshLayout,
                    mStatusLayout,
                    mRecyclerView,
                    mAdapter,
                    createLoadMoreView(),
                    this,
                    this
                )
        mPagingHelper.listener = this
        // With the default isAutoLoad of true, this flag is switched on.
        mPagingHelper.showLoadingOnEmpty = isAutoLoad()
    }

    /**
     * Looks up the RecyclerView in the fragment's view. Override to supply a different one.
     */
    protected open fun findRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.recyclerView) as RecyclerView
    }

    /**
     * Looks up the StatusLayout in the fragment's view.
     * @return the StatusLayout, or null if the lookup failed
     */
    protected open fun findStatusLayout(): StatusLayout? {
        // A thrown exception is turned into null here, and a missing id also yields null.
        // setListeners copes with either through safe calls.
        return try {
            requireView().findViewById<StatusLayout>(R.id.statusLayout)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun createLoadMoreView(): LoadMoreView {
        return CommonLoadMoreView()
    }

    /**
     * Looks up the SwipeRefreshLayout in the fragment's view. Override to supply a different one.
     */
    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout {
        return requireView().findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout
    }

    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)

        mSwipeRefreshLayout.apply {
            setColorSchemeResources(R.color.common_blue_00)
        }

        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@BasePagingFragmentSearch.context)
            adapter = mAdapter
            // The same RecyclerView, layout manager and adapter setup runs again each time this
            // method is called.
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only allowed while the list is scrolled to the top
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    // For example, a first child whose top is -12 means the list is scrolled down,
                    // so refresh is disabled. A top of 0, or an empty list, enables it.
                    mSwipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_fragment_base_paging
    }

    override fun request(
            request: BaseRequest<*>,
            successBlock: ((data: D) -> Unit),
            errorBlock: ((code: Int, message: String) -> Unit),
            completeBlock: (() -> Unit)
    ) {

        // On success and on error, the matching block runs first and completeBlock runs after it.
        request.execute(object : ObjectCallback<D>(clazz) {
            override fun onSuccess(data: D) {
                successBlock.invoke(data)
                completeBlock.invoke()
            }

            override fun showError(code: Int, message: String) {
                // The default error handling in ObjectCallback runs before the caller's
                // errorBlock.
                super.showError(code, message)
                errorBlock.invoke(code, message)
                completeBlock.invoke()
            }

            override fun onStart() {
                super.onStart()
            }
        })

    }

    override fun setListeners() {
        super.setListeners()
        // The empty view's button and the error view's button both retry through a full refresh.
        mStatusLayout?.setOnEmptyLayoutButtonClick {
            mPagingHelper.refresh()
        }

        mStatusLayout?.setOnErrorLayoutButtonClick {
            mPagingHelper.refresh()
        }
    }

    override fun onResume2() {
        super.onResume2()
        // The list is refreshed on every resume, including the first one, whatever the value of
        // isAutoLoad.
        mPagingHelper.refresh()
    }

    /**
     * This is called only once, through mAdapter.
     */
    abstract fun getAdapter4(): BaseQuickAdapter<T, *>

    /**
     * 是否自动开启页面加载事件 关闭可手动加载
     */
    open fun isAutoLoad(): Boolean {
        return true
    }
}
