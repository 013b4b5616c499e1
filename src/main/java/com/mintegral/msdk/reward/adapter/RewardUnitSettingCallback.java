/*
 * Callbacks for a reward unit setting request's start, success and failure.
 */
package com.mintegral.msdk.reward.adapter;

public interface RewardUnitSettingCallback {
    void onRequestStart();

    void onSuccess(String str);

    void onFailure(String str);
}
