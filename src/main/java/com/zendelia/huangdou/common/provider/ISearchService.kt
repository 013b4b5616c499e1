/*
 * Supplies the search page route to other modules.
 */
package com.zendelia.huangdou.common.provider

import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

interface ISearchService : IServiceProvider {

    fun getSearchPage() : RouteBuilder
}
