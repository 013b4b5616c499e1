/*
 * Chooses a WebBridge delegate when a JavaScript bridge is bound, either through an object or
 * through a Context. Both bind paths first let JsBridgeBase do its own binding. They then test by
 * reflection whether the argument is an instance of a class named by string. If it is, they create
 * a second class by name through its no-arg constructor and call its initialize method with the
 * argument and the web view. Otherwise they reuse the web view's own object when that is a
 * WebBridge. Every exception is caught, which leaves delegate unchanged.
 */
package com.mintegral.msdk.video.bridge;

import android.content.Context;

import com.mintegral.msdk.SdkConfig;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.mtgjscommon.windvane.JsBridgeBase;

import java.lang.reflect.Method;

public class PluginBridge extends JsBridgeBase implements WebBridge {

    /**
     * Set by bind or bindContext, and whichever of the two runs last decides the value.
     */
    protected WebBridge delegate;

    @Override
    public void bind(Object object, WindVaneWebView webView) {
        super.bind(object, webView);


        Boolean useProxy = false;
        try {
            // If the class is not found, useProxy stays false and the web view's own object is
            // used instead.
            useProxy = Class.forName("com.mintegral.msdk.video.\u523b\u69d2\u5531\u9567\u8a74.\u9550\u85fb.\u808c\u7ded").isInstance(object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (useProxy) {
                Class demo = Class
                        .forName("com.mintegral.msdk.video.\u523b\u69d2\u5531\u9567\u8a74.\u9788\u9d5a\u4e3b\u702d\u5b69\u6fe3\u75e0\u9595\u8ba0\u9672\u6a93\u6550.\u523b\u69d2\u5531\u9567\u8a74");
                // The loaded class must implement WebBridge and have a public no-arg constructor;
                // otherwise newInstance or the cast throws, the catch below handles it, and
                // delegate is not assigned.
                delegate = (WebBridge) demo.newInstance();
                // getMethod finds only a public initialize that takes exactly (Object,
                // WindVaneWebView).
                Method m = demo.getMethod("initialize", Object.class, WindVaneWebView.class);
                m.invoke(delegate, object, webView);
            } else {
                // If the web view holds no WebBridge, delegate keeps its previous value.
                if (webView.getObject() != null && webView.getObject() instanceof WebBridge) {
                    delegate = (WebBridge) webView.getObject();
                }
            }
        } catch (Exception e) {
            // Only debug builds print failures from this block, and no exception reaches the
            // caller.
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindContext(Context context,WindVaneWebView webView){
        super.bindContext(context, webView);

        Boolean useProxy = false;
        try {
            useProxy = Class.forName("com.mintegral.msdk.video.\u523b\u69d2\u5531\u9567\u8a74.\u9550\u85fb.\u808c\u7ded").isInstance(context);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (useProxy) {
                Class demo = Class
                        .forName("com.mintegral.msdk.video.\u523b\u69d2\u5531\u9567\u8a74.\u9788\u9d5a\u4e3b\u702d\u5b69\u6fe3\u75e0\u9595\u8ba0\u9672\u6a93\u6550.\u523b\u69d2\u5531\u9567\u8a74");
                delegate = (WebBridge) demo.newInstance();
                // Same flow as bind, except that initialize is looked up with a Context first
                // parameter, so the loaded class needs that overload too.
                Method m = demo.getMethod("initialize", Context.class, WindVaneWebView.class);
                m.invoke(delegate, context, webView);
            } else {
                if (webView.getObject() != null && webView.getObject() instanceof WebBridge) {
                    delegate = (WebBridge) webView.getObject();
                }
            }
        } catch (Exception e) {
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        }
    }
}
