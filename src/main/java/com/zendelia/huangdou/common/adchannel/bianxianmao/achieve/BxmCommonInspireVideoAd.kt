/*
 * Loads a rewarded video from the bianxianmao SDK for one slot and passes each SDK event on to the
 * slot's callback. prepareAdView builds the ad from the activity and the slot's thirdId, registers
 * a listener, starts loading and returns the same slot at once; showing happens later, inside
 * onAdLoad. The listener keeps a countdown timer and a clicked flag that its events share:
 * onAdLoad creates the timer, onAdShow starts it after a delay, onAdClose cancels it, and
 * onAdClicked sets the flag that stops the tip toasts.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao.achieve

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import com.bianxianmao.sdk.BDAdvanceRewardAd
import com.bianxianmao.sdk.BDAdvanceRewardListener
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve
import com.zendelia.huangdou.common.ad.entity.AdType
import com.zendelia.huangdou.common.adchannel.InspireVedioGoldType
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.view.BaseActivity
import java.util.UUID

class BxmCommonInspireVideoAd : AdSenseAchieve() {
    private var videoType: InspireVedioGoldType? = null
    override fun prepareAdView(context: Context?, adView: AdSlot): AdSlot {
        adView.adType = AdType.INSPIRE_VIDEO
        // A null or non-Activity context makes this cast throw before anything is loaded.
        val bxmAd = BDAdvanceRewardAd(context as Activity, adView.advert.thirdId)
        bxmAd.setBdAdvanceRewardListener(object : BDAdvanceRewardListener {
            // The timer stays null unless the context is a BaseActivity, so the later start and
            // cancel calls do nothing in that case.
            private var timer: CountDownTimer? = null
            private var clicked = false

            override fun onAdClicked() {
                adView.callback?.onComplete()
                // The flag only ever goes from false to true, so after the first click no more
                // tips appear for this ad.
                if (!clicked) {
                    clicked = true
                }
            }

            override fun onAdClose() {
                adView.callback?.onExpose()
                timer?.cancel()
            }

            override fun onAdFailed() {
                adView.callback?.onClose("广告商未反馈失败原因")
            }

            override fun onAdLoad() {
                adView.callback?.markFinished()
                // The video is shown as soon as it has loaded, with no separate show step from the
                // caller.
                bxmAd.showAd()
                if (context is BaseActivity) {
                    // Periodically reminds the user to tap the ad while the app is in the foreground
                    timer = object : CountDownTimer(50000, 5000) {
                        // With a 50000 ms total and a 5000 ms interval, this fires roughly ten
                        // times, about every 5 s, and shows the tip only while the app is in the
                        // foreground and no click has been seen.
                        override fun onTick(millisUntilFinished: Long) {
                            if (ApkUtils.isAppForeground(context) && !clicked) {
                                ToastUtil.showCentered(context.getString(com.zendelia.huangdou.common.R.string.click_inspire_video_ad_tip))
                            }
                        }

                        override fun onFinish() {}
                    }
                }
            }

            override fun onAdShow() {
                adView.callback?.onSkip()
                // Handler() here is bound to the current thread's looper; the tips therefore begin
                // 10 s after the show event and run for about 50 s after that.
                Handler().postDelayed({
                    timer?.start()
                }, 10000)

            }

            override fun onPlayCompleted() {
                adView.callback?.onShow()
            }

            override fun onReward() {
                // Each reward event reports success with a newly generated random UUID, so
                // repeated rewards never share an id.
                adView.callback?.onResult(
                    true,
                    UUID.randomUUID().toString(),
                    videoType?.name.orEmpty()
                )
            }
        })
        bxmAd.loadAD()
        return adView
    }

    override fun getRefreshRatio(): Float {
        return 0f
    }
}
