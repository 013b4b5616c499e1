/*
 * Builds route builders for the launch module's like-setting and ad screens.
 */
package com.zendelia.huangdou.launch.router

import android.content.Intent
import com.zendelia.huangdou.common.ad.entity.AdInfo
import com.zendelia.lib.route.RouteBuilder

object RouteFactory {
    fun createLikeSettingRoute(): RouteBuilder = RouteBuilder("/launch/likeSetting")

    fun createAdRoute(adInfo:AdInfo): RouteBuilder {
        val route = RouteBuilder("/launch/ad")
        // With SINGLE_TOP and CLEAR_TOP, an existing ad activity in the task is reused and the
        // activities above it are closed.
        route.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP);
        route.withSerializable("COMMON_PARAMS_ADINFO", adInfo)
        return route;
    }
}
