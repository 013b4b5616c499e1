/*
 * Passes a task code to WelfarePresenter.loadActivityInfo under the fixed event code TASK_VIDEO,
 * using the held activity.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity

private class ReportVideoTask(private val context: FragmentActivity) : (String) -> Unit {
    override fun invoke(taskCode: String) {
        WelfarePresenter.instance.loadActivityInfo(context, "TASK_VIDEO", taskCode)
    }
}
