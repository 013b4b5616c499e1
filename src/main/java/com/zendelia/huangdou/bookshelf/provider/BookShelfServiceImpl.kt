/*
 * Implements IBookShelfService and registers it with ARouter under a path, so other modules can
 * look it up without depending on this one. It has no fields, and each method forwards straight to
 * BookShelfApi for requests or BookShelfRouter for pages.
 */
package com.zendelia.huangdou.bookshelf.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.bookshelf.route.BookShelfRouter
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.net.retrofit.multipart.PutRequest
import com.zendelia.lib.route.RouteBuilder
import unnamed.BookShelfApi

@Route(path = "/bookshelf/bookshelfService")
class BookShelfServiceImpl : IBookShelfService {


    /**
     * Passes all three arguments unchanged to getReadChapterRequest; isAddBookShelf stays an Int
     * flag.
     */
    override fun getBookReadInfo(bookId: Long, chapterNo: Int, isAddBookShelf: Int): PutRequest {
        return BookShelfApi
            .getReadChapterRequest(bookId, chapterNo, isAddBookShelf)
    }

    /**
     * Builds its request with reportReadProgress, passing the five arguments in the same order.
     */
    override fun addBookShelf(
        bookId: Long,
        bookName: String,
        currentChapterId: Long,
        currentChapterNo: Int,
        currentChapterName: String
    ): MultipartRequest {
        return BookShelfApi
            .reportReadProgress(bookId, bookName, currentChapterId, currentChapterNo, currentChapterName)
    }

    /**
     * Returns the checkBookShelf request for this book id.
     */
    override fun getBookInfo(bookId: Long): GetRequest {
        return BookShelfApi.checkBookShelf(bookId)
    }

    override fun getBookShelfPage(): RouteBuilder {
        return BookShelfRouter.readHisRoute()
    }

    /**
     * Navigates right away through BookShelfRouter rather than returning a builder.
     */
    override fun createBookShelfView(activity: Activity): PageView2 {
        return BookShelfRouter.getBookShelfFragment(activity)
    }

}
