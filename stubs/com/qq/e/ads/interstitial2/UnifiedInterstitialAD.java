// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// a full-screen video ad. loadFullScreenAD answers on a later main-looper turn (no ad when the
// position id is empty); shown, it plays through at once: opened, exposed, then closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The video option, maximum duration and play policy are ignored here; the real SDK applies
     * them to the video it plays.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadFullScreenAD() {
        if (TextUtils.isEmpty(posId)) AdPlaceholder.post(() -> listener.onNoAD(new AdError("no ad")));
        else AdPlaceholder.post(listener::onADReceive, listener::onVideoCached);
    }

    public void showFullScreenAD(Activity activity) {
        AdPlaceholder.post(listener::onADOpened, listener::onADExposure, listener::onADClosed);
    }

    /** Nothing stays open after onADClosed. */
    public void close() {
    }
}
