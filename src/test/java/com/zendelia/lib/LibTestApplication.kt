/*
 * Gives lib's Robolectric tests an Application that runs LibApplication's set-up and then the
 * router's, plus two helpers. localServer answers HTTP on a free local port, and idleUntil pumps
 * the main looper until a condition holds.
 */
package com.zendelia.lib

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zendelia.lib.core.common.application.LibApplication
import com.zendelia.lib.route.RouteInitializer
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.net.InetSocketAddress

/**
 * The app's start as far as lib reaches: LibApplication's set-up, then the router, as the app's
 * Application does.
 */
class LibTestApplication : LibApplication() {
    override fun onCreate() {
        super.onCreate()
        RouteInitializer.init(this, false)
    }
}

/** A server on 127.0.0.1 whose handler answers (status, body) for each exchange. */
fun localServer(handler: (HttpExchange) -> Pair<Int, String>): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 lets the system pick a free port, which callers read back from address.port; with
        // no executor set, exchanges run one at a time on the server's own thread.
        createContext("/") { exchange ->
            val (status, body) = handler(exchange)
            val bytes = body.toByteArray()
            // An empty body gives length 0, which HttpServer treats as chunked; closing the stream
            // ends it.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

/** Runs the main looper until done() holds, while background work (network, Rx) finishes. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Checked only after done() fails, so a condition already true returns at once; otherwise
        // it throws IllegalStateException after 10 s.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
