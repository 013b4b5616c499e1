/*
 * Click handler for a task row: it saves one event code on the activity, copies the row button's
 * label into the task, then passes the click to a presenter-built listener.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import android.widget.TextView

import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.welfare.R

class TaskItemClickLambda(val activity: GrowthPointActivity, val taskInfo: TaskEntity, val itemLayout: View) : (View) -> Unit {
    override fun invoke(view: View) {
        if (taskInfo.eventCode == "APP_GOOD_REPUTATION") {
            activity.pendingEventCode = taskInfo.eventCode
        }
        // The label is read at click time, so the listener sees the current button text.
        taskInfo.currentButtonName =
            itemLayout.findViewById<TextView>(R.id.button).text.toString()
        WelfareTaskPresenter.getListener(activity, taskInfo, GrowBeanCallbackLambda(this)).onClick(view)

    }
}
