/*
 * Handles the reply to a sign-in reward claim. On a true result it opens sign-in, may shorten the
 * timer, updates the sign state and, for a given day, claims that day's award; a false result
 * changes nothing.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinGrowResult

/**
 * A signDayIndex of -1 means no specific day's award is claimed; 0 or more picks
 * awards[signDayIndex].
 */
class SignRewardCallback(val activity: FragmentActivity, val signDayIndex: Int, clazz: Class<CoinGrowResult>) : ObjectCallback<CoinGrowResult>(clazz) {
    override fun onSuccess(data: CoinGrowResult) {
        if (data.result) {
            WelfarePresenter.signOpened = true
            // The timer is reset to 2 seconds unless the daily task status is already 1.
            if (WelfarePresenter.dailyTaskLiveData.value?.status != 1) WelfarePresenter.setRemainingSeconds(2)
            // updateSignState gets true only for -1. For example, index 2 passes false and then
            // claims awards[2] as day 3.
            WelfarePresenter.updateSignState(activity, signDayIndex == -1)
            if (signDayIndex >= 0) {
                // Requires signInfo to be loaded and awards to hold index signDayIndex; the day
                // passed on is one-based, so index 0 becomes day 1.
                WelfarePresenter.receiveAward(activity, (WelfarePresenter.signInfo.value!!).awards[signDayIndex], signDayIndex + 1)
            }
        }
    }
}
