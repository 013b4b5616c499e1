/*
 * Reacts to a completed task report for one eventCode. When the server confirms it, the welfare
 * page is either patched locally or reloaded, and then the optional success hook runs.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinGrowResult

/**
 * Handles the result of completing a task; nothing changes when data.result is false, and success
 * is not invoked then.
 */
class EventTaskCallback(val eventCode: String, val context: Context, val success: (() -> Unit)?, clazz: Class<CoinGrowResult>) : ObjectCallback<CoinGrowResult>(clazz) {

    override fun onSuccess(data: CoinGrowResult) {
        if (data.result) {
            // These two tasks are only marked as done locally; every other task reloads the page
            if (eventCode == "OPEN_PUSH" || eventCode == "APP_GOOD_REPUTATION") {
                // If no task matches eventCode or the list is null, nothing is marked, yet success
                // still runs.
                WelfarePresenter.hourRedPacketTasks.value?.find { it.eventCode == eventCode }?.apply {
                    // The task is changed in place and the LiveData is not set again, so observers
                    // see the change only the next time they read the list.
                    state = 1
                }
            } else {
                // Every other eventCode reaches this branch, and the context must be a
                // FragmentActivity for the cast.
                WelfarePresenter.refreshHome(context as FragmentActivity)
            }
            success?.invoke()
        }
    }

}
