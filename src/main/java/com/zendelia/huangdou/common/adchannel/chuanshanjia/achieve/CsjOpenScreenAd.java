/*
 * Loads a full-screen splash ad from the TTAdNative SDK into an inflated layout held by the
 * AdSlot. prepareAdView inflates the layout and stores it as the slot's container, creates a
 * TTAdNative and passes the inner FrameLayout to loadSplashAd. When an ad arrives, its splash view
 * replaces the frame's contents, interaction listeners are attached and, for interaction type 4, a
 * download listener is attached too. Every outcome, including time-out, missing ad, skip and
 * countdown end, is reported through the slot's callback when one is set.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adchannel.ttsdk.TtAdSdkHelper;
import com.zendelia.lib.core.common.util.ApkUtils;

public class CsjOpenScreenAd extends AdSenseAchieve {

    @Override
    public float getRefreshRatio() {
        // Fixed ratio; this class never reads it itself.
        return 0.71292776f;
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd(Context context, com.zendelia.huangdou.common.adholder.AdSlot adSlot, FrameLayout splashContainer, TTAdNative mTTAdNative) {


        // getScreenSize is called twice, with index 0 taken as width and index 1 as height. The
        // pair is sent as the accepted image size, so the splash is requested at the full screen
        // size.
        int width = ApkUtils.getScreenSize(context)[0];
        int height = ApkUtils.getScreenSize(context)[1];

        //创建开屏广告请求参数建造器
        AdSlot adSlotSplash = new AdSlot.Builder()
                .setCodeId(adSlot.getAdvert().getThirdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        //加载开屏广告并设置回调
        mTTAdNative.loadSplashAd(adSlotSplash, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(message);
                }
            }

            // Fires when the 4000 passed as loadSplashAd's last argument runs out. It is reported
            // as the time-out string, separately from SDK errors.
            @Override
            public void onTimeout() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(context.getString(R.string.common_ad_load_time_out));
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad and, below, a null splash view are both reported as "not get ad". Note
                // that onLoad has already been sent by the time the view check runs.
                if (ad == null) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoad();
                }
                View view = ad.getSplashView();
                if (view == null) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                //把SplashView 添加到ViewGroup中
                if (!((Activity) context).isFinishing()) {
                    // Runs only while the Activity is not finishing, and the cast requires the
                    // context to be an Activity. Clearing the frame first means it holds at most
                    // one splash view.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    //开屏广告点击事件回调
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdClick();
                        }
                    }

                    //开屏广告展示事件回调
                    @Override
                    public void onAdShow(View view, int type) {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdShow();
                        }
                    }

                    //开屏广告跳过事件回调
                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end both report onAdClose, so the host gets the same
                        // close signal either way.
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdClose();
                        }
                    }

                    //开屏广告时间结束回调
                    @Override
                    public void onAdTimeOver() {

                        // Mirrors onAdSkip; the host cannot tell whether the user skipped or the
                        // time simply ran out.
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdClose();
                        }
                    }
                });
                //下载类广告设置下载监听
                final boolean[] hasDownloadActive = {false};
                // Download events are forwarded only when getInteractionType() returns 4; idle,
                // finished and installed reach the callback.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            if (adSlot.getCallback() != null) {
                                adSlot.getCallback().onIdle();
                            }
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasDownloadActive[0]) {
                                hasDownloadActive[0] = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (adSlot.getCallback() != null) {
                                // The file name, not the app name, is what gets passed to the
                                // callback.
                                adSlot.getCallback().onDownloadFinished(fileName);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            if (adSlot.getCallback() != null) {
                                adSlot.getCallback().onInstalled(fileName);
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }
                    });
                }
            }

        }, 4000);
    }

    @Override
    public com.zendelia.huangdou.common.adholder.AdSlot prepareAdView(Context context, com.zendelia.huangdou.common.adholder.AdSlot adSlot) {
        // The slot's type is set before anything loads, so callers see OPEN_SCREEN even if loading
        // fails.
        adSlot.setAdType(AdType.OPEN_SCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent. The host must attach the container stored in the slot, or the
        // splash view added later is never seen.
        ConstraintLayout container = (ConstraintLayout) layoutInflater.inflate(R.layout.common_csj_open_screen_ad, null);
        adSlot.setContainer(container);

        FrameLayout splashContainer = container.findViewById(R.id.splash_container);
        //获取ttAdNative
        TTAdManager ttAdManager = TtAdSdkHelper.getAdManager();
        // A new TTAdNative is created for every prepareAdView call; none is cached.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);

        // Returns at once; the frame stays empty until onSplashAdLoad adds the view.
        loadSplashAd(context, adSlot, splashContainer, mTTAdNative);
        return adSlot;
    }

}
