// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad), which no registry serves:
// an open-screen ad, loaded by its constructor: a placeholder in the container that reports
// present once shown and dismissed on the turn after (failed when the place id is empty); a tap
// reports a click.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

import standin.AdPlaceholder;

public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String placeId,
                    boolean canClick, RequestParameters parameters, int timeoutMillis) {
        if (TextUtils.isEmpty(placeId)) {
            AdPlaceholder.post(() -> listener.onAdFailed("no ad"));
            return;
        }
        View view = AdPlaceholder.create(context, "开屏广告", listener::onAdClick, null);
        container.addView(view);
        AdPlaceholder.whenShown(view, listener::onAdPresent, listener::onAdDismissed);
    }
}
