/*
 * Requests a full-screen video ad from the ad SDK using the slot's third-party code id and shows
 * it as soon as it loads. It relays the SDK's load, show, click, skip, completion, close and some
 * download events to the slot's callback. prepareAdView tags the slot, creates a loader from the
 * shared SDK manager and starts the asynchronous request, then returns the same slot at once, so
 * every later outcome reaches the caller only through that callback. Each relay checks the
 * callback for null first: a slot without one still loads and shows the ad but reports nothing.
 * The Context passed in must be an Activity, because the loaded ad is shown on it.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adchannel.DisplayUtils2;
import com.zendelia.huangdou.common.adchannel.ttsdk.TtAdSdkHelper;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.UUID;

public class CsjFullVideoAd extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        adSlot.setAdType(AdType.FULL_VIDEO);
        TTAdNative ttAdNative = TtAdSdkHelper.getAdManager().createAdNative(context);
        loadFullScreenAd(context, adSlot, ttAdNative);
        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        return 0;
    }


    /**
     * 加载全屏视频广告
     *
     * @param mTTAdNative    广告加载类
     */
    private void loadFullScreenAd(Context context, AdSlot adSlot, TTAdNative mTTAdNative) {
        // The request takes its code id from the slot's advert, allows deep links, and uses the
        // screen width from getScreenWidthDp with the value of getScreenHeight as the accepted
        // size, in vertical orientation.
        mTTAdNative.loadFullScreenVideoAd(new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(adSlot.getAdvert().getThirdId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DisplayUtils2.getScreenWidthDp(context), DisplayUtils2.getScreenHeight(context))
                .setOrientation(TTAdConstant.VERTICAL)
                .build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // The SDK error code is dropped; only the message reaches the callback.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(message);
                }
            }

            // Showing happens inside the load callback, and the Activity cast throws
            // ClassCastException if the loader was given any other kind of Context.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (adSlot.getCallback() != null) {
                    // onLoad is reported before the ad is shown, so callers see it ahead of
                    // onAdShow.
                    adSlot.getCallback().onLoad();
                }
                //展示广告，并传入广告展示的场景
                ad.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Interaction events map onto the callback as follows: show to onAdShow, bar click
                // to onAdClick, completion to onVideoEnd, skip to onSkip, and close to onClose
                // followed by onFinish.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adSlot.getCallback() != null) {
                            // Every close is reported with true, a freshly generated random UUID
                            // string and an empty string, so each close carries a distinct id;
                            // onFinish follows immediately.
                            adSlot.getCallback().onClose(true, UUID.randomUUID().toString(), "");
                            adSlot.getCallback().onFinish();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onVideoEnd();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onSkip();
                        }
                    }
                });
                // Only finished, installed and idle download events are forwarded, passing the
                // file name and dropping the app name; active, paused and failed progress is
                // ignored.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (adSlot.getCallback() != null) {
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
                    public void onIdle() {
                        if (adSlot.getCallback() != null) {
                            adSlot.getCallback().onIdle();
                        }
                    }
                });
            }

            // Caching is not waited for, because the ad was already shown in the load callback.
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }


}
