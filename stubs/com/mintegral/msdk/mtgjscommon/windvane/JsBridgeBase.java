// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.mtgjscommon.windvane;

import android.content.Context;

public class JsBridgeBase {
    public void initialize(Context context, WindVaneWebView webView) {
    }

    public void bind(Object object, WindVaneWebView webView) {
    }

    public void bindContext(Context context, WindVaneWebView webView) {
    }
}
