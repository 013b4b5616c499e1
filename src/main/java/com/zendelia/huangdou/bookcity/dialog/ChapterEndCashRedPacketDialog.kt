/*
 * Shows a centered dialog with a cash red packet amount and an optional icon, and turns a tap on
 * the icon into a rewarded-video ad request. The ad slot's callback stub drives the rest: its
 * onError override passes the ad uuid to requestCashReward, while markFinished and onFail only
 * clear the loading state. requestCashReward asks the welfare service for the reward. On a true
 * result the dialog shows a message tip, posts a task-update bus event, runs the caller's action
 * and dismisses itself. A visit event is reported when the view is built, and a click event when
 * the icon is tapped.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_dialog_chapter_end_cash_red_packet_layout.*

/**
 * 阅读下，现金红包弹窗；发送链接请求；
 */
class ChapterEndCashRedPacketDialog(private var cashValue: Float,private var iconPath: String?,private var action: () -> Unit = {}) :BottomDialog() {
    override fun getLayoutId() = R.layout.bookcity_dialog_chapter_end_cash_red_packet_layout

    // The height is the full screen height, so the window spans the screen while the gravity
    // centers the content.
    override fun getHeight() = ScreenUtils.getScreenHeight()

    override fun getWindowAnimations() = R.style.CenterDialogAnimation

    override fun getGravity() = Gravity.CENTER


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initEvents() {
        super.initEvents()
        // Each tap reports a click event and starts a new ad load through showInspireVideo.
        redPacketIcon.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_RED_PACKET_DIALOG, ButtonBehavior.CLICK))
            showInspireVideo()
        }
        closeIcon.onClick {
            dismissSafely()
        }
    }


    override fun initView(rootView: Bundle?) {
        super.initView(rootView)
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_RED_PACKET_DIALOG, ButtonBehavior.VISIT))
        // Float.toString shows the amount as it is stored, for example "1.5" for 1.5f and "2.0"
        // for 2f.
        valueText.text = cashValue.toString()
        iconPath?.let {
            // iconPath is appended directly to the static base URL, so it is expected to be a
            // relative path. A null path leaves the image set in the layout.
            redPacketIcon.load(UrlConfig.staticBaseUrl+it)
        }
        // 延迟显示关闭按钮
        redPacketIcon.postDelayed(object :Runnable{
            override fun run() {
                closeIcon?.visibility = View.VISIBLE
            }
        },1500)
    }



    /**
     * 显示激励视频；
     */
    private fun showInspireVideo(){
        // The loading state stays on until one of the listener or stub callbacks calls
        // hideLoading.
        showLoading()
        AdManager.getInstance().loadAd(
            getSafeActivity(),
            AdSense.BOOK_CHAPTER_END_RED_PACKET_INSPIRE_VIDEO,//阅读下弹出红包激励视频
            object :AdManager.AdRequestListener(){
                override fun onResult(adSlot: AdSlot?) {
                    // A null slot means no ad was returned. The apply branch handles it with the
                    // same toast that the listener's onError shows.
                    adSlot?.let {
                        it.callbackStub = object : AdCallbackStub(){
                            override fun onError(
                                advert: Advert,
                                material: AdvertMaterial?,
                                success: Boolean,
                                uuid: String,
                                code: String?
                            ) {
                                super.onError(advert, material, success, uuid, code)
                                // The reward request runs from this callback with its uuid.
                                // Loading is hidden only in markFinished, not here.
                                requestCashReward(uuid)
                            }

                            override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                                super.markFinished(advert, material)
                                hideLoading()
                            }

                            override fun onFail(code: String?) {
                                super.onFail(code)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                            }
                        }
                    } ?: apply {
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                override fun onError(code: Int, message: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }
            }
        )
    }



    /**
     * 请求现金红包奖励回调；
     * uuid=激励视频回调中的uuid
     */
    private fun requestCashReward(uuid: String?){
        // If the welfare service or the returned request is null, the safe calls skip the request
        // and nothing is shown.
        RouteInitializer.getService(IWelfareService::class.java)?.getRewardLink(
            "CHAPTER_END_VIDEO",
            uuid ?: ""
        )?.execute(object : ObjectCallback<CashReward>(CashReward::class.java){
            override fun showError(errCode: Int, message: String) {
                super.showError(errCode, message)
                showToast(message)
            }
            override fun onSuccess(data: CashReward) {
                // Only a true result counts as success. On false the dialog stays open with a
                // toast, so the user can still close it.
                if (data.result){
                    //展示奖励金额
                    context?.let {
                        RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(it,"恭喜获得"+data.cash+"元现金",false)
                    }
                    BusEvents.updateTaskEvent().post(Unit)
                    action.invoke()
                    dismissSafely()
                }else{
                    showToast("奖励领取失败")
                }
            }
        })

    }
}
