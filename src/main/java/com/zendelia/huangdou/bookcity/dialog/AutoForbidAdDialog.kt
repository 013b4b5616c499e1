/*
 * Shows a centered dialog that offers a video ad in exchange for a period without reading ads.
 * initView styles the video button and reports a visit, and initEvents wires the close and video
 * buttons, each reporting its click first. The video button calls showInspireAd, which shows the
 * host's loading state, requests an ad for AUTO_FORBID_INSPIRE_AD and attaches a callback stub to
 * the returned slot. saveAdFreeDeadline writes a per-user deadline row and then posts on
 * readAdControlEvent. It is reached from the stub's onError override with 15 minutes, after which
 * the dialog dismisses itself.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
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
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.ElapsedTimer
import kotlinx.android.synthetic.main.bookcity_auto_forbid_ad_dialog.*

class AutoForbidAdDialog: BottomDialog() {

    // Stores one NoReadAdEntity for the current user uuid and then posts false, so the event goes
    // out only after the insert has run.
    private fun saveAdFreeDeadline(minutes: Int) {
        val entity = NoReadAdEntity().apply {
            userId = UserPrefs.getUserUuid()
            // The deadline is counted on ElapsedTimer's clock, not wall time; for minutes = 15 it
            // adds 15 * 60 * 1000 = 900000 ms to the current elapsed value.
            deadLine = ElapsedTimer.getInstance().elapsedMillis + minutes * 60 * 1000
        }
        MyDatabase.getInstance(context).noReadAdEntityDao().insertEntityByReplace(entity)
        BusEvents.readAdControlEvent().post(false)
    }

    private fun showInspireAd() {
        // The host context must implement BusinessView, otherwise this cast throws
        // ClassCastException before any ad is requested.
        val businessView = context as BusinessView
        // Loading is shown before the request; the null-slot, request-error, onFail and
        // markFinished paths each hide it again.
        businessView.showLoading()
        AdManager.getInstance().loadAd(context, AdSense.AUTO_FORBID_INSPIRE_AD, object : AdManager.AdRequestListener() {
            override fun onResult(slot: AdSlot?) {
                // A null slot is treated like a failed request, with the same hide-and-toast
                // handling as onError below.
                if (slot != null) {
                    slot.callbackStub = object : AdCallbackStub() {
                        override fun onError(
                            advert: Advert,
                            material: AdvertMaterial?,
                            show: Boolean,
                            uuid: String,
                            msg: String?
                        ) {
                            super.onError(advert, material, show, uuid, msg)
                            saveAdFreeDeadline(15)
                            ToastUtil.show("已开启免广告特权")
                            this@AutoForbidAdDialog.dismissSafely()
                        }

                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            businessView.hideLoading()
                        }

                        override fun onFail(msg: String?) {
                            super.onFail(msg)
                            businessView.hideLoading()
                            ToastUtil.show("视频播放失败，请稍后再试")
                        }

                    }
                } else {
                    businessView.hideLoading()
                    ToastUtil.show("视频播放失败，请稍后再试")
                }
            }

            override fun onError(code: Int, message: String) {
                businessView.hideLoading()
                ToastUtil.show("视频播放失败，请稍后再试")
            }
        })
    }

    // Overrides BottomDialog's placement so this dialog sits in the center, paired with the center
    // animation style below.
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun initEvents() {
        super.initEvents()
        close.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READER_AVOID_AD_DIALOG_CLOSE_CLICK, ButtonBehavior.CLICK)
            )
            dismissSafely()
        }
        // Reports the click before the ad request, so the event is logged even when loading fails.
        seeVideo.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READER_AVOID_AD_DIALOG_CLICK_HERE, ButtonBehavior.CLICK)
            )
            showInspireAd()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bookcity_auto_forbid_ad_dialog
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the video button a rounded yellow background, with a 45 dp corner radius converted
        // to pixels.
        DrawableUtils.setRadiusBackground(
            seeVideo, ResourcesUtil.getColor(R.color.common_yellow_22),
            DimensionUtils.dpToPx(45)
        )
        // A VISIT event is reported every time the view is initialized, separate from the click
        // events in initEvents.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_READER_AVOID_AD_DIALOG, ButtonBehavior.VISIT)
        )
    }

}
