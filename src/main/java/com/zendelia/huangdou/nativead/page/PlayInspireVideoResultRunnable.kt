/*
 * Sends the uuid to the web page as JSON shaped like {"uuid": value} under the
 * WATCH_THE_VIDEO_SUCCESS event.
 */
package com.zendelia.huangdou.nativead.page

import com.google.gson.JsonObject

class PlayInspireVideoResultRunnable(
    val processor: PlayInspireVideoCallback,
    val uuid: String
) : Runnable {
    override fun run() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("uuid", uuid)
        processor.processor.callAndroid.callJs(
            "WATCH_THE_VIDEO_SUCCESS",
            jsonObject.toString()
        )
    }
}
