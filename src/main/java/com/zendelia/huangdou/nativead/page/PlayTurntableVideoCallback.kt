/*
 * Takes a video uuid and reports it on the UI thread through PlayTurntableVideoResultRunnable.
 */
package com.zendelia.huangdou.nativead.page

class PlayTurntableVideoCallback(
    val processor: PlayTurntableVideoRunnable
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        processor.callAndroid.activity.runOnUiThread(
            PlayTurntableVideoResultRunnable(
                this,
                uuid
            )
        )
    }
}
