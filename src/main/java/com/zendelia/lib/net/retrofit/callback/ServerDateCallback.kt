/*
 * Parses each response by storing the server's Date header time in ElapsedTimer, then returning
 * the raw body text.
 */
package com.zendelia.lib.net.retrofit.callback

import com.zendelia.lib.net.retrofit.ElapsedTimer
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

abstract class ServerDateCallback : Callback<String>() {
    @Throws(IOException::class)
    override fun parseResponse(response: Response<ResponseBody>): String? {
        // An absent or unparseable Date header gives null, which leaves the timer unchanged.
        val date = response.headers().getDate("Date")
        if (null != date) { //毫秒级，服务器时间
            val serverTime = date.time
            ElapsedTimer.getInstance().elapsedMillis = serverTime
        }
        val body = response.body()
        return body?.string()
    }
}
