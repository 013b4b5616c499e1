/*
 * Wraps a list of BookItem under data, starting empty, not null.
 */
package com.zendelia.huangdou.search.data

class BookList {
    var data: ArrayList<BookItem> = arrayListOf()
}
