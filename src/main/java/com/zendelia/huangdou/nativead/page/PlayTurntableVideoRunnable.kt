/*
 * Loads a turntable video ad with the fixed TURNTABLE_INSPIRE_VIDEO sense and reports its uuid
 * through PlayTurntableVideoCallback.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.huangdou.common.ad.config.AdSense

class PlayTurntableVideoRunnable(
    val callAndroid: InnerLinkActivity.CallAndroid
) : Runnable {
    override fun run() {
        InnerLinkActivity.loadAdFor(
            callAndroid.activity,
            AdSense.TURNTABLE_INSPIRE_VIDEO,
            PlayTurntableVideoCallback(this)
        )
    }
}
