/*
 * Handles the result of a rewarded ad request made from a chapter-end view. If a slot comes back,
 * a playback callback is attached to it. If the slot is null or the request fails, the business
 * view's loading indicator is hidden and a failure toast is shown. The inner callback then handles
 * playback events: it hides loading when playback finishes or fails. When an error callback
 * arrives with verified set, it passes the chapter info and uuid to the view's award method and
 * reports a click event tagged with the book id.
 */
package com.zendelia.huangdou.bookcity.widegt

import com.zendelia.huangdou.bookcity.entity.ChapterEndInfo
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.adcore.model.BookIndexParam
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil

class ChapterEndAdRequestListener(
    private val view: ChapterEndView,
    private val businessView: BusinessView,
    private val info: ChapterEndInfo,
    private val bookId: Int
) :
    AdManager.AdRequestListener() {
    override fun onResult(slot: AdSlot?) {
        if (slot != null) {
            // Loading is not hidden on this branch; the attached callback hides it later, when
            // playback finishes or fails.
            slot.setCallbackStub(AdPlayCallback())
        } else {
            businessView.hideLoading()
            ToastUtil.showCustom("视频播放失败，请稍后再试")
        }
    }

    override fun onError(code: Int, message: String) {
        businessView.hideLoading()
        ToastUtil.showCustom("视频播放失败，请稍后再试")
    }

    private inner class AdPlayCallback : AdCallbackStub() {
        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
            super.markFinished(advert, material)
            businessView.hideLoading()
        }

        override fun onError(
            advert: Advert,
            material: AdvertMaterial?,
            verified: Boolean,
            uuid: String,
            extra: String?
        ) {
            super.onError(advert, material, verified, uuid, extra)
            // An unverified error stops after the superclass handling, so no award is granted and
            // no event is reported.
            if (!verified) {
                return
            }
            view.receiveAwardFor(info, uuid)
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_GET_AWARD, ButtonBehavior.CLICK)
                        .apply { addParam(BookIndexParam(bookId)) }
                )
        }

        override fun onFail(errorMessage: String?) {
            super.onFail(errorMessage)
            businessView.hideLoading()
            ToastUtil.showCustom("视频播放失败，请稍后再试")
        }
    }
}
