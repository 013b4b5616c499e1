package com.zendelia.huangdou.nativead.linkcheck

object LinkChecker {

    fun isInternalUrl(url: String): Boolean {
        // Any URL containing "activity" anywhere, even in a query, counts as internal.
        return url.contains("activity") or url.contains("192.168.0.140:8080")
    }
}
