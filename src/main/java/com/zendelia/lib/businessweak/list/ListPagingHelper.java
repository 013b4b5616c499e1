package com.zendelia.lib.businessweak.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendelia.lib.businessweak.paging2.PageResult2;
import com.zendelia.lib.businessweak.list.PagingCallback;
import com.zendelia.lib.businessweak.view.BusinessView;
import com.zendelia.lib.businessweak.cache.CacheTimer;
import com.zendelia.lib.core.common.util.Logger;

import kotlin.ReplaceWith;

/**
 * 列表分页加载（封装了下拉刷新+列表+分页加载+加载更多）
 *
 * @deprecated 该类被废弃了
 */
@kotlin.Deprecated(message = "该类被废弃了", replaceWith = @ReplaceWith(expression = "PagingHelper", imports = "xxx.businessweak.paging.PagingHelper"))
public final class ListPagingHelper<D extends PageResult2<T>, T> {

    //控件
    private RecyclerView recyclerView;
    /**
     * Every UI update below is reached through the static getters and posted to recyclerView.
     */
    private BaseQuickAdapter<T, ?> adapter;
    private BusinessView pageLoader;
    private SwipeRefreshLayout refreshLayout;

    //其他

    private CacheTimer cacheTimer;
    private PagingCallback<D, T> callback;

    /**
     * Holds the last page result, set only through the static setData.
     */
    private D data;

    public final boolean hasMore() {
        // Always throws, so each load-more handler that calls it fails on the posted runnable.
        throw null;
    }

    /**
    刷新完成
    * */
    private final void onRefreshComplete() {
        Logger.log$default(Logger.INSTANCE, "refreshComplete", false, 2, (Object) null);
        // Posted so the refresh indicator and load-more flag change on the view's UI thread after
        // layout.
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                ListPagingHelper.getRefreshLayout(ListPagingHelper.this).setRefreshing(false);
                // Load-more is turned back on only after a refresh has finished, so the two never
                // overlap.
                ListPagingHelper.getAdapter(ListPagingHelper.this).setEnableLoadMore(true);
            }
        });
    }

    /**
    加载更多完成
    * */
    private final void onLoadMoreComplete() {
        Logger.log$default(Logger.INSTANCE, "loadMoreComplete", false, 2, (Object) null);
        // The runnable reads the refresh layout, calls hasMore and throws, so nothing in it
        // updates the UI.
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                ListPagingHelper.getRefreshLayout(ListPagingHelper.this);
                ListPagingHelper.this.hasMore();
                throw null;
            }
        });
    }
    /**
     *加载更多结束
     */
    private final void onLoadMoreEnd() {
        Logger.log$default(Logger.INSTANCE, "loadMoreEnd", false, 2, (Object) null);
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                ListPagingHelper.getRefreshLayout(ListPagingHelper.this);
                ListPagingHelper.this.hasMore();
                throw null;
            }
        });
    }

    /**加载更多失败
    * */
    private final void onLoadMoreFail() {
        Logger.log$default(Logger.INSTANCE, "loadMoreFail", false, 2, (Object) null);
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                ListPagingHelper.getRefreshLayout(ListPagingHelper.this);
                ListPagingHelper.this.hasMore();
                throw null;
            }
        });
    }

    /**
     * These static accessors take a raw helper, so generic types are not checked at the call site.
     */
    public static final BusinessView getPageLoader(ListPagingHelper helper) {
        return helper.pageLoader;
    }

    public static final SwipeRefreshLayout getRefreshLayout(ListPagingHelper helper) {
        return helper.refreshLayout;
    }

    public static final void notifyLoadMoreComplete(ListPagingHelper helper) {
        helper.onLoadMoreComplete();
    }

    public static final CacheTimer getCacheTimer(ListPagingHelper helper) {
        return helper.cacheTimer;
    }

    public static final void notifyRefreshComplete(ListPagingHelper helper) {
        helper.onRefreshComplete();
    }

    public static final void notifyLoadMoreEnd(ListPagingHelper helper) {
        helper.onLoadMoreEnd();
    }

    public static final BaseQuickAdapter getAdapter(ListPagingHelper helper) {
        return helper.adapter;
    }

    public static final PagingCallback getCallback(ListPagingHelper helper) {
        return helper.callback;
    }

    /**
     * Accepts any PageResult2 and stores it without a type check against D.
     */
    public static final void setData(ListPagingHelper helper, PageResult2 data) {
        helper.data = data;
    }

    public static final void notifyLoadMoreFail(ListPagingHelper helper) {
        helper.onLoadMoreFail();
    }

    public static final RecyclerView getRecyclerView(ListPagingHelper helper) {
        return helper.recyclerView;
    }

}
