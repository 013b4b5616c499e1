/*
 * Shows a bottom dialog that offers a rewarded video in exchange for a period without reading ads.
 * The close icon only dismisses the dialog. The text button calls showRewardAd, which shows
 * loading on the hosting MyBaseActivity, requests an ad for the NO_READ_AD_INSPIRE_VIDEO placement
 * and attaches a callback stub to the returned slot. A verified reward reports a click event,
 * saves a NoReadAdEntity for the current user with a deadline on the ElapsedTimer clock, posts
 * false on the read-ad control bus and dismisses. Load or playback failures only hide loading and
 * show a retry toast.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.bookcity.R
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
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.NoReadAdEntity
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.ElapsedTimer

class NoAdCompainDialog : BottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.bookcity_no_ad_compain_dialog
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initEvents() {
        super.initEvents()
        // Views are found through requireView(), so this must run after the layout is inflated; a
        // missing id would fail when onClick is set.
        val close = requireView().findViewById<ImageView>(R.id.close)
        close.onClick {
            dismissSafely()
        }
        val fobidAd = requireView().findViewById<TextView>(R.id.fobidAd)
        fobidAd.onClick {
            showRewardAd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showRewardAd() {
        (context as MyBaseActivity).run {
            showLoading("")
            AdManager.getInstance().loadAd(context, AdSense.NO_READ_AD_INSPIRE_VIDEO, object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means no ad was returned and is handled the same way as a
                    // request error.
                    if (adSlot != null) {
                        adSlot.callbackStub = object : AdCallbackStub() {

                            override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                                super.markFinished(advert, material)
                                dismissLoading()
                            }

                            override fun onError(advert: Advert, material: AdvertMaterial?, verify: Boolean, uuid: String, rewardName: String) {
                                super.onError(advert, material, verify, uuid, rewardName)
                                // Only a verified result grants the privilege; an unverified one
                                // returns without writing the record or dismissing the dialog.
                                if (!verify) {
                                    return
                                }
                                EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEE_READ_NO_AD_INSPIRE_VIDEO_OK, ButtonBehavior.VISIT))
                                val noReadAdEntity = NoReadAdEntity()
                                noReadAdEntity.userId = UserPrefs.getUserUuid()
                                // the ad-free privilege lasts 15 minutes
                                noReadAdEntity.deadLine = ElapsedTimer.getInstance().elapsedMillis + 900000L
                                MyDatabase.getInstance(context).noReadAdEntityDao().insertEntityByReplace(noReadAdEntity)
                                BusEvents.readAdControlEvent().post(false)
                                ToastUtil.showCustom("已开启免广告特权")
                                dismissSafely()
                            }

                            override fun onFail(message: String) {
                                super.onFail(message)
                                dismissLoading()
                                // Playback failure leaves the dialog open, so the user can tap the
                                // button again.
                                showToast("视频播放失败，请稍后再试")
                            }
                        }
                    } else {
                        dismissLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                // This is the failure of the request itself, separate from onFail, which is
                // reported through the stub after a slot was returned.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    dismissLoading()
                    showToast("视频播放失败，请稍后再试")
                }

            })
        }
    }

}
