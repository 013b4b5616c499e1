/*
 * Applies a refresh page: an empty page shows the empty state; otherwise its items replace the
 * list unless the callback claims them.
 */
package com.zendelia.lib.businessweak.list

import com.zendelia.lib.businessweak.paging2.PageResult2

/**
 * 刷新成功后的处理
 */
internal class RefreshSuccessHandler(private val helper: RefreshAndLoadMoreHelper) : Function1<PageResult2<*>, Unit> {
    override fun invoke(result: PageResult2<*>) {
        helper.setData(result)
        if (result.list.isEmpty()) {
            helper.callback.handleData(true, result)
            helper.cacheTimer.showEmpty()
        } else {
            if (!helper.callback.handleData(true, result)) {
                // Posted, so the replacement runs after showContent below.
                helper.recyclerView.post { helper.adapter.setNewData(result.list) }
            }
            helper.cacheTimer.showContent()
            // A nextPage of -1 marks the last page, so load-more is ended.
            if (result.nextPage == -1) {
                helper.loadMoreEnd()
            }
        }
    }
}
