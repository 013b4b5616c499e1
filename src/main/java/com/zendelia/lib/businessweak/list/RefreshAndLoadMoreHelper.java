/*
 * Holds the views of a paged list and turns paging outcomes into UI updates. Each notify method
 * logs, then posts to the RecyclerView a runnable that changes the refresh layout and the
 * adapter's load-more state. The last page result is kept so that loadMoreEnd can tell the adapter
 * whether pages remain. Static accessors mirror the instance getters and notify methods for
 * callers that hold a helper.
 */
package com.zendelia.lib.businessweak.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendelia.lib.businessweak.paging2.PageResult2;
import com.zendelia.lib.businessweak.list.PagingCallback;
import com.zendelia.lib.businessweak.view.BusinessView;
import com.zendelia.lib.businessweak.status.CacheTimer;
import com.zendelia.lib.core.common.util.Logger;

import kotlin.ReplaceWith;

/**
 * 列表分页加载（封装了下拉刷新+列表+分页加载+加载更多）
 *
 * @deprecated 该类被废弃了
 */
@kotlin.Deprecated(message = "该类被废弃了", replaceWith = @ReplaceWith(expression = "PagingHelper", imports = "xxx.businessweak.paging.PagingHelper"))
public final class RefreshAndLoadMoreHelper {

    //控件
    private RecyclerView recyclerView;
    /**
     * Every UI update below is reached through the static getters and posted to recyclerView.
     */
    private BaseQuickAdapter adapter;
    private BusinessView pageLoader;
    private SwipeRefreshLayout refreshLayout;

    //其他

    private CacheTimer cacheTimer;
    private PagingCallback callback;

    /**
     * Holds the last page result, set only through the static setData.
     */
    private PageResult2 data;

    /**
     * Null data, as before any setData, counts as no more pages; for example, nextPage 3 gives
     * true.
     */
    public final boolean hasMore() {
        // A nextPage of -1 marks the last page.
        return data != null && data.getNextPage() != -1;
    }

    /**
    刷新完成
    * */
    public final void refreshComplete() {
        Logger.INSTANCE.debug("refreshComplete", false);
        // Posted so the refresh indicator and load-more flag change on the view's UI thread after
        // layout.
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                getRefreshLayout().setRefreshing(false);
                // Load-more is turned back on only after a refresh has finished, so the two never
                // overlap.
                getAdapter().setEnableLoadMore(true);
            }
        });
    }

    /**
    加载更多完成
    * */
    public final void loadMoreComplete() {
        Logger.INSTANCE.debug("loadMoreComplete", false);
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                // Every load-more outcome (complete, end or fail) turns the refresh layout back on
                // before it updates the adapter.
                getRefreshLayout().setEnabled(true);
                // Lets the adapter take the next load-more request.
                getAdapter().loadMoreComplete();
            }
        });
    }
    /**
     *加载更多结束
     */
    public final void loadMoreEnd() {
        Logger.INSTANCE.debug("loadMoreEnd", false);
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                getRefreshLayout().setEnabled(true);
                // hasMore is read when the runnable runs, not when loadMoreEnd is called, so a
                // setData made in between counts; with nextPage -1 the adapter is passed true.
                getAdapter().loadMoreEnd(!hasMore());
            }
        });
    }

    /**加载更多失败
    * */
    public final void loadMoreFail() {
        Logger.INSTANCE.debug("loadMoreFail", false);
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                getRefreshLayout().setEnabled(true);
                getAdapter().loadMoreFail();
            }
        });
    }

    /**
     * These static accessors take a raw helper, so generic types are not checked at the call site.
     */
    public static final BusinessView getPageLoader(RefreshAndLoadMoreHelper helper) {
        // Each static form only reads the field or calls the instance method on the helper it is
        // given, so a null helper throws NullPointerException.
        return helper.pageLoader;
    }

    public static final SwipeRefreshLayout getRefreshLayout(RefreshAndLoadMoreHelper helper) {
        return helper.refreshLayout;
    }

    /**
     * This runs the same posted update as loadMoreComplete and returns before the UI has changed.
     */
    public static final void notifyLoadMoreComplete(RefreshAndLoadMoreHelper helper) {
        helper.loadMoreComplete();
    }

    public static final CacheTimer getCacheTimer(RefreshAndLoadMoreHelper helper) {
        return helper.cacheTimer;
    }

    public static final void notifyRefreshComplete(RefreshAndLoadMoreHelper helper) {
        helper.refreshComplete();
    }

    public static final void notifyLoadMoreEnd(RefreshAndLoadMoreHelper helper) {
        helper.loadMoreEnd();
    }

    public static final BaseQuickAdapter getAdapter(RefreshAndLoadMoreHelper helper) {
        return helper.adapter;
    }

    public static final PagingCallback getCallback(RefreshAndLoadMoreHelper helper) {
        return helper.callback;
    }

    /**
     * Accepts any PageResult2 and stores it without a type check against D.
     */
    public static final void setData(RefreshAndLoadMoreHelper helper, PageResult2 data) {
        // Replaces the page result that later hasMore calls, and loadMoreEnd runnables still
        // pending, will read; null makes hasMore false.
        helper.data = data;
    }

    public static final void notifyLoadMoreFail(RefreshAndLoadMoreHelper helper) {
        helper.loadMoreFail();
    }

    public static final RecyclerView getRecyclerView(RefreshAndLoadMoreHelper helper) {
        return helper.recyclerView;
    }

    /**
     * The instance getters return the same fields as the static forms; the posted runnables in the
     * notify methods read the views through them.
     */
    public BusinessView getPageLoader() {
        return pageLoader;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public CacheTimer getCacheTimer() {
        return cacheTimer;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public PagingCallback getCallback() {
        return callback;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Same effect as the static setData.
     */
    public void setData(PageResult2 data) {
        this.data = data;
    }
}
