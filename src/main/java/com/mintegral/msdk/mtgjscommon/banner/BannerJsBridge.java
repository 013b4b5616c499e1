/*
 * On initialization, this bridge picks a BannerBridge to hold in tag. It uses the context itself
 * when the context implements BannerBridge, and otherwise the web view's attached object when that
 * object does.
 */
package com.mintegral.msdk.mtgjscommon.banner;

import android.content.Context;

import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.mtgjscommon.windvane.JsBridgeBase;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

public class BannerJsBridge extends JsBridgeBase {


    private BannerBridge tag;


    @Override
    public void initialize(Context context, WindVaneWebView webView) {
        super.initialize(context, webView);
        // Any Throwable here is logged and swallowed, so tag may still be null after initialize
        // returns.
        try {
            if (context instanceof BannerBridge) {
                tag = (BannerBridge) context;
            } else {
                if (webView.getObject() != null && webView.getObject() instanceof BannerBridge) {
                    tag = (BannerBridge) webView.getObject();
                }
            }
        } catch (Throwable error) {
            LogUtils2.logError("BannerJSBridge", "initialize", error);
        }
    }


}
