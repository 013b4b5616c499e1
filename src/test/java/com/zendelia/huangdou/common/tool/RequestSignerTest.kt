/*
 * Records the headers of two requests sent through NetworkManager to a local HTTP server: a
 * signed-in user's POST and an anonymous GET. It then checks the signing headers on each. The
 * expected sign is rebuilt from the timestamp each request actually sent, so the check does not
 * depend on the clock.
 */
package com.zendelia.huangdou.common.tool

import com.sun.net.httpserver.Headers
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.lib.localServer
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RequestSignerTest {

    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes, two digits per byte: a byte 0x0a gives "0a",
     * and the digest is always 32 characters.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun theSignCoversTimePathAndBusinessTypeAndTheTokenOnlyForAUsersRequest() {
        UserPrefs.token = "t-1"
        val seen = mutableListOf<Headers>()
        // The handler records the headers and answers code 0 with string data, so each request
        // completes and reaches its callback.
        val server = localServer { seen += it.requestHeaders; 200 to """{"code":0,"message":"","data":"ok"}""" }
        val url = "http://127.0.0.1:${server.address.port}/YOUR_APP_IDa/b"
        val ignore = object : StringDataCallback() {
            override fun onStringData(data: String) {}
        }
        NetworkManager.requestText("$url?q=1", true, true, false).execute(ignore) // a user's POST
        // Waiting between the two requests fixes the order that the destructuring below relies on,
        // with the POST first.
        waitUntil { seen.size == 1 }
        NetworkManager.createRequest(url, false, false).execute(ignore) // an anonymous GET
        waitUntil { seen.size == 2 }
        server.stop(0)
        val (post, get) = seen
        assertEquals("t-1", post.getFirst("token"))
        assertNull(get.getFirst("token"))
        // The anonymous GET sends no token header, and its signed text carries the token field
        // with nothing after the equals sign.
        for ((headers, token) in listOf(post to "t-1", get to "")) {
            assertEquals("android", headers.getFirst("platform"))
            assertEquals("YOUR_APP_KEY", headers.getFirst("businessType"))
            // the query is left out of the signed path
            val plain = "timestamps=${headers.getFirst("timestamps")}&token=$token&path=/$url" +
                "&businessType=YOUR_APP_KEY&key=YOUR_SIGN_KEY"
            assertEquals(md5(plain), headers.getFirst("sign"))
        }
    }
}
