/*
 * Sends the uuid to the web page as JSON shaped like {"uuid": value} under the videoTransId event,
 * in the same form as the inspire video report.
 */
package com.zendelia.huangdou.nativead.page

import com.google.gson.JsonObject

class PlayTurntableVideoResultRunnable(
    val processor: PlayTurntableVideoCallback,
    val uuid: String
) : Runnable {
    override fun run() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uuid", uuid)
        processor.processor.callAndroid.callJs(
            "videoTransId",
            jsonObject.toString()
        )
    }
}
