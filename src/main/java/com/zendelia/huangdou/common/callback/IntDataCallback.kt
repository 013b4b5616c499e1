/*
 * Parses the code/message/data envelope. On code 0 it passes the integer data field to onIntData,
 * and any other code goes to handleErrorCode. optInt yields 0 when data is missing or not numeric.
 */
package com.zendelia.huangdou.common.callback

import org.json.JSONObject

abstract class IntDataCallback(showLoading: Boolean = false) : ApiErrorHandler(showLoading) {
    override fun onResponse(data: String) {
        val jsonObject = JSONObject(data)
        val code = jsonObject.getInt("code")
        val msg = jsonObject.getString("message")
        val intVal = jsonObject.optInt("data")
        when (code) {
            0 -> {
                onIntData(intVal)
            }

            else -> {
                handleErrorCode(code, msg)
            }
        }
    }

    abstract fun onIntData(data: Int)
}
