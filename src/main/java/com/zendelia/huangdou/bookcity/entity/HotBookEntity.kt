/*
 * Mutable holder for one book's id, name, cover, brief, hot and score values.
 */
package com.zendelia.huangdou.bookcity.entity

class HotBookEntity {
    var bookId: Long = 0
    var hot: Float = 0f
    var moneyBook: Int = 0
    var score: Float = 0f
    var bookName: String = ""
    var coverUrl: String = ""
    var brief: String = ""
}
