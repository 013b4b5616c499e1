package com.zendelia.huangdou.common.callback

import org.json.JSONObject

abstract class BooleanResponseCallback(enabled: Boolean = false) : ApiErrorHandler(enabled) {

    /**
     * A failure response without a boolean "data" reads it as false and still reaches
     * handleErrorCode.
     */
    override fun handleData(data: String) {
        val json = JSONObject(data)
        val code = json.getInt("code")
        val msg = json.getString("message")
        val result = json.optBoolean("data")
        if (code == 0) {
            onResult(result)
            return
        }
        handleErrorCode(code, msg)
    }

    abstract fun onResult(result: Boolean)
}
