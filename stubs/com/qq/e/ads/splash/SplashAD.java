// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// an open-screen ad. fetchAndShowIn puts a placeholder into the container; on later main-looper
// turns it reports loaded, then (once shown) present, exposure, the end of the countdown and
// dismissed. A tap reports clicked; the skip view stays the caller's.
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(posId)) {
            AdPlaceholder.post(() -> listener.onNoAD(new AdError("no ad")));
            return;
        }
        View view = AdPlaceholder.create(context, "开屏广告", listener::onADClicked, null);
        container.addView(view);
        AdPlaceholder.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000));
        // onADTick comes once, with 0, instead of counting down as the real SDK does; fetchDelay
        // is ignored.
        AdPlaceholder.whenShown(view, listener::onADPresent, listener::onADExposure, () -> listener.onADTick(0), listener::onADDismissed);
    }
}
