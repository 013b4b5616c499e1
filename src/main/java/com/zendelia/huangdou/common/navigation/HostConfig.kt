/*
 * Returns UrlConfig's static host, the same value BannerApi.getStaticBaseUrl gives.
 */
package com.zendelia.huangdou.common.navigation

import com.zendelia.huangdou.common.ads.UrlConfig

/**
 * The host that relative links from the backend (award pages and downloads) are resolved against.
 */
object HostConfig {
    fun getHost(): String = UrlConfig.staticBaseUrl
}
