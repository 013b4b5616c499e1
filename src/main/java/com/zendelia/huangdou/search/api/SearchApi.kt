/*
 * Builds the search screens' network inputs: a keyword parameter map, a keyword book request and a
 * hot-search request.
 */
package com.zendelia.huangdou.search.api

import androidx.collection.ArrayMap
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.net.retrofit.multipart.GetRequest

object SearchApi {
    fun buildKeywordParams(keyword: String): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["keyword"] = keyword
        return params
    }

    fun fetchKeywordBooks(): GetRequest {
        return NetworkManager.createRequest("novel/books/keyword", true)
    }

    fun fetchHotSearch(): GetRequest {
        val request: GetRequest = NetworkManager.createRequest("novel/searchHot", true)
        // The hot-search request always sends display=1, while the keyword request gets no
        // parameters attached here.
        request.addParam("display", "1")
        return request
    }
}
