package com.zendelia.huangdou.common.callback

import org.json.JSONObject

abstract class BooleanResponseCallback(enabled: Boolean = false) : ApiErrorHandler(enabled) {

    /**
     * "data" is read as a boolean before code is checked, so a failure response without a boolean
     * "data" throws here instead of reaching handleErrorCode.
     */
    override fun handleData(data: String) {
        val json = JSONObject(data)
        val code = json.getInt("code")
        val msg = json.getString("message")
        val result = json.getBoolean("data")
        if (code == 0) {
            onResult(result)
            return
        }
        handleErrorCode(code, msg)
    }

    abstract fun onResult(result: Boolean)
}
