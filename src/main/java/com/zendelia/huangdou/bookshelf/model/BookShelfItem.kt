/*
 * Models one page of bookshelf results: a PageResult whose entries are ItemData objects, each a
 * mutable holder for a book's details, reading position and two boolean flags.
 */
package com.zendelia.huangdou.bookshelf.model

import com.zendelia.lib.businessweak.paging2.PageResult

class BookShelfItem : PageResult<BookShelfItem.ItemData>() {

    class ItemData {
        var bookId: Long = 1L
        var coverUrl: String = ""
        var bookName: String = ""
        var authorName: String = ""
        var moneyBook: Int = 0
        var finished: Int = 0
        var currentChapterName: String = ""
        var currentChapterNo = 0
        var currentChapterId = 1L
        var isAdView: Boolean = false
        var checked = false
    }

}
