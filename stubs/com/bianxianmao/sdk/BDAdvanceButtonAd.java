// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// a button ad. loadAd puts a placeholder into the container, which reports shown once shown (failed
// when the ad id is empty); a tap reports a click and, on a later turn, that the ad page closed.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import standin.AdPlaceholder;

public class BDAdvanceButtonAd {
    private final Activity activity;
    private final ViewGroup container;
    private final String adId;
    private BDAdvanceButtonListener bdAdvanceButtonListener;

    public BDAdvanceButtonAd(Activity activity, ViewGroup container, String adId) {
        this.activity = activity;
        this.container = container;
        this.adId = adId;
    }

    public BDAdvanceButtonListener getBdAdvanceButtonListener() {
        return bdAdvanceButtonListener;
    }

    public void setBdAdvanceButtonListener(BDAdvanceButtonListener listener) {
        bdAdvanceButtonListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adId)) {
            AdPlaceholder.post(() -> bdAdvanceButtonListener.onAdFailed());
            return;
        }
        View view = AdPlaceholder.create(activity, "按钮广告", () -> {
            bdAdvanceButtonListener.onAdClicked();
            AdPlaceholder.post(() -> bdAdvanceButtonListener.onActivityClosed());
        }, null);
        container.addView(view);
        AdPlaceholder.whenShown(view, () -> bdAdvanceButtonListener.onAdShow());
    }
}
