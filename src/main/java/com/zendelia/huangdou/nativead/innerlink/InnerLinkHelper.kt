/*
 * Builds a route to "/nativead/innerLink" that carries the link URL, the title and the
 * ellipsis-time flag as extras. By default the title is empty and the flag is false.
 */
package com.zendelia.huangdou.nativead.innerlink

import com.zendelia.lib.route.RouteBuilder

object InnerLinkHelper {
      fun buildInnerLinkRoute(url: String, title: String ="", showEllipseTime : Boolean = false): RouteBuilder {
        return RouteBuilder(
                "/nativead/innerLink"
              ).apply {
                withString("LINK_URL", url)
                withString("TITEL_NAME", title)
                withBoolean("SHOW_ELLIPSE_TIME", showEllipseTime)
              }

    }

}
