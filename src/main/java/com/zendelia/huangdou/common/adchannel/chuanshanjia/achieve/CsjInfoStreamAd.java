/*
 * Loads one template feed ad from the ad SDK at a width fixed by the constructor and places the
 * rendered view into a freshly inflated layout that becomes the slot's container. prepareAdView
 * inflates the layout, stores it on the slot, finds its express_container frame and starts the
 * asynchronous request, returning the slot while that frame is still empty. When ads arrive, the
 * first one goes to bindInteraction, which registers listeners before render() is called; only a
 * successful render puts the ad view into the frame. Load, show, click, render failure and
 * download events are forwarded to the slot's callback whenever one is set.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adchannel.ttsdk.TtAdSdkHelper;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.List;

public class CsjInfoStreamAd extends AdSenseAchieve {

    /**
     * Requested ad width, handed to the SDK as the accepted width in dp; every load made by this
     * instance uses the same value.
     */
    private int width;

    public CsjInfoStreamAd(int width) {
        this.width = width;
    }

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        adSlot.setAdType(AdType.STREAM);
        // Inflated without a parent, so this root reaches the caller only through the slot's
        // container.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_csj_info_strean_ad, null);
        adSlot.setContainer(view);
        FrameLayout container = view.findViewById(R.id.express_container);
        TTAdNative ttAdNative = TtAdSdkHelper.getAdManager().createAdNative(context);
        loadNativeAd(context, adSlot, container, ttAdNative);
        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        return 0;
    }


    private void loadNativeAd(Context context, AdSlot adSlot, FrameLayout container, TTAdNative mTTAdNative) {
        // Empties the frame before requesting, so that only a view rendered from this request can
        // end up in it.
        container.removeAllViews();
        float targetWidth;
        // The int width widens to float for the SDK, while height is passed as 0 in the request
        // below.
        targetWidth = width;
        mTTAdNative.loadNativeExpressAd(new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(adSlot.getAdvert().getThirdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(targetWidth, 0) //期望模板广告view的size,单位dp
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request also clears the frame, leaving the container empty before the
                // error is reported.
                container.removeAllViews();
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure and reported with the app's
                // common_not_get_ad string; onLoad is not called in that case.
                if (ads == null || ads.size() == 0) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                // onLoad fires as soon as an ad arrives and before rendering, so a render failure
                // can still follow it as onAdError.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoad();

                }
                // Only the first ad is used, matching the request's ad count of 1.
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners are attached before render() so that the render success and failure
                // events reach them.
                bindInteraction(ttNativeExpressAd, adSlot, container);
                ttNativeExpressAd.render();

            }
        });
    }

    /**
     * Registers the interaction listener and, for download-type ads only, a download listener;
     * every event goes to the slot's callback except render success, which only updates the frame.
     */
    private void bindInteraction(TTNativeExpressAd ttNativeExpressAd, AdSlot adSlot, FrameLayout container) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any earlier content with the rendered ad view; the width and height the
                // SDK reports are not used, and no callback is invoked here.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // Ads of any other interaction type get no download listener, so their idle, finished and
        // installed events are never relayed.
        if (ttNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Forwards idle, finished and installed with the file name; active, paused and failed
        // download progress is ignored.
        ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onIdle();
                }
            }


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
        });
    }


}
