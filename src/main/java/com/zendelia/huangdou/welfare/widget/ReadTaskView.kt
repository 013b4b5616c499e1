/*
 * Shows a horizontal row of reading tasks under a bordered button that sends the user to the book
 * city. The three-argument constructor inflates the content layout and wires the button.
 * bindTaskList then rebuilds the row, adding one item per task from createTaskView. Each item is
 * styled by the task's state: its dot, side lines, status text, icon and whether it responds to
 * taps. The outer line at either end of the row is hidden so the connecting lines only join
 * neighbouring items.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfareTaskPresenter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setSolidShapeBackground
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.welfare_item_read_task_layout.view.*
import kotlinx.android.synthetic.main.welfare_read_task_content_layout.view.*

class ReadTaskView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Both shorter constructors chain here, so inflation and button setup happen exactly once per
    // instance.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflating with attachToRoot true puts the layout's views under this FrameLayout, which
        // the synthetic readText and readTaskContentLayout lookups below and in bindTaskList rely
        // on.
        LayoutInflater.from(context).inflate(R.layout.welfare_read_task_content_layout, this, true)
        readText.setBorderedBackground(
            0,
            ResourcesUtil.getColor(R.color.common_orange_ff5),
            DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(22)
        )

        readText.onClick {
            // The event is posted before navigating. If the app service or its home tab is null,
            // the safe calls skip navigation but the event has still gone out.
            BusEvents.goBookCityEvent().post(Unit)
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context)
        }
    }

    fun bindTaskList(taskList: List<TaskEntity>) {
        // Clearing first makes each call replace the row rather than append to it; an empty list
        // leaves the row empty.
        readTaskContentLayout.removeAllViews()
        // The full list size is passed so createTaskView can tell which index is the last one.
        taskList.forEachIndexed { index, task ->
            readTaskContentLayout.addView(
                createTaskView(
                    index, task, taskList.size, false
                )
            )
        }
    }

    private fun createTaskView(
        index: Int,
        taskInfo: TaskEntity,
        taskCount: Int,
        isNewUserTask: Boolean
    ): View {
        // With no parent at inflation, the item root's XML layout params are dropped, and addView
        // in bindTaskList gives it default ones.
        val taskView = View.inflate(context, R.layout.welfare_item_read_task_layout, null)
        val unpickedColor = ResourcesUtil.getColor(R.color.common_red_FF2E2C)
        val lineWidth: Int
        // bindTaskList always passes false, so its items get 26dp lines and 10sp award text; true
        // would give 40dp and 12sp.
        if (isNewUserTask) {
            lineWidth = DimensionUtils.dpToPx(40)
            taskView.readAwardText.textSize = 12f
        } else {
            lineWidth = DimensionUtils.dpToPx(26)
            taskView.readAwardText.textSize = 10f
        }
        (taskView.leftLine.layoutParams as ConstraintLayout.LayoutParams).width = lineWidth
        (taskView.rightLine.layoutParams as ConstraintLayout.LayoutParams).width = lineWidth


        // state 1: award can be claimed, state 2: award already claimed
        when (taskInfo.state) {
            1 -> {

                taskView.readAwardText.text = taskInfo.award.toString()

                taskView.statusText.text = "可领取"
                taskView.statusText.setTextColor(unpickedColor)


                taskView.dotView.setSolidShapeBackground(
                    1,
                    unpickedColor,
                    0
                )

                taskView.leftLine.setBackgroundColor(unpickedColor)
                taskView.rightLine.setBackgroundColor(unpickedColor)
                taskView.readPacketIcon.setImageResource(R.drawable.welfare_read_red_packet_icon)

                // This is the only branch that sets a click listener, so only claimable items
                // respond to taps. It requires the view's context to be a FragmentActivity.
                taskView.setOnClickListener(WelfareTaskPresenter.getListener(context as FragmentActivity, taskInfo))
            }

            // A claimed item keeps the red dot and lines like a claimable one, but its status
            // turns gray and its icon changes. Its award text is not set, so the layout's own text
            // stays.
            2 -> {
                taskView.statusText.text = "已领取"
                taskView.statusText.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))

                taskView.dotView.setSolidShapeBackground(
                    1,
                    unpickedColor,
                    0
                )
                taskView.leftLine.setBackgroundColor(unpickedColor)
                taskView.rightLine.setBackgroundColor(unpickedColor)
                taskView.readPacketIcon.setImageResource(R.drawable.welfare_red_packet_received_icon)
            }

            else -> {
                taskView.readAwardText.text = taskInfo.award.toString()

                taskView.statusText.text = taskInfo.taskName

                taskView.dotView.setSolidShapeBackground(
                    1,
                    ResourcesUtil.getColor(R.color.common_gray_CC),
                    0
                )
                taskView.readPacketIcon.setImageResource(R.drawable.welfare_read_red_packet_icon)
            }
        }
        // Branches are tried in order. With one task, index 0 matches first, so only the left line
        // is hidden. With three tasks, item 0 loses its left line, item 2 its right line, and item
        // 1 keeps both.
        when (index) {
            0 -> taskView.leftLine.visibility = View.GONE

            taskCount - 1 -> taskView.rightLine.visibility = View.GONE
        }

        return taskView
    }
}
