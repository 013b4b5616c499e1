// Stand-in for the Alipay share SDK's IAPApi (com.alipay.share.sdk.openapi, not served): the app's handle
// on the Alipay client. No Alipay client can be installed here.
package com.alipay.share.sdk.openapi;

public interface IAPApi {
    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    boolean sendReq(SendMessageToZFB.Req req);
}
