/*
 * Shows a full-screen-height dialog with a red-packet amount and an optional icon, and turns a tap
 * on the icon into a rewarded-video ad followed by a reward claim. The tap shows a loading state
 * and asks AdManager for an ad slot, then attaches callbacks to that slot. When the slot's onError
 * callback delivers a uuid, requestRedPacket claims the reward through the welfare service. A
 * successful claim shows a coin message, posts a task-update event, runs the caller's action and
 * closes the dialog. Failures along the way hide loading and show a toast, and the dialog stays
 * open.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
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
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * value is shown as plain text. iconUrl is a path appended to UrlConfig.staticBaseUrl. action runs
 * only after a claim whose result is true, and by default it does nothing.
 */
class BottomBannerAuthorRedPacketDialog(
   private val value:Int,
   private val iconUrl:String?,
   private val action:()->Unit = {}
):BottomDialog() {



   override fun getLayoutId(): Int {
      return R.layout.bookcity_dialog_bottom_banner_author_red_packet_layout
   }

   override fun getGravity(): Int {
      return Gravity.CENTER
   }
   override fun getWindowAnimations(): Int {
      return R.style.CenterDialogAnimation
   }
   // The window spans the whole screen height, and getGravity centres the content inside it.
   override fun getHeight(): Int {
      return ScreenUtils.getScreenHeight()
   }

   override fun initView(savedInstanceState: Bundle?) {
      super.initView(savedInstanceState)
      requireView().findViewById<TextView>(R.id.valueText).text = value.toString()
      // A null iconUrl skips loading and keeps whatever image the layout declares.
      iconUrl?.let {
         requireView().findViewById<ImageView>(R.id.redPacketIcon).load(UrlConfig.staticBaseUrl+it)
      }
   }

   override fun initEvents() {
      super.initEvents()
      requireView().findViewById<ImageView>(R.id.redPacketIcon).onClick {
         requestRewardAd()
      }
      requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
         dismissSafely()
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }

   // Loading stays visible until markFinished, onFail, a null slot or a request error hides it.
   private fun requestRewardAd(){
      showLoading()
      AdManager.getInstance().loadAd(getSafeActivity(),
         AdSense.BOOK_BOOTOM_BANNER_RED_PACKET_INSPIRE_VIDEO,
         object : AdManager.AdRequestListener() {

            override fun onResult(adSlot: AdSlot?) {
               // A null slot means no ad could be provided, and it gets the same failure toast as
               // a load error.
               if(adSlot!=null){
                  adSlot.setCallbackStub(object : AdCallbackStub() {

                     override fun onError(
                        advert: Advert,
                        advertMaterial: AdvertMaterial?,
                        fullScreen: Boolean,
                        uuid: String,
                        errorMessage: String?
                     ) {
                        super.onError(advert, advertMaterial, fullScreen, uuid, errorMessage)
                        // The reward claim is keyed by the uuid this callback receives, so it ties
                        // the claim to that ad event.
                        requestRedPacket(uuid)
                     }

                     override fun markFinished(advert: Advert, advertMaterial: AdvertMaterial?) {
                        super.markFinished(advert, advertMaterial)
                        hideLoading()
                     }

                     override fun onFail(message: String?) {
                        super.onFail(message)
                        hideLoading()
                        showToast("视频播放失败，请稍后再试")
                     }
                  })
               }else {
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

   // If the welfare service cannot be found, the safe-call chain stops and no request or toast
   // happens.
   private fun requestRedPacket(uuid:String){
      RouteInitializer.getService(IWelfareService::class.java)
         ?.getRewardLink("BOTTOM_BANNER_RED_PACKET",uuid)
         ?.execute(object :ObjectCallback<CashReward>(CashReward::class.java){

            override fun showError(code: Int, message: String) {
               super.showError(code, message)
               showToast(message)
            }

            override fun onSuccess(data: CashReward) {
               // When result is false, the dialog stays open and action is not run.
               if(data.result){
                  // If the fragment is detached, context is null and the message tip is skipped,
                  // but the event, action and dismiss still run.
                  context?.let {
                     RouteInitializer.getService(IMessageService::class.java)
                        ?.showMessageTip(it,"恭喜获得${data.award}金币", false)
                  }
                  BusEvents.updateTaskEvent().post(Unit)
                  action()
                  dismissSafely()
               }else {
                  showToast("奖励领取失败")
               }
            }
         })
   }
}
