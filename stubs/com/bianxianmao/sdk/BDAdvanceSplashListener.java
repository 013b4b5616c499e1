// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// events of an open-screen ad.
package com.bianxianmao.sdk;

public interface BDAdvanceSplashListener {
    void onAdClicked();

    void onAdFailed();

    void onAdShow();

    void onAdSuccess();

    void onClose();
}
