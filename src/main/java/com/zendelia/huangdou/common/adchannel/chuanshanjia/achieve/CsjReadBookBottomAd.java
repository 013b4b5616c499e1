/*
 * Loads an express banner from the TTAdNative SDK into the frame of an inflated layout that the
 * AdSlot holds. The first prepareAdView call creates a TTAdNative and fixes the banner size in dp;
 * later calls reuse both. loadBannerAd then requests ads, and bindBannerListeners attaches
 * listeners to the first result before rendering. A rendered view replaces the frame's contents.
 * Events go to the slot's callback whenever one is set.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adchannel.ttsdk.TtAdSdkHelper;
import com.zendelia.huangdou.common.adchannel.DisplayUtils2;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.List;

public class CsjReadBookBottomAd extends AdSenseAchieve {

    /**
     * Shared across every prepareAdView call on this instance. It stays null until initAdNative
     * runs.
     */
    TTAdNative adNative = null;

    /**
     * Width and height in dp, fixed once in initAdNative.
     */
    float width;
    float height;

    @Override
    public float getRefreshRatio() {
        // Used in initAdNative as the width-to-height divisor, so changing it changes the
        // requested banner height.
        return 5.3333335f;
    }


    private void loadBannerAd(Context context, FrameLayout bannerContainer, TTAdNative adNative, AdSlot adSlot) {
        // Asks for three ads, but only the first one returned is used.
        com.bytedance.sdk.openadsdk.AdSlot adSlotBanner = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(adSlot.getAdvert().getThirdId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(3).build();

        adNative.loadBannerExpressAd(adSlotBanner, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the frame is cleared, so a banner from an earlier load disappears
                // rather than staying on screen.
                bannerContainer.removeAllViews();
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoad();
                }
                TTNativeExpressAd ad = ads.get(0);
                // 10 * 1000 is 10000 ms, given to the SDK as the slide interval for the banner.
                ad.setSlideIntervalTime(10 * 1000);
                // Listeners are bound before render() so that the render result reaches
                // onRenderSuccess or onRenderFail.
                bindBannerListeners(ad, bannerContainer, adSlot);
                ad.render();
            }
        });
    }

    private void bindBannerListeners(TTNativeExpressAd ad, FrameLayout bannerContainer, AdSlot adSlot) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                // Each successful render replaces whatever the frame held, leaving one banner
                // view.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });
        // The download listener is attached only when getInteractionType() returns 4.
        if (ad.getInteractionType() != 4) {
            return;
        }
        //设置下载类广告的下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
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
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }
        });
    }


    /**
     * Only the first call does anything. Later calls keep the TTAdNative and size worked out from
     * the first context, even when they pass a different context.
     */
    public void initAdNative(Context context) {
        if (adNative == null) {
            TTAdManager ttAdManager = TtAdSdkHelper.getAdManager();
            adNative = ttAdManager.createAdNative(context);

            // Width is the screen width in dp, and height follows from the ratio. A 360 dp
            // screen gives 360 by about 67.5.
            width = 0;
            width += DisplayUtils2.getScreenWidthDp(context);
            height = width / getRefreshRatio();
        }
    }

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        adSlot.setAdType(AdType.BANNER);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ConstraintLayout container = (ConstraintLayout) layoutInflater.inflate(R.layout.common_csj_read_book_bottom_ad, null);
        FrameLayout bannerContainer = container.findViewById(R.id.banner_container);
        adSlot.setContainer(container);

        // Must run before loadBannerAd, which reads adNative, width and height.
        initAdNative(context);

        // Returns before the ad loads; the frame inside the stored container fills in when
        // onRenderSuccess runs.
        loadBannerAd(context, bannerContainer, adNative, adSlot);
        return adSlot;
    }
}
