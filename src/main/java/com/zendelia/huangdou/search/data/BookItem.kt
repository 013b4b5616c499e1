/*
 * One book's id and name, defaulting to 0 and empty, never null.
 */
package com.zendelia.huangdou.search.data

class BookItem {
    var bookId: Long = 0
    var bookName: String = ""
}
