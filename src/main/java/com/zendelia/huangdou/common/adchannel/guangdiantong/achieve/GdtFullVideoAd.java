/*
 * Loads one full-screen interstitial through the com.qq.e SDK, shows it as soon as it arrives, and
 * reports its events to the AdSlot's callback. prepareAdView stores the context and the ad in
 * fields, configures video playback and starts the load, then returns the slot before any result
 * arrives; the rest happens in FullVideoListener. The listener reads those same two fields to show
 * the ad and later close it, so a second prepareAdView on this instance replaces what an earlier
 * listener acts on.
 */
package com.zendelia.huangdou.common.adchannel.guangdiantong.achieve;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.UUID;

/**
 * Description:激励视频广告
 */
public class GdtFullVideoAd extends AdSenseAchieve {

    //激励视频广告组件
    private UnifiedInterstitialAD interstitialAd;
    private Context context;


    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        adSlot.setAdType(AdType.FULL_VIDEO);
        this.context = context;
        // The context is cast to Activity here and again when showing, so callers must pass an
        // Activity or this throws ClassCastException.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, adSlot.getAdvert().getThirdId(), new FullVideoListener(adSlot));
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)//设置视频自动播放
                .build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMaxVideoDuration(45);
        interstitialAd.setVideoPlayPolicy(2);
        // Loading is asynchronous: the returned slot has no ad yet, and success or failure arrives
        // through FullVideoListener.
        interstitialAd.loadFullScreenAD();
        return adSlot;
    }


    @Override
    public float getRefreshRatio() {
        return 0;
    }


    private class FullVideoListener implements UnifiedInterstitialADListener {

        private AdSlot adEntity;

        public FullVideoListener(AdSlot adEntity) {
            this.adEntity = adEntity;
        }

        @Override
        public void onADReceive() {
            // Shows on receipt rather than waiting for onVideoCached, and reports onAdShow at that
            // moment, before any exposure callback.
            if (interstitialAd != null) {
                interstitialAd.showFullScreenAD((Activity) context);
            }
            if (adEntity.getCallback() != null) {
                adEntity.getCallback().onAdShow();
            }
        }

        @Override
        public void onVideoCached() {
            //视频素材缓存成功，此时可以展示广告。
        }

        @Override
        public void onNoAD(AdError adError) {
            if (adEntity.getCallback() != null) {
                adEntity.getCallback().onAdError(adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            //广告打开回调
        }

        @Override
        public void onADExposure() {
            //广告曝光回调
        }

        @Override
        public void onADClicked() {
            if (adEntity.getCallback() != null) {
                adEntity.getCallback().onAdClicked();
            }
        }

        @Override
        public void onADLeftApplication() {
            //广告点击离开应用时调用
        }

        @Override
        public void onADClosed() {
            //关闭时回调奖励验证及关闭事件，并关闭广告
            if (adEntity.getCallback() != null) {
                // Every close reports the reward as verified, with true, a fresh random UUID and
                // an empty string, and always before onAdClosed.
                adEntity.getCallback().onRewardVerify(true, UUID.randomUUID().toString(), "");
                adEntity.getCallback().onAdClosed();
            }
            if (interstitialAd != null) {
                interstitialAd.close();
            }
        }
    }

}
