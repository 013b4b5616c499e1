// Stand-in for the Alipay share SDK's APAPIFactory (not served): its api reports Alipay as not installed,
// so the app shows its own "not installed" message; nothing is ever sent.
package com.alipay.share.sdk.openapi;

import android.content.Context;

public final class APAPIFactory {
    private APAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored, and no Alipay client is ever contacted, unlike the
     * SDK's factory.
     */
    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public boolean isZFBAppInstalled() {
                return false;
            }

            @Override
            public boolean isZFBSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToZFB.Req req) {
                return false;
            }
        };
    }
}
