/*
 * Second step of the new-user guide: tapping the video button loads a rewarded ad, and the reward
 * it reports is claimed from the welfare service. The flow goes from the ad request listener, to
 * the callback stub set on the returned slot, to the task-link request. On success it refreshes
 * coin and task data, shows the reward dialog on another activity and closes the guide. A failed
 * ad writes state 2 under its own per-user key and closes the guide, while a failed request or
 * claim only shows a toast and leaves the screen open for a retry. Loading is shown before the ad
 * request and again before the claim, and the branches below hide it.
 */
package com.zendelia.huangdou.redpacket.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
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
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * describe：新用户引导
 */
@Route(path = "/redpacket/newUserLead2")
class NewUserLead2Activity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.new_user_lead2_activity

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here too, so the video button is the only intended exit.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Two click events, the guide button and the task-video button, are queued for each tap,
        // even if the ad then fails.
        findViewById<View>(R.id.mSeeVideo).onClick {
            // 按钮行为上报
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_INSPIRE_VIDEO_GUIDE_BUTTON,
                ButtonBehavior.CLICK))
            // 按钮行为上报
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_TASK_VIDEO, ButtonBehavior.CLICK))

            showLoading()
            // The listener answers in one of two ways: onResult with a slot, which may be null, or
            // onError for a failed request.
            AdManager.getInstance().loadAd(this, AdSense.DAILY_TASK_INSPIRE_VEDIO,object :AdManager.AdRequestListener(){
                override fun onResult(slot: AdSlot?) {
                    if (slot != null) {
                        // Each override calls super first, so the stub's own handling still runs
                        // before this screen reacts.
                        slot.setCallbackStub(object : AdCallbackStub(){
                            override fun markFinished(advert: Advert, landPageInfo: AdvertMaterial?) {
                                super.markFinished(advert, landPageInfo)
                                // Finishing the video only hides the loading indicator; the reward
                                // is claimed in onError, which carries the transaction uuid.
                                hideLoading()
                            }

                            override fun onFail(errCode: String?) {
                                super.onFail(errCode)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                                // This is a separate state key from the step key, written just
                                // before the guide closes on playback failure.
                                CommonSettings.setIntValue("new_user_lead_state_" + UserPrefs.getUserUuid(), 2)
                                finish()
                            }

                            // The rewarded video reports its reward through onError with the
                            // transaction uuid.
                            override fun onError(
                                advert: Advert,
                                landPageInfo: AdvertMaterial?,
                                isLocalImage: Boolean,
                                uuid: String,
                                errCode: String?
                            ) {
                                super.onError(
                                    advert,
                                    landPageInfo,
                                    isLocalImage,
                                    uuid,
                                    errCode
                                )
                                // The qualified receiver points the call at the activity, because
                                // this code runs inside the stub object.
                                this@NewUserLead2Activity.showLoading()
                                // Each safe call stops the chain when the service or the task link
                                // is null, and then no request is sent and neither callback below
                                // runs.
                                RouteInitializer.getService(IWelfareService::class.java)
                                    ?.getTaskLink("TASK_VIDEO", uuid)
                                    ?.setLifecycleOwner(this@NewUserLead2Activity)
                                    ?.execute(object :
                                        ObjectCallback<CashReward>(CashReward::class.java) {
                                        // Envelope and transport errors both end here.
                                        override fun showError(code: Int, message: String) {
                                            // The server's message is shown as given, after the
                                            // base error handling.
                                            super.showError(code, message)
                                            hideLoading()
                                            showToast(message)
                                        }

                                        // Loading is hidden before the result is checked, so both
                                        // outcomes leave the screen interactive.
                                        override fun onSuccess(data: CashReward) {
                                            hideLoading()
                                            // 发放奖励成功
                                            if (data.result) {
                                                // Unit is posted only as a signal, so that listeners
                                                // reload the coin balance and the task list.
                                                BusEvents.updateUserCoinsEvent().post(Unit)
                                                BusEvents.updateTaskEvent().post(Unit)
                                                // The target is a live activity whose class name
                                                // equals the welfare service's getTitle(); if none
                                                // is found, no dialog is shown but the guide still
                                                // closes.
                                                val activity = ActivityStackManager.getActivityByClassName(
                                                    RouteInitializer.getService(IWelfareService::class.java)?.getTitle()
                                                )
                                                activity?.let {
                                                    val dialog = NewUserLead3Dialog(data.award)
                                                    // The match must be a FragmentActivity for this cast
                                                    // to succeed; the dialog is attached to that
                                                    // activity's fragment manager, so it stays up after
                                                    // this screen finishes.
                                                    dialog.showDialog((it as FragmentActivity).supportFragmentManager)
                                                }
                                                // The guide closes only when result is true; the
                                                // else branch leaves it open.
                                                finish()
                                            } else {

                                                // When result is false, only a toast is shown and
                                                // the user can tap the video button again.
                                                showToast(getString(R.string.redpacket_fail_get_award))
                                            }
                                        }
                                    })
                            }
                        })
                    } else {
                        // A null slot counts as a failed load, but unlike onFail it neither writes
                        // the state key nor closes the guide.
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                // Request-level errors are handled like a null slot, with errCode and errMsg not
                // shown to the user.
                override fun onError(errCode: Int, errMsg: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }

            })
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 触发行为上报
        EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SHOW_INSPIRE_VIDEO_GUIDE, ButtonBehavior.VISIT)
        )

        // Same status-bar setup as step one.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.common_transparent)
                .statusBarDarkFont(true).init()

        // 更新数据
        CommonSettings.setIntValue("new_user_lead_step_" + UserPrefs.getUserUuid(), 2)
    }
}
