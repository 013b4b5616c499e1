/*
 * Lists the books of one category and genre in a paged list, built on BasePagingActivity with a
 * BookAdapter, and opens the reader for a tapped book. initData takes category and genre from the
 * launch parameters and puts the genre in the title bar. The params getter then turns the two into
 * request parameters for BookChapterApi.booksList.
 */
package com.zendelia.huangdou.bookcity.classify

import android.os.Bundle
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.home.BookAdapter
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams

/**
 *
 * 根据类型加载书籍
 */
@Deprecated("1.1.3后已废弃")
@Route(path = "/bookCity/bookCityGenre")
class BookCityGenreActivity :
    BasePagingActivity<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {

    override fun createAdapter(): BaseQuickAdapter<BookEntity.DataBean, *> {
        return BookAdapter(ArrayList())
    }

    override fun getLayoutId(): Int {

        return R.layout.bookcity_activity_more_type
    }

    override fun initListener() {
        super.initListener()
        // The position indexes the adapter's current data. Each item is routed to the reading page
        // by its book id.
        adapter.setOnItemClickListener { _, _, position ->
            val dataBean = adapter.data[position] as BookEntity.DataBean
            BookCityRoutes.readBookRoute(dataBean.id).navigate(this)
        }
    }

    override fun getRequest(): BaseRequest<*> {
        return BookChapterApi.booksList()
    }

    /**
     * A getter rather than a stored map, so each read builds fresh parameters from the current
     * category and genre as set in initData.
     */
    override val params: ArrayMap<String, String>
        get() = BookChapterApi.categoryGenreParams(category, genre)

    private var category: String = ""
    private var genre: String = ""


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val params = ActivityParams(this)
        category = params.getString("category")
        genre = params.getString("genre")
        // The title shows the genre, not the category.
        findViewById<TitleLayout>(R.id.titleLayout).setTitle(genre)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }
}
