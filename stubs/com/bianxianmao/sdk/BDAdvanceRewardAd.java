// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// a rewarded video. loadAD answers on a later main-looper turn (failed when the ad id is empty);
// shown, it plays through at once: shown, completed, the reward, then closed.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;

import standin.AdPlaceholder;

public class BDAdvanceRewardAd {
    private final String adId;
    private BDAdvanceRewardListener listener;

    public BDAdvanceRewardAd(Activity activity, String adId) {
        this.adId = adId;
    }

    public void setBdAdvanceRewardListener(BDAdvanceRewardListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(adId)) AdPlaceholder.post(() -> listener.onAdFailed());
        else AdPlaceholder.post(() -> listener.onAdLoad());
    }

    public void showAd() {
        AdPlaceholder.post(() -> listener.onAdShow(), () -> listener.onPlayCompleted(),
                () -> listener.onReward(), () -> listener.onAdClose());
    }
}
