/*
 * Paged book list screen registered under a route path. initData reads category and params_type
 * from the launch arguments. The adapter is a ranking adapter for "rank" and a generic one
 * otherwise. Pages load through BookChapterApi.booksList with parameters built from both values,
 * and tapping an item opens the book detail route. getAdapter4 reads params_type itself instead of
 * using the field set in initData.
 */
package com.zendelia.huangdou.bookcity.classify;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendelia.huangdou.bookcity.home.BookOtherTypeAdapter;
import com.zendelia.huangdou.bookcity.home.BookRankingAdapter;
import com.zendelia.huangdou.bookcity.novel.BookChapterApi;
import com.zendelia.huangdou.bookcity.router.BookCityRoutes;
import com.zendelia.huangdou.common.entity.BookEntity;
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch;
import com.zendelia.lib.net.retrofit.multipart.BaseRequest;
import com.zendelia.lib.route.ActivityParams;
import com.zendelia.lib.route.KeyValueStore;
import com.zendelia.lib.route.RouteBuilder;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(
        path = "/bookCity/bookCityRankingFragment2"
)
public final class BookCategoryFragment extends BasePagingFragmentSearch<BookEntity, BookEntity.DataBean> {
    /**
     * Both fields start as empty strings from the constructor and are replaced in initData.
     */
    private String category;
    private String paramsType;
    private HashMap viewCache;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ActivityParams params = new ActivityParams(this);
        this.category = params.getString("category");
        this.paramsType = params.getString("params_type");
    }

    @Override
    @NotNull
    public BaseQuickAdapter<BookEntity.DataBean, ?> getAdapter4() {
        // Re-read from the arguments so the adapter choice does not depend on initData having
        // already run.
        this.paramsType = new ActivityParams(this).getString("params_type");
        BaseQuickAdapter<BookEntity.DataBean, ?> adapter;
        // Matches by hashCode and then by equals: 3492908 is the hash of "rank", and a different
        // string with that hash falls through to the generic adapter.
        switch(this.paramsType.hashCode()) {
            case 3492908:
                if (this.paramsType.equals("rank")) {
                    adapter = new BookRankingAdapter();
                    return adapter;
                }

                adapter = new BookOtherTypeAdapter(false);
                break;
            default:
                adapter = new BookOtherTypeAdapter(false);
        }

        return adapter;
    }

    @Override
    @NotNull
    public BaseRequest<?> getRequest(){
        // Uses the field set in initData, or the constructor's empty string, whose hash 0 takes
        // the fall-through path.
        String type = this.paramsType;
        BaseRequest<?> request;
        // Every branch, matched or not, returns the same booksList() request, so the type only
        // affects the request through the parameters from getParams.
        switch(type.hashCode()) {
            case -673660814:
                if (type.equals("finished")) {
                    request = BookChapterApi.INSTANCE.booksList();
                    return request;
                }
                break;
            case 3575610:
                if (type.equals("type")) {
                    request = BookChapterApi.INSTANCE.booksList();
                    return request;
                }
                break;
            case 104713791:
                if (type.equals("newed")) {
                    request = BookChapterApi.INSTANCE.booksList();
                    return request;
                }
        }

        request = BookChapterApi.INSTANCE.booksList();
        return request;
    }

    @Override
    @NotNull
    public ArrayMap<String, String> getParams() {
        // Builds the request parameters from the values read in initData; before that, both are
        // empty strings.
        return BookChapterApi.INSTANCE.categoryParams(this.category, this.paramsType);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        this.getMAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, and the id of that row's
                // DataBean selects the detail page to open.
                BookEntity.DataBean element = (BookEntity.DataBean) BookCategoryFragment.adapterOf(BookCategoryFragment.this).getData().get(position);
                BookCityRoutes.INSTANCE.openBookDetails(element.getId()).navigate(BookCategoryFragment.this, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base class has torn down the view.
        this.clearCache();
    }

    @Override
    public void clearCache() {
        // The null check makes this a no-op while viewCache is unassigned, which holds for all the
        // code in this class.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Static accessor that the item click listener uses to reach the fragment's adapter.
     */
    public static final BaseQuickAdapter adapterOf(BookCategoryFragment fragment) {
        return fragment.getMAdapter();
    }

    public BookCategoryFragment() {
        super(BookEntity.class);
        // Empty defaults keep the hashCode switches from dereferencing null if they run before
        // initData.
        this.category = "";
        this.paramsType = "";
    }
}
