/*
 * Supplies a wallet-specific load-more footer layout, plus the ids of its loading, failed and
 * ended views, to the LoadMoreView base class.
 */
package com.zendelia.huangdou.wallet.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zendelia.huangdou.wallet.R;

public final class WalletLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist in this layout.
        return R.layout.wallet_include_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        //自定义加载中布局
        return R.id.tvLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        //自定义加载失败布局
        return R.id.tvFail;
    }

    @Override
    protected int getLoadEndViewId() {
        //自定义加载结束布局
        return R.id.tvEnd;
    }
}
