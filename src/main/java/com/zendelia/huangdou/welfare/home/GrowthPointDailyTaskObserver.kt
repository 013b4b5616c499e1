/*
 * Observer that, for each new daily task list, passes the daily task container, that list and an
 * adder built for the same list to the activity's showTaskList.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.welfare.R

class GrowthPointDailyTaskObserver(
    val activity: GrowthPointActivity
): Observer<ArrayList<TaskEntity>> {

    override fun onChanged(value: ArrayList<TaskEntity>?) {
        activity.showTaskList(activity.findViewById<LinearLayout>(R.id.content_daily_growth_task),
            value, GrowthPointDailyTaskAdder(this, value))
    }
}
