/*
 * On initialization, this bridge picks a JsBridgeTarget to hold in bridge. It uses the context
 * when the context implements one, and otherwise the web view's attached object or its MRAID
 * object.
 */
package com.mintegral.msdk.mtgjscommon.volume;

import android.content.Context;

import com.mintegral.msdk.SdkConfig;
import com.mintegral.msdk.mtgjscommon.windvane.JsBridgeBase;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

public class VolumeJsBridge extends JsBridgeBase {

    private JsBridgeTarget bridge;


    @Override
    public void initialize(Context context, WindVaneWebView webView) {
        super.initialize(context, webView);
        try {
            if (context instanceof JsBridgeTarget) {
                bridge = (JsBridgeTarget) context;
            } else {
                if (webView.getObject() != null && webView.getObject() instanceof JsBridgeTarget) {
                    bridge = (JsBridgeTarget) webView.getObject();
                }
                // Checked after the plain object, so when both qualify, the MRAID object wins.
                if (webView.getMraidObject() != null && webView.getMraidObject() instanceof JsBridgeTarget) {
                    bridge = (JsBridgeTarget) webView.getMraidObject();
                }
            }

        } catch (Exception e) {
            // Exceptions are swallowed and printed only when SdkConfig.DEBUG is set; bridge keeps
            // whatever was assigned before the failure.
            if (SdkConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }


}
