/*
 * Fixes the backend base URLs once, on first use of the object. The app.backend.url system
 * property is used if set, otherwise the URL is picked by the EnvConfig environment. Relative
 * paths are then prefixed with the static base.
 */
package com.zendelia.huangdou.common.ads

import android.text.TextUtils
import com.zendelia.huangdou.common.tool.EnvConfig

object UrlConfig {
    // The system property app.backend.url (the backend stand-in in stubs/backend) wins in every env.
    val adBaseUrl = System.getProperty("app.backend.url") ?:
        chooseUrlByEnv(
            "https://ad-api.test.example/",
            "https://ad-api.test.example/",
            "https://api.release.example/"
        )

    val staticBaseUrl = System.getProperty("app.backend.url") ?: chooseUrl("https://static-test.example/", "https://static.release.example/")


    private fun chooseUrl(testUrl: String, releaseUrl: String): String {
        return if (EnvConfig.isRelease()) releaseUrl else testUrl
    }

    /**
     * Dev is checked first, then test, and any other environment falls back to release.
     */
    private fun chooseUrlByEnv(devUrl: String, testUrl: String, releaseUrl: String): String {
        if (EnvConfig.isDev()) {
            return devUrl
        }
        return if (EnvConfig.isTest()) testUrl else releaseUrl
    }

    /**
     * A relative path like "img/a.png" becomes staticBaseUrl + "img/a.png". Empty strings and
     * anything starting with "http", which includes "https", come back unchanged.
     */
    fun resolveUrl(url: String): String {
        return if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            url
        } else {
            staticBaseUrl + url
        }
    }
}
