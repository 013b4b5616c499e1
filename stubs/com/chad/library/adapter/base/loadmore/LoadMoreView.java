// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): the load-more footer
// and its four states (idle, loading, failed, ended), each shown by one child view of the layout.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int FAILED = 2;
    public static final int ENDED = 3;

    private int state = IDLE;
    private boolean endHidden;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public final void setEndHidden(boolean endHidden) {
        this.endHidden = endHidden;
    }

    public final boolean isEndHidden() {
        return getLoadEndViewId() == 0 || endHidden;
    }

    public void bind(BaseViewHolder holder) {
        // This shows the loading view in the idle state too. The library's LoadMoreView hides all
        // three state views while idle.
        show(holder, getLoadingViewId(), state == LOADING || state == IDLE);
        show(holder, getLoadFailViewId(), state == FAILED);
        show(holder, getLoadEndViewId(), state == ENDED);
    }

    private void show(BaseViewHolder holder, int id, boolean visible) {
        if (id != 0) holder.setGone(id, visible);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public int failViewId() {
        return getLoadFailViewId();
    }
}
