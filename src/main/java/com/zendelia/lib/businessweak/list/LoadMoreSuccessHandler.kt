/*
 * Applies a load-more page to the helper: an empty page ends loading; otherwise its items are
 * appended unless the callback claims them.
 */
package com.zendelia.lib.businessweak.list

import com.zendelia.lib.businessweak.paging2.PageResult2

/**
 * 加载更多成功后的处理
 */
internal class LoadMoreSuccessHandler(private val helper: RefreshAndLoadMoreHelper) : Function1<PageResult2<*>, Unit> {
    override fun invoke(result: PageResult2<*>) {
        helper.setData(result)
        if (result.list.isEmpty()) {
            helper.callback.handleData(false, result)
            helper.loadMoreEnd()
        } else {
            if (!helper.callback.handleData(false, result)) {
                // Posted, so the append runs later on the view's queue.
                helper.recyclerView.post { helper.adapter.addData(result.list) }
            }
            // A nextPage of -1 means no further page.
            if (result.nextPage == -1) {
                helper.loadMoreEnd()
            } else {
                helper.loadMoreComplete()
            }
        }
    }
}
