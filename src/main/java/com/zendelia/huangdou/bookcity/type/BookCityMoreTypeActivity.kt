/*
 * Paged book list for one genre: launch params give the genre id and screen title, the query
 * parameters are built from that id, and tapping a row opens that book's details. The overrides
 * supply the adapter, layout, request and parameters to the paging base class.
 */
package com.zendelia.huangdou.bookcity.type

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
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams
import kotlinx.android.synthetic.main.bookcity_activity_more_type.*

/**
 * 分类---更多
 *
 */
@Deprecated("1.1.3\u540e\u5df2\u5e9f\u5f03")
@Route(path = "/bookCity/bookCityMoreType")
class BookCityMoreTypeActivity : BasePagingActivity<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {

    override fun createAdapter(): BaseQuickAdapter<BookEntity.DataBean, *> = BookAdapter(ArrayList())
    override fun getLayoutId(): Int = R.layout.bookcity_activity_more_type
    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as BookEntity.DataBean
            BookCityRoutes.openBookDetails(item.id).navigate(this)
        }
    }

    override fun getRequest(): BaseRequest<*> = BookChapterApi.booksList()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        with(ActivityParams(this)) {
            // The current value is passed as the fallback, so a launch without "type" keeps the
            // default of 9.
            downloadTask = getLong("type", downloadTask)
            taskListener = getString("title")
        }
        titleLayout.setTitle(taskListener)
    }

    private var downloadTask = 9L
    private var taskListener: String? = ""


    // A getter, not a stored value, so each read builds the map from the id as it stands after
    // initData.
    override val params: ArrayMap<String, String>
        get() = BookChapterApi.genreParams(downloadTask)

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)

    }
}
