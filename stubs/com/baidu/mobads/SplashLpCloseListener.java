// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad), which no registry serves:
// events of an open-screen ad.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
