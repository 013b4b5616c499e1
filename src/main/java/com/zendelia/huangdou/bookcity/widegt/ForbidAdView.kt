/*
 * A card shown in the reading flow that offers to hide ads for a while in exchange for watching a
 * rewarded video. Construction inflates the layout, sizes the header image, fills the texts from
 * ReadSettingsCache, colors everything for the current reading theme and logs a VISIT event.
 * Tapping the content area logs a CLICK, shows the host's loading spinner and loads a rewarded
 * video ad. The ad callback's onError override passes the ad uuid to requestRedPacket. When the
 * reward request succeeds, saveNoReadDeadline stores an ad-free deadline in the database and posts
 * a read-ad control event.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.entity.NoReadAdEntity
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.route.RouteInitializer

class ForbidAdView(context: Context) : FrameLayout(context) {

  init {
    LayoutInflater.from(context).inflate(R.layout.bookcity_forbid_ad_view, this, true)
    findViewById<TextView>(R.id.titleText).text = "@" + ResourcesUtil.getString2(R.string.app_name)
    initLayout()
  }

  private fun initLayout() {
    val hdStartPic = findViewById<ImageView>(R.id.redPacketIcon)
    // Available width is the screen width minus 92dp. For example, on a 1080px-wide screen at
    // density 3, this is 1080 - 276 = 804px, so the height below becomes 804 * 378 / 283 = 1073px.
    val fullWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dpToPx(92)
    // keep the image at a 283:378 aspect ratio
    hdStartPic.layoutParams.height = (fullWidth * 378f / 283).toInt()
    BusEvents.updateWithdrawValueProcessEvent()
    val forbidAdImg = ReadSettingsCache.INSTANCE.forbidAdImg
    // The image is replaced only when the cache holds a path, which is appended to the static base
    // URL; otherwise the layout's own image stays.
    if (forbidAdImg != null) {
      hdStartPic.load(
        BannerApi.getStaticBaseUrl() + forbidAdImg,
        R.drawable.bookcity_open_red_packet_get_coin_image
      )
    }

    findViewById<TextView>(R.id.titleText).text = "@" + context.getString(R.string.app_name)

    findViewById<TextView>(R.id.descText).text = "看视频立即关闭广告，还能领${ReadSettingsCache.INSTANCE.forbidAdCoins}金币哦！"

    findViewById<TextView>(R.id.getAwardText).text = "免广告，再领${ReadSettingsCache.INSTANCE.forbidAdCoins}金币"

    // The whole content area is the tap target, not just the award button inside it.
    findViewById<LinearLayout>(R.id.contentLayout).onClick {
      doOnClick()
    }

    // Colors are applied last so they cover the texts set above.
    applyThemeColors()
    EventReporter.getInstance().addEvents(
      ButtonClickEvent(
        ButtonCodeForm.BUTTON_READ_WATCH_VIDEO_AD_HIDE_AD,
        ButtonBehavior.VISIT
      )
    )
  }

  /**
   * Stores the ad-free deadline for the current user, so later reads of noReadAdEntityDao can tell
   * whether ads should still be hidden.
   */
  private fun saveNoReadDeadline(skipAdTime: Int) {
    val noReadAdEntity = NoReadAdEntity()
    noReadAdEntity.userId = UserPrefs.userUuid
    val elapsedMillis = ElapsedTimer.getInstance().elapsedMillis
    // ads stay hidden for skipAdTime minutes from the synced time
    noReadAdEntity.deadLine = elapsedMillis + skipAdTime * 60 * 1000
    // Insert-by-replace writes over any stored row with the same key instead of failing on a
    // duplicate.
    MyDatabase.getInstance(context).noReadAdEntityDao()
      .insertEntityByReplace(noReadAdEntity)
    // Posting false notifies listeners of the read-ad control event as soon as the deadline is
    // saved.
    BusEvents.readAdControlEvent().post(false)
  }

  private fun doOnClick() {
    EventReporter.getInstance().addEvents(
      ButtonClickEvent(
        ButtonCodeForm.BUTTON_READ_WATCH_VIDEO_AD_HIDE_AD,
        ButtonBehavior.CLICK
      )
    )
    // The hosting Context must implement BusinessView, or this cast throws. Every path below that
    // ends the request calls hideLoading to clear the spinner shown here.
    val businessView = context as BusinessView
    businessView.showLoading()
    // The spinner shown above stays up until one of the callbacks below handles the outcome.
    AdManager.getInstance().loadAd(
      context, AdSense.NO_READ_AD_INSPIRE_VIDEO,
      object : AdManager.AdRequestListener() {
        override fun onResult(adSlot: AdSlot?) {
          // A null slot means no ad could be supplied, so the user gets the same failure toast as
          // a load error.
          if (adSlot != null) {
            adSlot.setCallbackStub(object : AdCallbackStub() {
              override fun onError(
                advert: Advert,
                material: AdvertMaterial?,
                isDispatched: Boolean,
                uuid: String,
                msg: String?
              ) {
                super.onError(advert, material, isDispatched, uuid, msg)
                // The uuid from this callback identifies the ad view when the reward link is
                // requested.
                requestRedPacket(uuid)
              }

              override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                super.markFinished(advert, material)
                businessView.hideLoading()
              }

              override fun onFail(errorStr: String?) {
                super.onFail(errorStr)
                businessView.hideLoading()
                ToastUtil.show("视频播放失败，请稍后再试")
              }
            })
          } else {
            businessView.hideLoading()
            ToastUtil.show("视频播放失败，请稍后再试")
          }
        }

        override fun onError(i: Int, s: String) {
          businessView.hideLoading()
          ToastUtil.show("视频播放失败，请稍后再试")
        }
      }
    )
  }

  /**
   * If the welfare service or its request is null, the safe calls skip the network call and no
   * toast appears. A null uuid is sent as an empty string.
   */
  private fun requestRedPacket(uuid: String?) {
    RouteInitializer.getService(IWelfareService::class.java)?.getRewardLink(
      "READ_PAGE_OPEN_RED_PACKET", uuid ?: ""
    )?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
      override fun showError(errorCode: Int, message: String) {
        super.showError(errorCode, message)
        ToastUtil.show(message)
      }

      override fun onSuccess(data: CashReward) {
        // Only a true result grants anything. Otherwise no deadline is saved and a failure toast
        // is shown.
        if (data.result) {
          BusEvents.updateTaskEvent().post(Unit)
          // The 15 minutes passed here match the duration quoted in the success toast, so both
          // must change together.
          saveNoReadDeadline(15)
          ToastUtil.show("恭喜你成功免15分钟广告\n且获得了${data.award}金币")
        } else {
          ToastUtil.show("奖励领取失败")
        }
      }
    })
  }

  /**
   * This method is public so callers can recolor the card after the reading theme changes without
   * rebuilding it.
   */
  fun applyThemeColors() {
    val titleColor: Int
    val descColor: Int
    val getAwardColor: Int
    val awardBorderColor: Int
    val bgColor: Int
    // Night mode value 1 takes priority, and the color theme is read only when night mode is off.
    if (CommonSettings.getReadDayNightMode() == 1) {
      titleColor = ResourcesUtil.getColor(R.color.common_gray_99)
      descColor = ResourcesUtil.getColor(R.color.common_gray_5D)
      getAwardColor = titleColor
      awardBorderColor = getAwardColor
      bgColor = ResourcesUtil.getColor(R.color.common_black_2B)
    } else {
      // Themes 1, 2 and 3 have their own palettes, and any other value falls back to the else
      // palette. In each branch, the award text and its border share one color.
      when (CommonSettings.getReadColorTheme()) {
        1 -> {
          titleColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
          descColor = ResourcesUtil.getColor(R.color.common_black_A1)
          getAwardColor = titleColor
          awardBorderColor = getAwardColor
          bgColor = Color.parseColor("#43494D")
        }

        2 -> {
          titleColor = ResourcesUtil.getColor(R.color.common_green_21)
          descColor = ResourcesUtil.getColor(R.color.common_green_73)
          getAwardColor = titleColor
          awardBorderColor = getAwardColor
          bgColor = Color.parseColor("#DAEDD9")
        }

        3 -> {
          titleColor = ResourcesUtil.getColor(R.color.common_gray_33)
          descColor = ResourcesUtil.getColor(R.color.common_gray_99)
          getAwardColor = ResourcesUtil.getColor(R.color.common_orange_ff5)
          awardBorderColor = getAwardColor
          bgColor = Color.WHITE
        }

        else -> {
          titleColor = ResourcesUtil.getColor(R.color.common_yellow_43)
          descColor = Color.parseColor("#AE832F")
          getAwardColor = ResourcesUtil.getColor(R.color.common_yellow_43)
          awardBorderColor = getAwardColor
          bgColor = Color.parseColor("#E8CE9A")
        }
      }
    }

    findViewById<TextView>(R.id.titleText).setTextColor(titleColor)

    findViewById<TextView>(R.id.descText).setTextColor(descColor)

    findViewById<TextView>(R.id.getAwardText).setTextColor(getAwardColor)

    // The award button gets a transparent fill with a 1dp border in the award color and 20dp
    // corners.
    DrawableUtils.setBorderedBackground(
      findViewById(R.id.getAwardLayout), Color.TRANSPARENT, awardBorderColor,
      DimensionUtils.dpToPx(1), DimensionUtils.dpToPx(20)
    )

    // The card background uses the theme color with 12dp rounded corners.
    DrawableUtils.setRadiusBackground(
      findViewById(R.id.contentLayout), bgColor,
      DimensionUtils.dpToPx(12)
    )
  }
}
