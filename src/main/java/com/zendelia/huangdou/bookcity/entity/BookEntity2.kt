/*
 * Holds one recommended book as the server sends it; name and description may be null.
 */
package com.zendelia.huangdou.bookcity.entity

/**
 * 推荐书籍（排行、章末推荐）：hots 为热度（万），hasJoinShelf 为 1 时已在书架。
 */
class BookEntity2 {
    var id: Long = 0
    var name: String? = ""
    var description: String? = ""
    var coverUrl: String = ""
    var hots: String = ""
    var hasJoinShelf: Int = 0
}
