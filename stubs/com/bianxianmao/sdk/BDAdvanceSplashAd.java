// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// an open-screen ad. loadAD puts a placeholder into the container and the countdown into the skip
// view (in the given format); it reports success, then once shown, shown and closed on the turns
// after (failed when the ad id is empty). A tap reports a click; the skip view closes it at once.
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AdPlaceholder;

public class BDAdvanceSplashAd {
    private static final int COUNTDOWN_SECONDS = 5;
    private final Activity activity;
    private final String adId;
    private final ViewGroup container;
    private final TextView skipView;
    private final String skipFormat;
    private BDAdvanceSplashListener listener;
    private boolean closed;

    public BDAdvanceSplashAd(Activity activity, String adId, ViewGroup container, TextView skipView, String skipFormat) {
        this.activity = activity;
        this.adId = adId;
        this.container = container;
        this.skipView = skipView;
        this.skipFormat = skipFormat;
    }

    public BDAdvanceSplashAd setCsjAcceptedSize(int width, int height) {
        return this;
    }

    public void setSplashListener(BDAdvanceSplashListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(adId) || container == null) {
            AdPlaceholder.post(() -> listener.onAdFailed());
            return;
        }
        View view = AdPlaceholder.create(activity, "开屏广告", () -> listener.onAdClicked(), null);
        container.addView(view, 0);
        if (skipView != null && skipFormat != null) {
            skipView.setText(String.format(skipFormat, COUNTDOWN_SECONDS));
            skipView.setOnClickListener(v -> close());
        }
        AdPlaceholder.post(() -> listener.onAdSuccess());
        AdPlaceholder.whenShown(view, () -> listener.onAdShow(), this::close);
    }

    private void close() {
        if (closed) return;
        closed = true;
        listener.onClose();
    }
}
