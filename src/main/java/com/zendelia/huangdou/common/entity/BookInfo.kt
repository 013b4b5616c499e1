/*
 * Plain holder for a book and its current chapter; id defaults to -1.
 */
package com.zendelia.huangdou.common.entity

class BookInfo {
    var id: Long = -1L
    var name: String = ""
    var chapterId: Long = 1L
    var chapterNo: Int = 1
}
