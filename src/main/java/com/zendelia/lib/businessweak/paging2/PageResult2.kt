/*
 * Holds one page of results with next and previous page numbers, request time, total and items.
 */
package com.zendelia.lib.businessweak.paging2

import kotlin.ReplaceWith

@Deprecated("该类被废弃了", ReplaceWith("AbsPagingEntity", "com.tywj.lib.businessweak.entity.AbsPagingEntity"))
abstract class PageResult2<T> {

    var nextPage = 0

    var prevPage = 0

    var requestTime = 0L

    var total = 0

    var list = arrayListOf<T>()
}
