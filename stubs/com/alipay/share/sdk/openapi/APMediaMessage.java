// Stand-in for the Alipay share SDK's APMediaMessage (not served): a share message and its media object.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public String title;
    public String description;
    public String thumbUrl;
    public APWebPageObject mediaObject;
}
