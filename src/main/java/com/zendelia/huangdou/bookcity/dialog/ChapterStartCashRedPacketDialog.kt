/*
 * Shows a centred, full-height bottom dialog that offers a cash red packet at the start of a
 * chapter. Tapping the packet loads a rewarded video through AdManager, and the ad's callback stub
 * then drives the rest. The stub's onError passes the ad's uuid to requestRedPacket, which claims
 * the reward from the welfare service. On a successful claim the dialog shows a message tip, posts
 * a task-update event, runs the caller's action and closes itself. The loading indicator is shown
 * before the ad loads and hidden on the load failures, on onFail and on markFinished.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

//开始章节页发放红包弹窗
class ChapterStartCashRedPacketDialog(
    private var amount:Float,
    private var imageUrl:String?,
    private var action: ()->Unit = {}
): BottomDialog() {


    override fun getLayoutId(): Int = R.layout.bookcity_dialog_chapter_start_cash_red_packet_layout

    override fun initEvents() {
        super.initEvents()
        val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)
        redPacketIcon.onClick {
            //开始看激励视频
            showInspireVideo()
        }
        val closeIcon = requireView().findViewById<ImageView>(R.id.closeIcon)
        closeIcon.onClick {
            //关闭弹窗
            dismissSafely()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val valueText = requireView().findViewById<TextView>(R.id.valueText)
        // Float.toString is used as is, so 0.5f shows as "0.5" and a whole amount such as 2f shows
        // as "2.0".
        valueText.text = amount.toString()

        // The remote image is loaded only when imageUrl is non-null, by joining the static base
        // URL and the path; otherwise the icon keeps whatever the layout gives it.
        imageUrl?.let {
            val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)
            redPacketIcon.load(BannerApi.getStaticBaseUrl() + it)
        }

        val redPacketIcon = requireView().findViewById<ImageView>(R.id.redPacketIcon)

        // the view may already be destroyed when this runs
        redPacketIcon.postDelayed({
            // The close icon becomes visible 1500 ms after initView runs, and until then it has
            // the visibility set in the layout.
            view?.findViewById<ImageView>(R.id.closeIcon)?.setVisibility(View.VISIBLE)
        },1500)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        // The height is the full screen height, and getGravity centres the content within it.
        return ScreenUtils.getScreenHeight()
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 显示广告
     */
    private fun showInspireVideo(){
        showLoading()
        // The ad is requested for the chapter-start red-packet slot, and the result comes back
        // asynchronously through the listener below.
        AdManager.getInstance().loadAd(
            getSafeActivity(),
            AdSense.BOOK_CHAPTER_START_RED_PACKET_INSPIRE_VIDEO,
            object : AdManager.AdRequestListener() {
                //广告加载结果
                override fun onResult(slot: AdSlot?) {
                    if (slot != null) {
                        // No reward is requested here; the claim starts only when the stub's
                        // onError fires with the ad's uuid.
                        slot.setCallbackStub(object: AdCallbackStub() {
                            override fun onError(
                                advert: Advert, material: AdvertMaterial?, success: Boolean,
                                uuid: String, result: String?
                            ) {
                                super.onError(advert, material, success, uuid, result)
                                // The claim is made whatever value the success flag has, and the
                                // uuid links the reward request to this ad view.
                                requestRedPacket(uuid)
                            }

                            override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                                super.markFinished(advert, material)
                                hideLoading()
                            }

                            override fun onFail(reason: String?) {
                                super.onFail(reason)
                                hideLoading()
                                showToast("视频播放失败，请稍后再试")
                            }

                        })
                    } else {
                        // A null slot is handled the same way as a load error, with the indicator
                        // hidden and the same toast shown.
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                    }
                }

                //广告加载失败
                override fun onError(code: Int, message: String) {
                    hideLoading()
                    showToast("视频播放失败，请稍后再试")
                }

            }
        )
    }

    private fun requestRedPacket(uuid:String){
        val welfareService = RouteInitializer.getService(IWelfareService::class.java)
        // If the service or the returned call is null, nothing runs and the dialog stays as it is.
        // The fixed key together with the uuid identifies which reward to claim.
        welfareService?.getRewardLink("CHAPTER_HOME_PAGE_RED_PACKET",uuid)?.execute(object :
            ObjectCallback<CashReward>(CashReward::class.java){
            override fun showError(code: Int, message: String) {
                super.showError(code, message)
                showToast(message)
            }
            override fun onSuccess(data: CashReward) {
                // A successful response can still report result = false, and in that case only a
                // toast is shown and the dialog stays open.
                if (data.result){
                    context?.let {
                        RouteInitializer.getService(IMessageService::class.java)
                            ?.showMessageTip(it,"恭喜获得${data.cash}元现金", false)
                    }
                    //现金领取成功
                    BusEvents.updateTaskEvent().post(Unit)
                    //回调
                    action()
                    // Dismissing comes after action(), so the caller's callback runs while the
                    // dialog is still attached.
                    dismissSafely()
                }else{
                    showToast("奖励领取失败")
                }
            }
        })
    }
}
