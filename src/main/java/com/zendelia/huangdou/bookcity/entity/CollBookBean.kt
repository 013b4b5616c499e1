/*
 * Holds the open book; chapters is a fixed list that is filled and changed in place.
 */
package com.zendelia.huangdou.bookcity.entity

/**
 * 阅读中的书：its id and name, and its chapters in reading order (filled when the list arrives).
 */
class CollBookBean(@JvmField val bookId: Long, @JvmField val title: String) {
    @JvmField
    val chapters: ArrayList<TxtChapter> = ArrayList()
}
