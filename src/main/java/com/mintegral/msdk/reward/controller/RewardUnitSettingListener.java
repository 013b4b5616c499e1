/*
 * Receives the result of a reward unit setting request through the BookInfo listener methods and
 * only logs it.
 */
package com.mintegral.msdk.reward.controller;

import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.videocommon.listener.BookInfo;

final class RewardUnitSettingListener implements BookInfo {
    RewardUnitSettingListener(RewardVideoController videoController) {
    }

    @Override
    public final void onSuccess(String successMsg) {
        // The message goes to the log under the controller's tag and is not acted on.
        LogUtils2.log("RewardVideoController", "RewardUnitSetting 请求成功： " + successMsg);
    }

    @Override
    public final void onFailure(String errorMsg) {
        // A failure is logged the same way and not retried here.
        LogUtils2.log("RewardVideoController", "RewardUnitSetting 请求失败： " + errorMsg);
    }
}
