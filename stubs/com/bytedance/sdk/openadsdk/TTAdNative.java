// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// the loader. Each load answers on a later main-looper turn: an ad, or onError when the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class TTAdNative {
    static final int NO_AD = -1;
    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored, so onTimeout is never called in this stub; the real SDK calls it
     * when no ad arrives within the given milliseconds.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) listener.onError(NO_AD, "no ad");
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            AdPlaceholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        AdPlaceholder.post(() -> listener.onFullScreenVideoAdLoad(ad), listener::onFullScreenVideoCached);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "信息流广告");
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "插屏广告");
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "横幅广告");
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, String label) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new TTNativeExpressAd(context, label, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
