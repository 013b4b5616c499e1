// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// an open-screen ad: a placeholder view that reports onAdShow once it is shown and onAdTimeOver on the
// turn after; a tap reports onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = AdPlaceholder.create(context, "开屏广告", this::clicked, null);
        AdPlaceholder.whenShown(view, () -> {
            if (listener != null) listener.onAdShow(view, getInteractionType());
        }, () -> {
            if (listener != null) listener.onAdTimeOver();
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void clicked() {
        if (listener != null) listener.onAdClicked(view, getInteractionType());
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
