/*
 * Connects an ad request to the welfare page. When AdManager answers with a slot, an
 * AdCallbackStub is attached that runs the optional click callback on clicks, passes the ad uuid
 * to callback on errors, and dismisses loading on finish or failure. When no slot or a request
 * error comes back, loading is dismissed and a failure toast is shown at once. Every stub hook
 * calls its super first, so the stub's base behaviour runs before these additions.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil

/**
 * callback is required and receives the uuid; callback1 is optional and runs only on clicks.
 */
class WelfareAdRequestListener(
    private val context: Context?,
    private val callback: Function1<String, Unit>,
    private val callback1: Function0<Unit>?
) : AdManager.AdRequestListener() {
    /**
     * A null slot means no ad was available; loading is dismissed and the failure toast shown, and
     * no callbacks are attached.
     */
    override fun onResult(slot: AdSlot?) {
        if (slot == null) {
            // The context may be null or not a BusinessView; only a BusinessView has a loading
            // indicator to dismiss.
            if (context is BusinessView) {
                context.dismissLoading()
            }
            ToastUtil.showCustom("视频播放失败，请稍后再试")
            return
        }
        // The assignment replaces any callbackStub already on the slot, so later ad events go to
        // these hooks.
        slot.callbackStub = object : AdCallbackStub() {
            override fun onClick(advert: Advert, material: AdvertMaterial?) {
                super.onClick(advert, material)
                // The click callback is optional and is skipped when null.
                callback1?.invoke()
            }

            override fun onError(
                advert: Advert,
                material: AdvertMaterial?,
                success: Boolean,
                uuid: String,
                message: String?
            ) {
                super.onError(advert, material, success, uuid, message)
                // The ad's uuid is passed to the callback from the error hook, which also reports
                // a success flag.
                callback(uuid)
            }

            override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                super.markFinished(advert, material)
                // Finishing only dismisses loading; no toast is shown and neither callback is
                // called.
                if (context is BusinessView) {
                    context.dismissLoading()
                }
            }

            // A failed play shows the same toast as a missing slot, but unlike onError it does not
            // call callback.
            override fun onFail(reason: String?) {
                super.onFail(reason)
                if (context is BusinessView) {
                    context.dismissLoading()
                }
                ToastUtil.showCustom("视频播放失败，请稍后再试")
            }
        }
    }

    /**
     * A failed ad request behaves like a null slot: dismiss loading and show the same failure
     * toast.
     */
    override fun onError(errorCode: Int, message: String) {
        if (context is BusinessView) {
            context.dismissLoading()
        }
        ToastUtil.showCustom("视频播放失败，请稍后再试")
    }
}
