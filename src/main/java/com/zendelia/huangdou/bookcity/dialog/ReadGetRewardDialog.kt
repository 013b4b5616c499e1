/*
 * Shows a centered dialog that offers a coin reward for watching a video ad. Opening it logs a
 * visit event and reveals the close icon 1.5 seconds later. Tapping the reward image shows a
 * loading state and asks AdManager for the READ_INSPIRE_VIDEO_AD slot. Callbacks attached to the
 * returned slot hide the loading state, show a toast on failure, or call requestReward with the
 * ad's uuid. A positive reward response posts a task-update bus event, opens
 * ReadGetRewardSuccessDialog with the awarded amount and dismisses this dialog.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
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
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class ReadGetRewardDialog : BottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.bookcity_read_get_reward_dialog
    }

    override fun getHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Records that the dialog was shown; the click handler below logs a separate CLICK event
        // for the reward image.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_READ_AWARD_DIALOG,
                ButtonBehavior.VISIT
            )
        )

        val readAwardImage = requireView().findViewById<ImageView>(R.id.readAwardImage)
        // The delayed block reads the nullable view instead of calling requireView, which throws
        // once the view is gone, so a view destroyed within the 1500 ms is skipped rather than
        // crashing.
        readAwardImage.postDelayed({
            view?.findViewById<ImageView>(R.id.closeIcon)?.isVisible = true
        }, 1500L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initEvents() {
        super.initEvents()
        val readAwardImage = requireView().findViewById<ImageView>(R.id.readAwardImage)
        // Every tap starts a fresh ad load and then logs the click event; the load is started
        // before the event is recorded.
        readAwardImage.onClick {
            loadRewardAd()
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_AWARD_DIALOG_GET_COIN_BUTTON,
                    ButtonBehavior.CLICK
                )
            )
        }
        val closeIcon = requireView().findViewById<ImageView>(R.id.closeIcon)
        closeIcon.onClick {
            dismissSafely()
        }
    }

    /**
     * 拉取广告
     */
    private fun loadRewardAd() {
        // Every failure path below calls hideLoading, and markFinished hides it when the slot
        // reports it has finished.
        showLoading()
        AdManager.getInstance().loadAd(getSafeActivity(), AdSense.READ_INSPIRE_VIDEO_AD,
            object : AdManager.AdRequestListener() {
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means no ad was delivered, so it gets the same handling as a
                    // request error: hide loading and show the playback-failed toast.
                    if (adSlot != null) {
                        adSlot.setCallbackStub(object : AdCallbackStub() {
                            override fun onError(
                                advert: Advert,
                                material: AdvertMaterial?,
                                show: Boolean,
                                uuid: String,
                                msg: String?
                            ) {
                                super.onError(advert, material, show, uuid, msg)
                                requestReward(uuid)
                                EventReporter.getInstance().addEvents(
                                    ButtonClickEvent(
                                        ButtonCodeForm.BUTTON_READ_AWARD_VIDEO_COMPLETE,
                                        ButtonBehavior.VISIT
                                    )
                                )
                            }

                            // Only clears the loading state; no reward request is made from this
                            // callback.
                            override fun markFinished(
                                advert: Advert,
                                material: AdvertMaterial?
                            ) {
                                super.markFinished(advert, material)
                                hideLoading()
                            }

                            override fun onFail(adKey: String?) {
                                super.onFail(adKey)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                            }
                        })
                    } else {
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                // This is a request-level failure with no slot to attach callbacks to, so only the
                // loading state and the toast are handled.
                override fun onError(code: Int, message: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }
            })
    }

    private fun requestReward(key: String) {
        // The welfare service is resolved through the router; if it is null, the safe calls skip
        // the request entirely and neither a toast nor a dismissal follows.
        val welfareService = RouteInitializer.getService(IWelfareService::class.java)
        welfareService?.getTaskLink(
            "READ_TIME_TASK_FINISH_VIDEO",
            key
        )?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
            override fun onSuccess(data: CashReward) {
                // A false result keeps this dialog open with a failure toast, so the reward image
                // can be tapped again.
                if (data.result) {
                    // The task update is posted and the success dialog is shown through the
                    // activity's fragment manager before this dialog dismisses itself.
                    BusEvents.updateTaskEvent().post(Unit)
                    val readGetRewardSuccessDialog = ReadGetRewardSuccessDialog(data.award)
                    readGetRewardSuccessDialog.showDialog(getSafeActivity().supportFragmentManager)
                    dismissSafely()
                } else {
                    showToast("奖励领取失败")
                }
            }

            // Server or network errors show the message passed to the callback, and the dialog
            // stays open.
            override fun showError(status: Int, message: String) {
                super.showError(status, message)
                showToast(message)
            }
        })
    }


}
