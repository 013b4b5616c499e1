/*
 * Loads a video ad for the web page, choosing the ad sense from downloadState's type, and reports
 * the uuid it gets back through PlayInspireVideoCallback.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.nativead.model.DownloadState

class PlayInspireVideoRunnable(
    val callAndroid: InnerLinkActivity.CallAndroid,
    val downloadState: DownloadState?
) : Runnable {
    override fun run() {
        // pick the ad sense from the type passed by the page
        val inspireVideoAdSiteProvider = when (downloadState?.type) {
            2 -> {
                val key = AdSense.FRAGMENT_LUCKDRAW_INSPIRE_VIDEO_AD
                key
            }
            3 -> {
                val key = AdSense.APP_SHARE_RED_PACKET_INSPIRE_VIDEO_AD
                key
            }
            4 -> {
                val key = AdSense.TURNTABLE_DOUBLE_INSPIRE_VIDEO
                key
            }
            else -> {
                val key = AdSense.TURNTABLE_INSPIRE_VIDEO
                key
            }
        }
        InnerLinkActivity.loadAdFor(
            callAndroid.activity,
            inspireVideoAdSiteProvider,
            PlayInspireVideoCallback(this)
        )
    }
}
