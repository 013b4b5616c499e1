package com.zendelia.huangdou.common.callback

import org.json.JSONObject

abstract class StringDataCallback(showLoading: Boolean = false) : ApiErrorHandler(showLoading) {
    override fun onResponse(data: String) {
        val jsonObject = JSONObject(data)
        val code = jsonObject.getInt("code")
        // "data" is read before the code check; a failure body without "data" reads it as "" and
        // still reaches handleErrorCode.
        val textV = jsonObject.optString("data")
        val msg = jsonObject.getString("message")
        when (code) {
            0 -> {
                onStringData(textV)
            }

            else -> {
                handleErrorCode(code, msg)
            }
        }
    }

    abstract fun onStringData(data: String)
}
