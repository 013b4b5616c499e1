/*
 * Loads one express interstitial ad from the TTAdNative SDK for an AdSlot and shows it as a popup
 * over the current Activity. prepareAdView tags the slot and starts loadInteractionAd, then
 * returns the slot before any ad has arrived. When the load succeeds, bindInteractionListeners
 * attaches listeners to the first ad and render() is called. A successful render triggers the
 * popup. Load, click, show, error, close, download-finished and installed events are passed on to
 * the slot's callback whenever one is set.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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

public class CsjInteractionAd extends AdSenseAchieve {

    /**
     * Fixed ratio of 0; nothing in this class divides by it.
     */
    @Override
    public float getRefreshRatio() {
        return 0;
    }

    /**
     * 加载插屏广告
     */
    private void loadInteractionAd(Context context, AdSlot adSlot) {
        // Requests a single ad whose express width is the screen width in dp minus 56, with height
        // 0; a 360 dp screen asks for 304 by 0. The code id comes from the slot's advert
        // third-party id.
        com.bytedance.sdk.openadsdk.AdSlot adSlotInteraction = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(adSlot.getAdvert().getThirdId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DisplayUtils2.getScreenWidthDp(context) - 56, 0)
                .setAdCount(1)
                .build();

        TTAdManager ttAdManager = TtAdSdkHelper.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // The load is asynchronous, so each callback below runs after prepareAdView has already
        // returned, and every one checks for a null callback first.
        mTTAdNative.loadInteractionExpressAd(adSlotInteraction, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as the "not get ad" string error rather than
                // the SDK's own message.
                if (ads == null || ads.size() == 0) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                    return;
                }
                // onLoad fires before rendering, so the host hears "loaded" even if rendering
                // later fails through onRenderFail.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoad();
                }
                TTNativeExpressAd ad = ads.get(0);
                // Listeners must be attached before render(), otherwise onRenderSuccess would be
                // missed and showInteractionExpressAd would never run.
                bindInteractionListeners(context, ad, adSlot);
                ad.render();
            }
        });
    }

    /**
     * 绑定各种listener
     */
    private void bindInteractionListeners(Context context, TTNativeExpressAd ad, AdSlot adSlot) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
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
                // Rendering only prepares the ad; it is shown here. The context passed to
                // prepareAdView must be an Activity for this cast.
                ad.showInteractionExpressAd((Activity) context);
            }

            @Override
            public void onAdDismiss() {
                // Dismissing the popup is the only path that reports onAdClose.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClose();
                }
            }
        });
        // A download listener is attached only when getInteractionType() returns 4; for any other
        // type, download events are not forwarded.
        if (ad.getInteractionType() != 4) {
            return;
        }
        //设置下载监听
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

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        // The slot comes back untouched apart from its type, because loading and showing happen
        // later through the listeners.
        adSlot.setAdType(AdType.INSERT);

        loadInteractionAd(context, adSlot);

        return adSlot;
    }

}
