// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.mtgjscommon.windvane;

import android.webkit.WebView;

public class JsCallbackSender {
    private static final JsCallbackSender INSTANCE = new JsCallbackSender();

    public static JsCallbackSender getInstance() {
        return INSTANCE;
    }

    public void sendFailure(WebView webView, String message) {
    }

    public void sendSuccess(WebView webView, String callback, String message) {
    }
}
