/*
 * Adds one row per daily task to the daily growth task container, building each row with the
 * activity's getItemTaskLayout; a null list adds nothing.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.LinearLayout
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.welfare.R

class GrowthPointDailyTaskAdder(
    private val observer: GrowthPointDailyTaskObserver,
    private val taskList: ArrayList<TaskEntity>?
): () -> Unit {

    override fun invoke() {
        taskList?.forEach {
            val taskView = observer.activity.getItemTaskLayout(it)
            observer.activity.findViewById<LinearLayout>(R.id.content_daily_growth_task).addView(taskView)
        }
    }
}
