/*
 * Builds each page of the task pager for a WelfareTaskView on demand. createPageView matches the
 * page index against the view's tab indexes to choose which tasks to show. It then writes two
 * things back into the view's shared maps: whether the page has a claimable award, and the page's
 * height. A page is either a vertical list filled by the view or an empty placeholder. Only page 0
 * also resizes the pager itself.
 */
package com.zendelia.huangdou.welfare.widget

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.view.AutoPager
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import java.io.Serializable

internal class RefreshTaskPageFactory(
    private val taskView: WelfareTaskView,
    private val allTasks: List<TaskEntity>,
    private val isNewUser: Boolean,
    private val newUserTasks : List<WelfareTaskEntity>?
) : AutoPager.PageViewFactory {
    override fun createPageView(parent: ViewGroup?, index: Int): View? {
        // Branches are checked in order, so if two of the view's indexes are equal, the earlier
        // one wins. An index matching none of them yields an empty list and so the placeholder
        // page.
        val taskList: List<Serializable> = when (index) {
            taskView.taskCount -> {
                allTasks.filter { it.type == 1 }
            }
            taskView.welfareTabIndex -> {
                // For a new user, this page shows newUserTasks instead of type-2 tasks, and
                // newUserTasks must then be non-null.
                if (isNewUser) newUserTasks!!
                else allTasks.filter { it.type == 2 }
            }
            taskView.newUserTabIndex -> {
                allTasks.filter { it.type == 2 }
            }
            else -> {
                mutableListOf()
            }
        }
        val view: View
        var height: Int
        if (taskList.isNotEmpty()) {
            // A page is marked when one of its tasks has an award ready to claim
            taskView.waitReceiveAwardTaskMap[index] = taskList.firstOrNull { item ->
                if (index == taskView.welfareTabIndex && isNewUser) {
                    (item as WelfareTaskEntity).state == 1
                } else {
                    (item as TaskEntity).state == 1
                }
            } != null
            val content = LinearLayout(taskView.context)
            view = content
            content.orientation = LinearLayout.VERTICAL
            taskView.fillTaskList(
                content, taskList, index == taskView.welfareTabIndex && isNewUser
            )
            // Each row counts as 65dp, so three tasks give 195dp. On page 0 with read tasks, 210dp
            // more is added, giving 405dp.
            height = taskList.size * DimensionUtils.dpToPx(65)

            // Type-5 read tasks are added only to page 0, after its list, and only when that page
            // has other tasks.
            if (index == 0) {
                val readTaskList = allTasks.filter { it.type == 5 }
                if (readTaskList.isNotEmpty()) {
                    val readTaskView = ReadTaskView(taskView.context)
                    readTaskView.bindTaskList(readTaskList)
                    content.addView(readTaskView)
                    height += DimensionUtils.dpToPx(210)
                }
            }
        } else {
            // An empty page is stored as false explicitly, so it never keeps an earlier true.
            taskView.waitReceiveAwardTaskMap[index] = false
            view = View.inflate(
                taskView.context, R.layout.welfare_task_empty_layout, null
            )
            val otherTaskText = view.findViewById<View>(R.id.otherTaskText)
            otherTaskText.setRadiusBackground(
                ResourcesUtil.getColor(R.color.common_yellow), DimensionUtils.dpToPx(20)
            )
            otherTaskText.onClick {
                // The placeholder's button sends the pager back to the first page.
                val pager = (taskView.findViewById(R.id.taskPager) as AutoPager)
                pager.currentItem = 0
            }
            height = DimensionUtils.dpToPx(208)
        }
        taskView.heightMap[index] = height
        // Only page 0 sets the pager height while being built. Other pages only record their
        // height in heightMap.
        if (index == 0) {
            taskView.findViewById<AutoPager>(R.id.taskPager).layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, taskView.heightMap[index]!!)
        }
        // The page is added to the given parent, if any, and also returned.
        parent?.addView(view)
        return view
    }
}
