/*
 * Paged chapter list: records holds one page of chapters and starts empty, while the counts and
 * flags describe the paging. current starts at 1 and currentPage at 0.
 */
package com.zendelia.huangdou.bookcity.entity

import com.zendelia.huangdou.common.entity.BookChapterEntity

class PageInfo {
    var total: Int = 0
    var size: Int = 0
    var bookId: Long = 0
    var currentPage: Int = 0
    var pages: Int = 0
    var records: MutableList<BookChapterEntity.Chapter> = ArrayList()
    var current: Int = 1
    var optimizeCountSql: Boolean = true
    var hitCount: Boolean = true
    var searchCount: Boolean = true
    var orders: MutableList<Any> = ArrayList()
}
