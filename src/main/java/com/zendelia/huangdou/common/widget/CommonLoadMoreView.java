/*
 * Load-more footer for the adapter library, giving its layout and the ids of the loading,
 * end-of-list and failure views.
 */
package com.zendelia.huangdou.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zendelia.huangdou.common.R;

/**
 * 加载更多 ItemView
 */
public final class CommonLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.common_include_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tvLoading;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tvEnd;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tvFail;
    }
}
