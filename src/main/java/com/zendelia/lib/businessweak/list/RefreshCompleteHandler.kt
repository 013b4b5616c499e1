/*
 * Tells the helper its refresh has finished and keeps no state of its own.
 */
package com.zendelia.lib.businessweak.list

/**
 * 刷新结束后的处理
 */
internal class RefreshCompleteHandler(private val helper: RefreshAndLoadMoreHelper) : Function0<Unit> {
    override fun invoke() {
        helper.refreshComplete()
    }
}
