// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad), which no registry serves:
// a rewarded video. load answers on a later main-looper turn (failed when the place id is empty);
// shown, it plays through at once: shown, played to the end (the reward), then closed.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import standin.AdPlaceholder;

public class RewardVideoAd {
    private final String placeId;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playedRatio);

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(placeId)) AdPlaceholder.post(() -> listener.onAdFailed("no ad"));
        else AdPlaceholder.post(listener::onVideoDownloadSuccess);
    }

    public void show() {
        AdPlaceholder.post(listener::onAdShow, listener::playCompletion, () -> listener.onAdClose(1f));
    }
}
