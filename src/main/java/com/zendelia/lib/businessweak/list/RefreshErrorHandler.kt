/*
 * When a refresh fails and the callback does not claim the error, shows a message if items are
 * already listed, else an error state.
 */
package com.zendelia.lib.businessweak.list

/**
 * 刷新失败后的处理
 */
internal class RefreshErrorHandler(private val helper: RefreshAndLoadMoreHelper) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        if (helper.callback.handleError(true, code, message)) return
        if (helper.adapter.data.size > 0) {
            helper.pageLoader.showMessage(message)
        } else {
            helper.cacheTimer.showError(code, message)
        }
    }
}
