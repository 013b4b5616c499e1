/*
 * Stores search history as one string under a fixed global cache key; loading returns empty when
 * unset.
 */
package com.zendelia.huangdou.search.history

import com.zendelia.huangdou.common.tool.CacheTool

object SearchHistory {
    fun saveHistory(value: String) {
        CacheTool.globalCache.put("search_search_history", value)
    }

    fun loadHistory(): String {
        return CacheTool.globalCache.get("search_search_history") ?: ""
    }
}
