package com.zendelia.lib.net.retrofit.model

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Holds the TLS trust manager and socket factory; reading either one before it is set throws.
 */
class BookInfo {
    lateinit var trustManager: X509TrustManager
    lateinit var sslSocketFactory: SSLSocketFactory
}
