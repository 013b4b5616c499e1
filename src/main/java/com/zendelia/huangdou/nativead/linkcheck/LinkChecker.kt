package com.zendelia.huangdou.nativead.linkcheck

object LinkChecker {
    // The activity host; the system property app.backend.url (the backend stand-in) points it at this machine.
    private val activityHost = System.getProperty("app.backend.url")?.let { java.net.URI(it).authority } ?: "192.168.0.140:8080"

    fun isInternalUrl(url: String): Boolean {
        // Any URL containing "activity" anywhere, even in a query, counts as internal.
        return url.contains("activity") or url.contains(activityHost)
    }
}
