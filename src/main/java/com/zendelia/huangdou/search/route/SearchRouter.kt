/*
 * Builds routes to the search page and its result page, which receives the keywords under
 * search_kwords.
 */
package com.zendelia.huangdou.search.route

import com.zendelia.lib.route.RouteBuilder

object SearchRouter {
    fun searchRoute(): RouteBuilder {
        return RouteBuilder("/search/search")
    }

    fun searchResultRoute(kwords: String): RouteBuilder {
        return RouteBuilder("/search/search/result").apply { withString("search_kwords", kwords) }
    }

}
