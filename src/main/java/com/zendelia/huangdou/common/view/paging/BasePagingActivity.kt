/*
 * Base screen for a list loaded page by page. Subclasses supply the adapter and the page and item
 * types, and this class connects a PagingHelper to its pull-to-refresh layout, status layout and
 * RecyclerView. The activity is passed to the helper as its PagingLoader, and request executes
 * each BaseRequest with an ObjectCallback that parses into the page class. mPagingHelper is
 * lateinit, so refreshData and the status-button clicks work only after initData has created it.
 */
package com.zendelia.huangdou.common.view.paging

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.CommonLoadMoreView
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.lib.businessweak.paging.PagingHelper
import com.zendelia.lib.businessweak.paging.PagingListener
import com.zendelia.lib.businessweak.paging.PagingLoader
import com.zendelia.lib.businessweak.paging2.PageResult
import com.zendelia.lib.net.retrofit.multipart.BaseRequest

/**
 * clazz is D's runtime class, which ObjectCallback needs because D is erased at runtime.
 */
abstract class BasePagingActivity<D : PageResult<T>, T : Any>(private val clazz: Class<D>) : MyBaseActivity(), PagingLoader<D, T>, PagingListener {
    protected lateinit var mPagingHelper: PagingHelper<D, T>

    /**
     * createAdapter runs once, on first access, and the same adapter instance goes to both the
     * PagingHelper and the RecyclerView.
     */
    protected val adapter: BaseQuickAdapter<T, *> by lazy {
        createAdapter()
    }

    protected val titleLayout: TitleLayout by lazy {
        findTitleLayout()
    }

    protected val swipeRefreshLayout by lazy {
        findSwipeRefreshLayout()
    }

    protected val statusLayout: StatusLayout by lazy {
        findStatusLayout()
    }

    protected val recyclerView by lazy {
        findRecyclerView()
    }

    override fun getLayoutId(): Int = R.layout.common_activity_base_paging

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Reading the lazy view properties here resolves them through the find methods, so those
        // views must already exist in the layout.
        mPagingHelper = PagingHelper(swipeRefreshLayout, statusLayout, recyclerView, adapter, CommonLoadMoreView(), this, this)
        mPagingHelper.showLoadingOnEmpty = isPagingEnabled()
        mPagingHelper.listener = this
    }

    /**
     * Both the success path and the error path call completeBlock after their own block, so the
     * caller can finish loading state in one place.
     */
    override fun request(request: BaseRequest<*>, successBlock: (D) -> Unit, errorBlock: (Int, String) -> Unit, completeBlock: () -> Unit) {
        request.execute(object : ObjectCallback<D>(clazz) {
            override fun onSuccess(data: D) {
                successBlock.invoke(data)
                completeBlock.invoke()
            }

            override fun showError(code: Int, message: String) {
                super.showError(code, message)
                errorBlock.invoke(code, message)
                completeBlock.invoke()
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        // The empty and error buttons both call mPagingHelper.refresh, the same call that
        // refreshData makes.
        statusLayout.setOnEmptyLayoutButtonClick {
            mPagingHelper.refresh()
        }
        statusLayout.setOnErrorLayoutButtonClick {
            mPagingHelper.refresh()
        }
    }

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        swipeRefreshLayout.setColorSchemeResources(R.color.common_blue_00)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //列表滚动到顶部时才允许下拉刷新
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    override fun refreshData() {
        super.refreshData()
        mPagingHelper.refresh()
    }

    /**
     * A subclass that uses its own layout overrides these find methods to resolve views by other
     * ids; each one runs once, through its lazy property.
     */
    protected open fun findTitleLayout(): TitleLayout {
        return findViewById(R.id.titleLayout)
    }

    protected open fun findSwipeRefreshLayout(): SwipeRefreshLayout {
        return findViewById(R.id.swipeRefreshLayout)
    }

    protected open fun findStatusLayout(): StatusLayout {
        return findViewById(R.id.statusLayout)
    }

    protected open fun findRecyclerView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    /**
     * Returning false makes initData set showLoadingOnEmpty to false.
     */
    open fun isPagingEnabled(): Boolean = true

    abstract fun createAdapter(): BaseQuickAdapter<T, *>
}
