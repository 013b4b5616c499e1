/*
 * Checks lib's request builders against the local echo server from start, which NetManager points
 * at, with a common channel param, before every test. Each test builds a request and sends it
 * through send. It then asserts on the echoed text, or on the "code:message" that an error
 * produces. stop shuts the server down after each test.
 */
package com.zendelia.lib.net

import com.sun.net.httpserver.HttpServer
import com.zendelia.lib.LibTestApplication
import com.zendelia.lib.idleUntil
import com.zendelia.lib.localServer
import com.zendelia.lib.net.retrofit.ApiClient
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApplication::class)
class RequestTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * The server's handler reads this field at each exchange, so a test can change it before
     * sending.
     */
    private var status = 200

    /** What a request finished with: the body on success, or "code:message" on error. */
    private class Result : Callback<String>() {
        /**
         * Stays null until one of the callbacks fires, and send waits on that.
         */
        var outcome: String? = null
        /**
         * The whole body, read as a string, is the value passed to onResponse.
         */
        override fun parseResponse(response: Response<ResponseBody>): String? = response.body()?.string()
        override fun onResponse(t: String) {
            outcome = t
        }

        override fun onError(exceptionCode: Int, message: String) {
            outcome = "$exceptionCode:$message"
        }
    }

    @Before
    fun start() {
        // The server echoes what it got: method, path with query, the token header and the body.
        server = localServer { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            status to "${ex.requestMethod} ${ex.requestURI} token=${ex.requestHeaders.getFirst("token")} $body"
        }
        base = "http://127.0.0.1:${server.address.port}/"
        val config = ApiClient.Builder().setBaseUrl(base).build()
        // The common params go into every request; the GET test expects this one as channel=test
        // in the query.
        config.commonParams["channel"] = "test"
        NetManager.setHttpConfig(config)
    }

    @After
    fun stop() = server.stop(0)

    private fun send(request: BaseRequest<*>): String {
        val result = Result()
        request.execute(result)
        // execute returns before the answer arrives; idleUntil pumps the main looper until a
        // callback stores an outcome, or fails after 10 s, so the !! never meets null.
        idleUntil { result.outcome != null }
        return result.outcome!!
    }

    @Test
    fun getSendsItsParamsHeadersAndTheCommonParams() {
        val outcome = send(NetManager.createGetRequest(base + "book/list").addParam("page", "2").addHeader("token", "t1"))
        // The echo begins with the method and the request URI, so the query shows after the "?".
        assertTrue(outcome, outcome.startsWith("GET /book/list?"))
        assertTrue(outcome, outcome.contains("page=2") && outcome.contains("channel=test") && outcome.contains("token=t1"))
    }

    @Test
    fun eachBodyBuilderSendsItsMethodAndBody() {
        val json = NetManager.createFormRequest(base + "login").putString("phone", "13800000000")
        // getFirst gives null when no token header was sent, hence token=null before the body.
        assertTrue(send(json).startsWith("POST /login token=null {\"phone\":\"13800000000\""))
        val form = NetManager.createFormRequest(base + "feedback").putString("text", "hi")
        form.isEnabled = false
        assertTrue(send(form).contains("name=\"text\""))
        assertTrue(send(NetManager.createApiRequest(base + "shelf").putParam("bookId", "7")).startsWith("PUT /shelf token=null {\"bookId\":\"7\""))
        assertTrue(send(NetManager.createDownloadRequest(base + "shelf").addParam("bookId", "7")).startsWith("DELETE /shelf?"))
    }

    @Test
    fun anHttpErrorStatusIsAServerError() {
        // The handler reads the field, so this request is answered with 500, and the test expects
        // error code -4.
        status = 500
        assertTrue(send(NetManager.createGetRequest(base + "task")).startsWith("-4:"))
    }

    @Test
    fun aRefusedConnectionIsAConnectError() {
        // Opening and at once closing a socket on port 0 yields a port nothing listens on, so the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals("-2:连接服务器失败", send(NetManager.createGetRequest("http://127.0.0.1:$closedPort/task")))
    }
}
