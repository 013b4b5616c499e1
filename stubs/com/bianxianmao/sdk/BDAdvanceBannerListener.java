// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// events of a banner.
package com.bianxianmao.sdk;

public interface BDAdvanceBannerListener {
    void onAdShow();

    void onAdClicked();

    void onDislike();

    void onAdFailed();
}
