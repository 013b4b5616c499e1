/*
 * Shows a paged list of one book's chapters, fetched with a request built from the book passed in
 * the launch parameters under "book_entity". initRecyclerView reads that book, and both getRequest
 * and the params getter depend on it, so a request made without a book fails. Tapping the sort
 * label flips the chapter order and reloads from the start. Tapping a chapter re-saves the book's
 * stored record, opens the reader at that chapter and closes this list.
 */
package com.zendelia.huangdou.bookcity.details

import android.os.Bundle

import androidx.collection.ArrayMap

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.BookInfo
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.BookChapterEntity
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams

import kotlinx.android.synthetic.main.bookcity_book_chapter_list_activity.*

@Route(path = "/bookCity/chapterList")
class BookChapterListActivity : BasePagingActivity<BookChapterEntity, BookChapterEntity.Chapter>(
    BookChapterEntity::class.java
) {

    private var bookEntity: BookEntity.DataBean? = null

    // False means positive order; the params getter sends its negation as the positive-order flag.
    private var isReverseOrder = false

    override fun createAdapter(): BaseQuickAdapter<BookChapterEntity.Chapter, *> = BookChapterListAdapter()

    override fun getLayoutId(): Int = R.layout.bookcity_book_chapter_list_activity

    override fun initListeners() {
        super.initListeners()
        tvSortBy.onClick {
            isReverseOrder = !isReverseOrder
            // The label names the order the next tap switches to: while reversed it offers
            // positive order, otherwise reverse order.
            tvSortBy.text = if (isReverseOrder) {
                ResourcesUtil.getString2(R.string.book_city_positive_order)
            } else {
                ResourcesUtil.getString2(R.string.book_city_reverse_order)
            }
            // The refresh rebuilds the request, which reads params again and so picks up the new
            // order.
            mPagingHelper.refresh()
        }
        adapter.setOnItemClickListener { _, _, i ->
            val chapter = adapter.data[i] as BookChapterEntity.Chapter

            // Re-save the stored record of this book, if there is one
            BookInfo.Repository.getInstance().findById(bookEntity!!.id.toString())?.run {
                BookInfo.Repository.getInstance().save(this)
            }

            BookCityRoutes.readBookRoute(
                bookEntity!!.id,
                chapter.id, chapter.chapterNo, bookEntity!!.name, true
            ).navigate(this)
            // The list closes once the reader has been opened for the chosen chapter.
            finish()
        }
    }

    // With no book passed, this throws rather than sending a request without an id.
    override fun getRequest(): BaseRequest<*> = BookChapterApi.chapterList(bookEntity?.id ?: throw NullPointerException())

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.BOOK_CATEGARY)

    override val params: ArrayMap<String, String>
        get() = BookChapterApi.positiveOrderParams(isReverseOrder.not())

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        // The book is read here, so it is present before the first page is requested.
        bookEntity = ActivityParams(this).getSerializable<BookEntity.DataBean>("book_entity")
        tvChapterCount.text = String.format(
            ResourcesUtil.getString2(R.string.bookcity_total_chapter),
            bookEntity?.chapterCount
        )
    }

}
