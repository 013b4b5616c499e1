/*
 * Handles the outcome of an ad request for InnerLinkActivity. A returned slot gets an
 * InnerLinkAdCallback bound to this listener, which gives that callback uuidRef and onUuid. A null
 * slot or a request error hides loading and shows a playback-failure toast.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import kotlin.jvm.internal.Ref

class InnerLinkAdRequestListener(
    val activity: InnerLinkActivity,
    val uuidRef: Ref.ObjectRef<String>,
    val onUuid: (uuid: String) -> Unit
) : AdManager.AdRequestListener() {
    override fun onResult(adSlot: AdSlot?) {
        if (adSlot != null) {
            adSlot.callbackStub = InnerLinkAdCallback(this)
        } else {
            activity.hideLoading()
            activity.showToast("视频播放失败，请稍后再试")
        }
    }

    override fun onError(code: Int, message: String) {
        activity.hideLoading()
        activity.showToast("视频播放失败，请稍后再试")
    }
}
