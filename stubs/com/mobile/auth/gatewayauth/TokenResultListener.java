// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), which no registry serves:
// the answers of the sign-in service, as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
