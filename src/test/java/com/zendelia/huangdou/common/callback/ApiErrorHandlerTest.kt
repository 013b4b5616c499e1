/*
 * Each test calls a throwaway local server that answers with a fixed JSON envelope, runs a request
 * through the app's network layer into a callback, and checks what reaches the callback and
 * whether a toast appears. The first test loops over server codes, the second checks that a
 * missing or null `data` still yields an error, and the third sends a request with an outdated
 * token against the real backend.
 */
package com.zendelia.huangdou.common.callback

import android.widget.TextView
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.lib.core.common.R
import com.zendelia.lib.localServer
import com.zendelia.lib.net.retrofit.NetManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ApiErrorHandlerTest {

    /** Records what the envelope callback hands its caller. */
    private class Outcome : StringDataCallback() {
        var data: String? = null
        var error: Pair<Int, String>? = null
        override fun onStringData(data: String) {
            this.data = data
        }

        override fun showError(code: Int, message: String) {
            super.showError(code, message)
            error = code to message
        }
    }

    /**
     * Returns null when no toast has been shown, so a test can compare counts before reading any
     * text.
     */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    @Test
    fun eachServerCodeIsToldToTheUserThenHandedToTheCaller() {
        var code = 0
        // The lambda reads `code` on each request, so setting `code` before a request changes the
        // answer: with `code = -40` the body is `{"code":-40,"message":"m-40","data":null}`.
        val server = localServer { 200 to """{"code":$code,"message":"m$code","data":null}""" }
        val url = "http://127.0.0.1:${server.address.port}/x"
        // A null entry means this code must show no toast. For those codes the test compares the
        // toast count from before the request with the count after it, instead of reading the
        // latest text.
        val toasts = mapOf(-101 to "参数校验失败", -40 to "访问次数受限", -30 to null, -20 to "无权限访问",
            -10 to "访问黑名单", 404 to "资源不存在", 402 to "签名校验失败", 7 to null)
        for ((c, toast) in toasts) {
            code = c
            val shown = ShadowToast.shownToastCount()
            val outcome = Outcome()
            NetManager.createGetRequest(url).execute(outcome)
            waitUntil { outcome.error != null }
            assertEquals(c to "m$c", outcome.error)
            if (toast == null) assertEquals("code $c", shown, ShadowToast.shownToastCount())
            else assertEquals(toast, latestToast())
        }
        server.stop(0)
    }

    @Test
    fun aFailureWithNoDataIsStillHandedOnUnderItsOwnCode() {
        var body = """{"code":7,"message":"m7","data":null}"""
        val server = localServer { 200 to body }
        val url = "http://127.0.0.1:${server.address.port}/x"
        var error: Pair<Int, String>? = null
        // `BooleanResponseCallback` has a result even when `data` is null. Code 7 must still go to
        // `showError` rather than `onResult`.
        NetManager.createGetRequest(url).execute(object : BooleanResponseCallback() {
            override fun onResult(result: Boolean) {}
            override fun showError(code: Int, message: String) {
                error = code to message
            }
        })
        waitUntil { error != null }
        assertEquals(7 to "m7", error)
        // The second body has no `data` key at all, and the string callback must still report code
        // 7.
        body = """{"code":7,"message":"m7"}"""
        val outcome = Outcome()
        NetManager.createGetRequest(url).execute(outcome)
        waitUntil { outcome.error != null }
        assertEquals(7 to "m7", outcome.error)
        server.stop(0)
    }

    @Test
    fun anExpiredSessionIsRenewedAndTheRequestReplayed() {
        UserPrefs.token = "expired"
        val outcome = Outcome()
        // the backend knows the user of a GET by its sign only, so the replay must be signed with the new token
        NetworkManager.createRequest("appPopup/findUserPopup").addParam("type", "2").execute(outcome)
        waitUntil { outcome.data != null || outcome.error != null }
        assertEquals("""{"isWithdraw":false}""", outcome.data)
        assertNotEquals("expired", UserPrefs.token)
    }
}
