/*
 * Ad callback bound to an InnerLinkAdRequestListener and sharing that listener's uuidRef. onError
 * writes the uuid it receives into uuidRef, and a later onClick passes that stored value to
 * onUuid. Finishing or failing the ad hides the activity's loading indicator, and a failure also
 * shows a playback-failure toast.
 */
package com.zendelia.huangdou.nativead.page

import android.text.TextUtils
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub

class InnerLinkAdCallback(
    private val listener: InnerLinkAdRequestListener
) : AdCallbackStub() {
    override fun onClick(advert: Advert, material: AdvertMaterial?) {
        super.onClick(advert, material)
        // TextUtils.isEmpty is true for null too, so the !! below only runs on a non-empty value.
        if (!TextUtils.isEmpty(listener.uuidRef.element)) {
            listener.onUuid(listener.uuidRef.element!!)
        }
    }

    override fun onError(
        advert: Advert,
        material: AdvertMaterial?,
        actImp: Boolean,
        uuid: String,
        s: String?
    ) {
        super.onError(advert, material, actImp, uuid, s)
        // keep the uuid so it can be handed on later
        listener.uuidRef.element = uuid
    }

    override fun markFinished(advert: Advert, material: AdvertMaterial?) {
        super.markFinished(advert, material)
        listener.activity.hideLoading()
    }

    override fun onFail(s: String?) {
        super.onFail(s)
        listener.activity.hideLoading()
        listener.activity.showToast("视频播放失败，请稍后再试")
    }
}
