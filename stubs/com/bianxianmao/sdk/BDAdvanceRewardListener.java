// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// events of a rewarded video.
package com.bianxianmao.sdk;

public interface BDAdvanceRewardListener {
    void onAdClicked();

    void onAdClose();

    void onAdFailed();

    void onAdLoad();

    void onAdShow();

    void onPlayCompleted();

    void onReward();
}
