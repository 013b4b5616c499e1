/*
 * Callback taking a uuid that asks WelfarePresenter to load activity info for the task's event
 * code, but only while the task is unfinished.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.entity.TaskEntity

private class ReportTaskCallback(
    private val taskInfo: TaskEntity,
    private val context: FragmentActivity
) : (String) -> Unit {
    override fun invoke(uuId: String) {
        // The request is skipped once finishCount reaches total; for example, finishCount 3 with
        // total 3 sends nothing.
        if (taskInfo.finishCount < taskInfo.total) {
            WelfarePresenter.instance.loadActivityInfo(context, taskInfo.eventCode, uuId)
        }
    }
}
