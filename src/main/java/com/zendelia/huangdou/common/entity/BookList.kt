/*
 * Holds one page of book entries through PageResult, with each DataBean a mutable row whose
 * reading-progress fields default to zero.
 */
package com.zendelia.huangdou.common.entity

import com.zendelia.lib.businessweak.paging2.PageResult

/**
 * 书籍列表
 */
class BookList : PageResult<BookList.DataBean>() {

    /**
     * moneyBook defaults to 1, unlike the zero-valued progress fields.
     */
    data class DataBean(
        var authorName: String,
        var coverUrl: String,
        var description: String,
        var finished: Int,
        var id: Long,
        var name: String,
        var wordCount: String,
        var hot: String,
        var readChapterId: Long = 0L,
        var readChapterNo: Int = 0,
        var moneyBook: Int = 1  //是否付费书籍
    )
}
