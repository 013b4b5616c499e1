package com.zendelia.huangdou.bookcity.entity

/**
 * 热门搜索书籍信息
 */
data class HotSearchBookInfoEntity(
    var coverUrl: String = "",
    var genre: String = "",
    var hasJoinShelf: Int = 0,
    var name: String = "",
    var bookId: Long = 0,

)
