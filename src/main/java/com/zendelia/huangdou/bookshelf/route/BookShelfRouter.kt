/*
 * Holds the bookshelf route paths. Two methods return RouteBuilders for the caller to navigate,
 * while getBookShelfFragment navigates itself.
 */
package com.zendelia.huangdou.bookshelf.route

import android.app.Activity
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.route.RouteBuilder

object BookShelfRouter {

    fun readHisRoute(): RouteBuilder {
        return RouteBuilder("/bookshelf/readHis")
    }

    fun getBookShelfFragment(activity: Activity): PageView2 {
        // The cast fails if navigation yields null or something other than a PageView2.
        return RouteBuilder("/bookshelf/bookshelf").navigate(activity) as PageView2
    }


    fun editRoute(): RouteBuilder {
      return RouteBuilder("/bookshelf/edit")
    }

}
