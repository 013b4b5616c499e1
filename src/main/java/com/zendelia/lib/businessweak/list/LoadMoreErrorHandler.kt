/*
 * When load-more fails, the callback may claim the error first; otherwise load-more is marked
 * failed.
 */
package com.zendelia.lib.businessweak.list

/**
 * 加载更多失败后的处理
 */
internal class LoadMoreErrorHandler(private val helper: RefreshAndLoadMoreHelper) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        if (helper.callback.handleError(false, code, message)) return
        helper.loadMoreFail()
    }
}
