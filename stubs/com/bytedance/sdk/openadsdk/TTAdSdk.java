// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// init makes the ad manager. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        // The config, app id included, is ignored.
        if (manager == null) manager = new TTAdManager();
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
