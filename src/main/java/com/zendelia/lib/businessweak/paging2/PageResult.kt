/*
 * Holds one page of query results together with paging counters and top/bottom markers.
 */
package com.zendelia.lib.businessweak.paging2

abstract class PageResult<T> {

    var current = 0

    var pages = 0

    var size = 0

    var slide = 0

    var total = 0

    var top = ""

    var bottom = ""

    @Deprecated("已废弃")
    var hasMore = current <= pages

    var records = arrayListOf<T>()

    var orders = arrayListOf<Any>()
}
