/*
 * Keeps PluginBridge's delegate selection and adds only a constructor that creates a Handler on
 * the main looper.
 */
package com.mintegral.msdk.video.bridge;

import android.os.Handler;
import android.os.Looper;

public class WebViewBridge extends PluginBridge implements WebBridge {

    public WebViewBridge() {
        new Handler(Looper.getMainLooper());
    }
}
