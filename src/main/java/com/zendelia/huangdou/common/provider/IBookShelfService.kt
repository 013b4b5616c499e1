package com.zendelia.huangdou.common.provider

import android.app.Activity

import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.net.retrofit.multipart.PutRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

/**
 * 书架接口
 */
interface IBookShelfService : IServiceProvider {

    fun getBookShelfPage() : RouteBuilder

    fun getBookInfo(bookId : Long) : GetRequest

    fun createBookShelfView(activity: Activity): PageView2

    /**
     * 加入书架 - bookId： 必填
     * bookName：必填
     * currentChapterId: 默认 -1 (章节ID)
     * currentChapterNo: 默认 -1 (章节序号)
     * currentChapterName: 默认 "" (章节标题)
     */
    fun addBookShelf(bookId : Long, bookName : String, currentChapterId : Long = -1, currentChapterNo : Int = -1,currentChapterName : String = "") : MultipartRequest

    /**
     * 获取阅读信息 - bookId： 必填
     * chapterNo： 当前章节序号
     * isAddBookShelf： 是否加入书架
     */
    fun getBookReadInfo(bookId : Long, chapterNo : Int,isAddBookShelf : Int) : PutRequest
}
