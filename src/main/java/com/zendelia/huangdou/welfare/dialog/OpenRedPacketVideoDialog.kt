/*
 * Plays a rewarded video ad and then claims a cash reward for a task, showing the amount in a
 * result dialog. playVideoAd shows loading, requests an ad for the SIGN_IN_INSPIRE_VEDIO sense and
 * attaches callbacks. The callback's onError path hands the ad uuid and the caller's index to
 * requestRedPacket, which calls WelfareApi.syncAwardById. taskId is a lateinit field read there,
 * so it must be assigned first, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.zendelia.huangdou.welfare.dialog

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi

/**
 * 看视频增加提现金
 */
@Deprecated("1.2.6.0废弃")
class OpenRedPacketVideoDialog : BaseViewFragment() {

    //任务ID
    private lateinit var taskId: String

    /**
     * index is not used by the request itself; it is only passed on to the result dialog.
     */
    private  fun requestRedPacket( index: Int ,uuid : String){
        WelfareApi.syncAwardById(taskId, uuid)
            .setLifecycleOwner(lifecycleOwner)
            .execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                // The base handling runs first, then the server message is shown as a toast.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    showToast(message)
                }

                override fun onSuccess(data: CashReward) {
                    // A successful HTTP response can still carry result false, which is treated as
                    // a failed claim.
                    if (data.result) {

                        // Posts Unit on both buses so observers reload the coin balance and the
                        // task list.
                        BusEvents.updateUserCoinsEvent().post(Unit)
                        BusEvents.refreshTaskListEvent().post(Unit)

                        // cash is turned into text by the string template. The result dialog is
                        // shown before this dialog closes.
                        OpenRedPacketResultDialog(index ,"${data.cash}").showDialog((context as FragmentActivity).supportFragmentManager)
                        dismissSafely()
                    } else {
                        showToast(getString(R.string.welfare_fail_get_award))
                    }
                }
            })
    }

    /**
     * index is carried through the ad callbacks unchanged to requestRedPacket.
     */
    internal fun playVideoAd(index: Int) {
        showLoading()

        // The loading shown above is hidden by markFinished, onFail, a null slot or a load error;
        // the onError callback below does not hide it.
        AdManager.getInstance().loadAd(
            getSafeActivity(),
            AdSense.SIGN_IN_INSPIRE_VEDIO,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means no ad is available, so it is handled like a load failure.
                    if (adSlot != null) {

                        adSlot.setCallbackStub(object : AdCallbackStub() {
                            // The ad's uuid is sent along with the reward request
                            override fun onError(
                                advert: Advert,
                                material: AdvertMaterial?,
                                isReward: Boolean,
                                uuid: String,
                                extra: String?
                            ) {
                                super.onError(advert, material, isReward, uuid, extra)
                                // The reward request and the completion click event are both
                                // issued from this callback.
                                requestRedPacket(index ,uuid)
                                EventReporter.getInstance()
                                    .addEvents(
                                        ButtonClickEvent(
                                            ButtonCodeForm.BUTTON_OPEN_RED_PACKET_VIDEO_AD_COMPLETE,
                                            ButtonBehavior.CLICK
                                        )
                                    )
                            }

                            override fun markFinished(
                                advert: Advert,
                                material: AdvertMaterial?
                            ) {
                                super.markFinished(advert, material)
                                hideLoading()
                            }

                            // Playback failures only toast and never request a reward.
                            override fun onFail(message: String?) {
                                super.onFail(message)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                            }


                        })
                    } else {
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                override fun onError(code: Int, message: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }
            })
        // This is reported right after loadAd is called, before any result arrives, so it is
        // counted even when the ad fails to load.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_SHARE_RED_PACKET_PLAY_VIDEO_AD,
                ButtonBehavior.CLICK
            )
        )
    }

}
