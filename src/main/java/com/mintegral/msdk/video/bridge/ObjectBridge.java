/*
 * Extends the JsBridgeBase binding so that, once the base class has bound the object to the web
 * view, an object of type u808cu7ded is also kept as the delegate for subclasses.
 */
package com.mintegral.msdk.video.bridge;

import com.mintegral.msdk.video.container.api.u808cu7ded;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.mtgjscommon.windvane.JsBridgeBase;

public class ObjectBridge extends JsBridgeBase {

    protected u808cu7ded delegate;

    @Override
    public void bind(Object object, WindVaneWebView webView) {
        super.bind(object, webView);
        // An object of any other type leaves the current delegate as it was.
        if (object instanceof u808cu7ded) {
            this.delegate = (u808cu7ded) object;
        }
    }
}
