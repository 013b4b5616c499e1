// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): a RecyclerView adapter
// over a data list with header, footer and empty views, item and child clicks, and a load-more footer
// that asks its listener for the next page when it is bound.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's adapter, this stub sets no full-width span for header, footer, empty or
 * load-more rows in a GridLayoutManager or StaggeredGridLayoutManager, and it has no item
 * animations.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = -1;
    public static final int LOADING_VIEW = -2;
    public static final int FOOTER_VIEW = -3;
    public static final int EMPTY_VIEW = -4;

    protected Context mContext;
    protected List<T> mData;
    private int layoutId;

    private LinearLayout headers;
    private LinearLayout footers;
    private FrameLayout empty;
    private boolean headersWithEmpty;

    /**
     * This starts as null, so load more stays off until setLoadMoreView is called. The library's
     * adapter starts with a SimpleLoadMoreView.
     */
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean morePages;
    private boolean loadMoreOn;
    private boolean loading;
    private RecyclerView list;

    private OnItemClickListener clickListener;
    private OnItemChildClickListener childClickListener;
    private OnItemLongClickListener longClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            morePages = true;
            loadMoreOn = true;
            loading = false;
            if (loadMoreView != null) loadMoreView.setState(LoadMoreView.IDLE);
        }
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Both addData overloads only notify an insertion. The library's versions also call
     * notifyDataSetChanged when the list held no items before, so an empty view on screen gives
     * way to the new rows.
     */
    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // ---- header, footer, empty ----

    public int getHeaderLayoutCount() {
        return headers == null || headers.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footers == null || footers.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (headers == null) headers = verticalLayout(header.getContext());
        boolean added = headers.getChildCount() == 0;
        headers.addView(header);
        if (added) notifyItemInserted(0);
    }

    public void setHeaderView(View header) {
        if (!replaceIn(headers, header)) addHeaderView(header);
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        headers.removeView(header);
        if (headers.getChildCount() == 0) notifyItemRemoved(0);
    }

    public void addFooterView(View footer) {
        if (footers == null) footers = verticalLayout(footer.getContext());
        boolean added = footers.getChildCount() == 0;
        footers.addView(footer);
        if (added) notifyItemInserted(getHeaderLayoutCount() + mData.size());
    }

    public void setFooterView(View footer) {
        if (!replaceIn(footers, footer)) addFooterView(footer);
    }

    /** Puts the view in place of the layout's views; false when the layout shows none. */
    private boolean replaceIn(LinearLayout layout, View view) {
        if (layout == null || layout.getChildCount() == 0) return false;
        layout.removeAllViews();
        layout.addView(view);
        notifyDataSetChanged();
        return true;
    }

    public void setEmptyView(View emptyView) {
        if (empty == null) {
            empty = new FrameLayout(emptyView.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        empty.removeAllViews();
        empty.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headersWithEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private LinearLayout verticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean showsEmpty() {
        return empty != null && empty.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.morePages = true;
        this.loadMoreOn = true;
        this.loading = false;
        this.list = recyclerView;
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || loadMoreView == null || !loadMoreOn) return 0;
        if (!morePages && loadMoreView.isEndHidden()) return 0;
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreOn = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            if (loadMoreView != null) loadMoreView.setState(LoadMoreView.IDLE);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        morePages = true;
        loadMoreView.setState(LoadMoreView.IDLE);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        morePages = false;
        loadMoreView.setEndHidden(gone);
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            loadMoreView.setState(LoadMoreView.ENDED);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        loadMoreView.setState(LoadMoreView.FAILED);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Keeps load-more off while the first page does not fill the list, so its footer does not fire at once. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null) return;
        // This checks once, on the next frame, whether fewer rows are laid out than
        // getItemCount(). The library's version waits a short delay and instead compares the
        // completely visible item positions of a LinearLayoutManager or
        // StaggeredGridLayoutManager.
        recyclerView.post(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null && manager.getChildCount() > 0 && manager.getChildCount() < getItemCount()) {
                setEnableLoadMore(true);
            }
        });
    }

    private void autoLoadMore(int position) {
        // This fires only when the last row is bound. The stub has no pre-load number for firing
        // earlier, which the library sets with setPreLoadNumber.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) return;
        if (loadMoreView.getState() != LoadMoreView.IDLE) return;
        loadMoreView.setState(LoadMoreView.LOADING);
        if (!loading) {
            loading = true;
            list.post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        clickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return clickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnItemClick(View v, int position) {
        getOnItemClickListener().onItemClick(this, v, position);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            int count = 1;
            if (headersWithEmpty) count += getHeaderLayoutCount();
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            boolean header = headersWithEmpty && getHeaderLayoutCount() != 0;
            return header && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index < 0) return HEADER_VIEW;
        if (index < mData.size()) return getDefItemViewType(index);
        if (index - mData.size() < getFooterLayoutCount()) return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(parent, loadMoreView.getLayoutId());
                View fail = holder.getView(loadMoreView.failViewId());
                // Only the fail view retries here. The library puts the retry click on the whole
                // load-more row instead.
                if (fail != null) fail.setOnClickListener(v -> {
                    if (loadMoreView.getState() == LoadMoreView.FAILED) {
                        loadMoreView.setState(LoadMoreView.IDLE);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headers));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(empty));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footers));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        if (clickListener != null) {
            view.setOnClickListener(v -> setOnItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        if (longClickListener != null) {
            view.setOnLongClickListener(v -> longClickListener.onItemLongClick(
                    BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the holder class K that the subclass names as its type argument, else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                java.lang.reflect.Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // A holder class that cannot be built, such as a non-static inner class, makes
                // this stub throw. The library's adapter also tries the enclosing-instance
                // constructor and otherwise falls back to a plain BaseViewHolder.
                throw new IllegalStateException("cannot create " + holderClass, e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) return (Class<?>) arg;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                loadMoreView.bind(holder);
                autoLoadMore(position);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
