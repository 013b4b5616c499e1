/*
 * Takes a video uuid and reports it on the UI thread through PlayInspireVideoResultRunnable.
 */
package com.zendelia.huangdou.nativead.page

class PlayInspireVideoCallback(
    val processor: PlayInspireVideoRunnable
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        processor.callAndroid.activity.runOnUiThread(
            PlayInspireVideoResultRunnable(
                this,
                uuid
            )
        )
    }
}
