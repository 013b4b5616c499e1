/*
 * Builds the TLS pieces an HTTP client needs from platform defaults alone. The trust manager and
 * the socket factory are made together, so both rest on the same trust store. The hostname
 * verifier is OkHttp's standard one.
 */
package com.zendelia.lib.net.retrofit.model

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Holds the TLS trust manager and socket factory; reading either one before it is set throws.
 */
class SslConfig {
    lateinit var trustManager: X509TrustManager
    lateinit var sslSocketFactory: SSLSocketFactory

    companion object {
        /**
         * The platform's default trust store, with a TLS socket factory over it.
         */
        fun defaultConfig(): SslConfig = SslConfig().apply {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // The cast selects the KeyStore overload of init. A null store means the platform's
            // default CA certificates.
            factory.init(null as KeyStore?)
            // first throws NoSuchElementException if the factory offers no X509TrustManager.
            trustManager = factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            // Null key managers send no client certificate, and a null SecureRandom takes the
            // default source.
            sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
        }

        fun hostnameVerifier(): HostnameVerifier = OkHostnameVerifier.INSTANCE
    }
}
