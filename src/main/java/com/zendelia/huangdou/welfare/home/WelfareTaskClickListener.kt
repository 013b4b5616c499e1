/*
 * Click handler for a welfare task item. When the task's state is 1, it hands the click to
 * WelfareTaskPresenter.onTaskClick with the supplied callback and then records a button-click
 * analytics event. For any other state, it dispatches the task through
 * WelfareTaskPresenter.dispatchTask, but only from inside the user service's runAfterAgreement
 * block. The analytics code comes from the presenter's event-code mapping, falling back to a fixed
 * growth-point code for four listed event codes.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ContentParam
import com.zendelia.huangdou.common.adcore.model.TaskRewardHolder
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.lib.route.RouteInitializer

private class WelfareTaskClickListener(
    private val entity: TaskEntity,
    private val activity: FragmentActivity,
    private val callback: (String) -> Unit
) : View.OnClickListener {
    /**
     * The view argument is not read; every decision comes from entity.
     */
    override fun onClick(view: View) {
        // onTaskClick is called before any reporting, so it runs whether or not an event is
        // reported.
        if (entity.state == 1) {
            //事情奖励任务点击
            WelfareTaskPresenter.onTaskClick(activity, entity, callback)

            // ========== 埋点逻辑 ==========
            // 1. 优先使用映射表匹配
            val buttonCode = WelfareTaskPresenter.getButtonCode(entity.eventCode)
            // A mapped code reports the event with the entity's current button name as its content
            // parameter.
            if (buttonCode != null) {
                // 使用映射的 buttonCode
                EventReporter.getInstance()
                    .addEvents(
                        ButtonClickEvent(buttonCode, ButtonBehavior.CLICK).apply {
                            addParam(
                                ContentParam(
                                    entity.currentButtonName //按钮名
                                )
                            )
                        }
                    )
            } else {
                // 2. 如果映射表不匹配，使用兜底逻辑
                when (entity.eventCode) {
                    "GROW_TURNTABLE_LOTTERY", // 转盘抽奖
                    "GROW_BOOK_READ_TIME_10", // 阅读10分钟
                    "GROW_WATCH_VIDEO", // 看视频
                    "GROW_DEBRIS_LOTTERY" // 碎片抽奖
                        -> {
                        // 使用兜底 buttonCode
                        EventReporter.getInstance()
                            .addEvents(
                                ButtonClickEvent(
                                    ButtonCodeForm.BUTTON_GET_GROWTH_POINT_COMMENT_TASK_GET_CLICK,
                                    ButtonBehavior.CLICK
                                ).apply {
                                    // The fallback event carries task name, event code and award
                                    // instead of a button name; event codes outside the four
                                    // listed report nothing.
                                    addParam(
                                        TaskRewardHolder(
                                            entity.taskName,  // 任务名称
                                            entity.eventCode,  // 任务代码
                                            entity.award  // 任务奖励
                                        )
                                    )
                                }
                            )
                    }
                }
            }
        } else {
            // If the user service is not registered, getService yields null and the ?. call skips
            // dispatching entirely.
            val iUserService = RouteInitializer.getService(IUserService::class.java)
            iUserService?.runAfterAgreement {
                // Dispatch runs only inside the runAfterAgreement block, so whether and when it
                // happens depends on that service.
                WelfareTaskPresenter.dispatchTask(activity, entity)
            }
        }
    }
}
