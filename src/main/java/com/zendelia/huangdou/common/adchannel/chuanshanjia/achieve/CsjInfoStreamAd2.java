/*
 * Loads one template feed ad from the ad SDK and places its rendered view into a freshly inflated
 * layout that becomes the slot's container. The requested width is narrowed by an inset on screens
 * that NotchUtil does not report as long. prepareAdView inflates the layout, stores it on the
 * slot, finds express_container and starts the asynchronous request, and the frame stays empty
 * until render succeeds. When ads arrive, the first one gets its listeners from bindInteraction
 * before render() is called. Load, show, click, render failure and download events reach the
 * slot's callback whenever one is set, and the Context must be an Activity for the screen check.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.app.Activity;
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
import com.zendelia.huangdou.common.tool.NotchUtil;

import java.util.List;

/**
 * 穿山甲原生信息流 添加宽度兼容
 */
public class CsjInfoStreamAd2 extends AdSenseAchieve {

    /**
     * Full width in dp requested on long screens.
     */
    private int width;
    /**
     * Amount subtracted from width on screens that are not long; an inset larger than width yields
     * a negative requested width.
     */
    private int widthInset;

    public CsjInfoStreamAd2(int width, int widthInset) {
        this.width = width;
        this.widthInset = widthInset;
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
        // 非长屏时减去内边距宽度
        float targetWidth = width;
        // Casting to Activity throws ClassCastException for any other Context; with width 360 and
        // inset 24, a normal screen requests 336 dp and a long screen 360 dp.
        if (!NotchUtil.isLongScreen((Activity) context)) {
            targetWidth -= widthInset;
        }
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
                // A null or empty list counts as a failure reported with common_not_get_ad, and
                // onLoad is skipped.
                if (ads == null || ads.size() == 0) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                // onLoad precedes rendering, so a later render failure can still arrive as
                // onAdError after it.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoad();

                }
                // Only the first ad is used, matching the request's ad count of 1.
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Listeners must be in place before render() so that render success and failure
                // are observed.
                bindInteraction(ttNativeExpressAd, adSlot, container);
                ttNativeExpressAd.render();

            }
        });
    }

    /**
     * Sets the interaction listener and, only for download-type ads, a download listener that
     * relays to the slot's callback.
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
                // Swaps the frame's content for the rendered view; the reported size is ignored
                // and no callback is made.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // Non-download ads return here, so none of their download events are relayed.
        if (ttNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Idle, finished and installed are forwarded with the file name; active, paused and failed
        // progress is ignored.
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
