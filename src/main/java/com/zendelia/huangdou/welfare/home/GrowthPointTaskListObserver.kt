/*
 * Filters each new limited-time task list and passes the limited growth task container, the
 * filtered list and an adder built for that same list to the activity's showTaskList.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity

class GrowthPointTaskListObserver(
    val activity: GrowthPointActivity
): Observer<ArrayList<WelfareTaskEntity>> {

    override fun onChanged(value: ArrayList<WelfareTaskEntity>?) {
        // Tasks in state 2 are dropped and a null value stays null. Example: states [0, 2, 1] keep
        // two tasks, which get row indexes 0 and 1.
        val todayTaskList = value?.let{
            ArrayList<WelfareTaskEntity>().apply {
                it.forEachIndexed { _, taskInfo ->
                    if (taskInfo.state != 2) {
                        add(taskInfo)
                    }
                }
            }
        }
        activity.showTaskList(activity.findViewById<LinearLayout>(R.id.content_limited_growth_task),
            todayTaskList, GrowthPointTaskListAdder(this, todayTaskList))
    }
}
