/*
 * Gives Kotlin and Java callers one place to read the configured hosts. Each helper reads the
 * UrlConfig property again on every call.
 */
package com.zendelia.huangdou.common

/**
 * The app's hosts under the name most callers use: its UrlConfig is ads.UrlConfig itself, and the
 * helpers below read from it.
 */
object BannerApi {
    @JvmField
    val UrlConfig = com.zendelia.huangdou.common.ads.UrlConfig

    /**
     * The API host, e.g. for APK links the backend gives as paths.
     */
    @JvmStatic
    fun getBaseUrl(): String = UrlConfig.adBaseUrl

    /**
     * The static-files host, the same value that h5BaseUrl returns.
     */
    @JvmStatic
    fun getStaticBaseUrl(): String = UrlConfig.staticBaseUrl

    /**
     * The host of the in-app H5 pages; they are served beside the static files, so a page route
     * such as "#/invitationPage" follows it directly.
     */
    @JvmStatic
    fun h5BaseUrl(): String = UrlConfig.staticBaseUrl
}
