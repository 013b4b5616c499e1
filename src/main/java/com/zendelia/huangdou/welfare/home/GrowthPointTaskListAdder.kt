/*
 * Adds one row per limited-time task to the limited growth task container, giving
 * getItemWelfareTaskLayout each task's position in the filtered list; a null list adds nothing.
 */
package com.zendelia.huangdou.welfare.home

import android.widget.LinearLayout
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity

class GrowthPointTaskListAdder(
    private val observer: GrowthPointTaskListObserver,
    private val taskList: List<WelfareTaskEntity>?
): () -> Unit {

    override fun invoke() {
        taskList?.forEachIndexed { index, taskInfo ->
            val taskView = observer.activity.getItemWelfareTaskLayout(taskInfo, index)
            observer.activity.findViewById<LinearLayout>(R.id.content_limited_growth_task).addView(taskView)
        }
    }
}
