/*
 * One page of search results, typed as a PageResult of SearchItem, where each item describes a
 * book for display.
 */
package com.zendelia.huangdou.search.data

import com.zendelia.lib.businessweak.paging2.PageResult

class SearchResultBean : PageResult<SearchResultBean.SearchItem>() {
    /**
     * Every field defaults to zero or empty, so unset values are never null.
     */
    class SearchItem {
        var id: Long = 0
        var name: String = ""
        var description: String = ""
        var coverUrl: String = ""
        var authorName: String = ""
        var channelName: String = ""
        var genre: String = ""
        var wordCount: String = ""//字数
        var category: String = ""//分类
        var finished: Int = 0
        var chapterCount = 0
        var moneyBook = 0
    }
}
