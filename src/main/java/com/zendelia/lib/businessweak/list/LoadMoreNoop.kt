/*
 * Completion action for load-more that does nothing; one shared instance.
 */
package com.zendelia.lib.businessweak.list

/**
 * 加载更多结束时不做任何处理
 */
internal object LoadMoreNoop : Function0<Unit> {
    override fun invoke() {
    }
}
