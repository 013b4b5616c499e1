// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth), which no registry serves:
// a sign-in service, which is not rebuilt. It always refuses: checkEnvAvailable and getLoginToken
// answer onTokenFailed on a later main-looper turn with code UNAVAILABLE (not 700000, "user
// cancelled"), so the app opens its SMS login screen. Its login page is never shown, so the page
// settings change nothing.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    static final String UNAVAILABLE = "600099";
    private final TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new helper that keeps only this listener and ignores the context; the
     * real SDK returns one shared instance.
     */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void checkEnvAvailable(int serviceType) {
        refuse();
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        refuse();
    }

    private void refuse() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(
                "{\"code\":\"" + UNAVAILABLE + "\",\"msg\":\"one-key login is not available\"}"));
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }
}
