/*
 * Every callback has an empty default body, so an implementer overrides only the events it
 * handles.
 */
package com.zendelia.lib.businessweak.paging

/**
 * Paging events of a [PagingHelper]: a refresh or a next page starts, and each ends; all optional.
 */
interface PagingListener {
    fun onRefresh() {}

    fun onLoadMore() {}

    fun onReset() {}

    fun onEnd() {}

    fun onFinish() {}

    fun onFail() {}
}
