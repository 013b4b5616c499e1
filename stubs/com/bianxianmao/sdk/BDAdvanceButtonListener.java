// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// events of a button ad.
package com.bianxianmao.sdk;

public interface BDAdvanceButtonListener {
    void onActivityClosed();

    void onAdFailed();

    void onAdShow();

    void onAdClicked();
}
