// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// a banner. loadAD puts a placeholder into the container, which reports shown once shown (failed
// when the ad id is empty); a tap reports a click, its "×" a dislike.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import standin.AdPlaceholder;

public class BDAdvanceBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private final String adId;
    private BDAdvanceBannerListener listener;

    public BDAdvanceBannerAd(Activity activity, ViewGroup container, String adId) {
        this.activity = activity;
        this.container = container;
        this.adId = adId;
    }

    public void setCsjAcceptedSize(int width, int height) {
    }

    public void setBDAdvanceBannerListener(BDAdvanceBannerListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(adId)) {
            AdPlaceholder.post(() -> listener.onAdFailed());
            return;
        }
        View view = AdPlaceholder.create(activity, "横幅广告", () -> listener.onAdClicked(), () -> listener.onDislike());
        container.addView(view);
        AdPlaceholder.whenShown(view, () -> listener.onAdShow());
    }
}
