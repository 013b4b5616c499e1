/*
 * Inflates the red-packet task layout into this FrameLayout and sends taps on four red-packet
 * views and one read view to the receive callback. Both task and receive must be assigned before
 * the first tap, or the lateinit access throws.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.welfare_new_user_read_view.view.*

/**
 * 新用户阅读红包任务视图
 */
class NewUserReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var task: TaskEntity
    private lateinit var receive: (TaskEntity, TaskEntity) -> Unit

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.welfare_new_user_read_view, this, true)
        val shake = AnimationUtils.loadAnimation(context, R.anim.welfare_redpacket_shake_anim)
        bindClickListeners()
    }

    private fun bindClickListeners(){
        tvRedPacket1.onClick {
            // The callback gets the tapped sub-task first and the parent task second. groupTasks
            // must have at least four entries, or these taps throw IndexOutOfBoundsException.
            receive(task.groupTasks[0], task)
        }
        tvRedPacket2.onClick {
            receive(task.groupTasks[1], task)
        }
        tvRedPacket3.onClick {
            receive(task.groupTasks[2], task)
        }
        tvRedPacket4.onClick {
            receive(task.groupTasks[3], task)
        }
        tvRead.onClick {
            // The read entry passes the parent task in both positions.
            receive(task, task)
        }
    }

}
