/*
 * Builds route descriptors for two common pages: a network-error page with no parameters, and an
 * ad web-detail page that carries the advert and its material as serializable extras.
 */
package com.zendelia.huangdou.common.adclick

import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.lib.route.RouteBuilder

object PageRoutes {
    fun netErrorPage(): RouteBuilder {
        return RouteBuilder("/common/netError")
    }

    fun advertDetailPage(advert: Advert,advertMaterial:AdvertMaterial): RouteBuilder {
        val build = RouteBuilder("/common/ad/webDetail")
        with(build) {
            withSerializable("COMMON_PARAMS_ADVERT", advert)
            withSerializable("COMMON_PARAMS_ADVERTMATERIAL",advertMaterial)
        }
        return build
    }
}
