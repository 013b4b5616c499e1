/*
 * Reads only the code and message from the envelope. On code 0 the server's message is the success
 * payload for onSuccessMessage; otherwise both go to handleErrorCode.
 */
package com.zendelia.huangdou.common.callback

import org.json.JSONObject

abstract class MessageCallback(showLoading: Boolean = false) : ApiErrorHandler(showLoading) {
    override fun onResponse(data: String) {
        val jsonObject = JSONObject(data)
        val code = jsonObject.getInt("code")
        val msg = jsonObject.getString("message")
        when (code) {
            0 -> {
                onSuccessMessage(msg)
            }

            else -> {
                handleErrorCode(code, msg)
            }
        }
    }

    abstract fun onSuccessMessage(message: String)
}
