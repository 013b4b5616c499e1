/*
 * Registers an ARouter service that gives other modules the search page route through
 * ISearchService, so they need not reference SearchRouter.
 */
package com.zendelia.huangdou.search.provider

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.provider.ISearchService
import com.zendelia.huangdou.search.route.SearchRouter
import com.zendelia.lib.route.RouteBuilder

@Route(path = "/search/searchService")
class SearchServiceImpl : ISearchService {
    override fun getSearchPage(): RouteBuilder {
        return SearchRouter.searchRoute()
    }
}
