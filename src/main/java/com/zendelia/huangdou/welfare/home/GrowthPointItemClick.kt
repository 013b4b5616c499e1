/*
 * Handles a tap on one limited-time growth task row by branching on the task's state and then on
 * its type. State 1 copies the task into a TaskEntity, fires WelfareTaskPresenter's click listener
 * at once and reports a claim click. State 2 opens, installs or downloads the task's app when type
 * is 2, and otherwise opens the task's h5Url through the ad service. Any other state does the same
 * app or web handling, but stores pendingEventCode and needLogin on the activity before opening an
 * app or page, and downloads through WelfarePresenter with a progress listener. Every app, install
 * and web step needs a registered INativeadService.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.IndexActionParam
import com.zendelia.huangdou.common.adcore.model.TaskRewardHolder
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

class GrowthPointItemClick(
    val activity: GrowthPointActivity,
    private val taskInfo: WelfareTaskEntity,
    private val itemIndex: Int,
    val itemLayout: View
): (View) -> Unit {

    override fun invoke(view: View) {
        when (taskInfo.state) {
            // reward can be claimed
            1 -> {
                // Copies only the id, event code and state into a common TaskEntity, and sets type
                // to 7 for every task sent from this branch.
                val task = TaskEntity()
                task.taskId = taskInfo.id.toLong()
                task.eventCode = taskInfo.eventCode
                task.state = taskInfo.state
                task.type = 7
                val listener = WelfareGrowBeanLambda(this)
                // The presenter's listener is fetched and fired right away with the tapped view,
                // so this tap acts as a click on that listener.
                val clickListener = WelfareTaskPresenter.getListener(activity, task, listener)
                clickListener.onClick(view)

                // Claim clicks are reported with IndexActionParam(itemIndex, 3); the branches
                // below use 2 for an opened app, 1 for an install and 0 for a new download, so the
                // second value tells which path ran.
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_TIME_LIMIT_TASK_GET_CLICK, ButtonBehavior.CLICK).apply {
                        addParam(TaskRewardHolder(taskInfo.name, taskInfo.eventCode, taskInfo.growValue))
                        addParam(IndexActionParam(itemIndex, 3))
                    }
                )
            }

            2 -> {
                // type 2: task is about an app to install and open
                if (taskInfo.type == 2) {
                    // Example: the app is not installed, its APK is downloaded and isApkReady
                    // accepts the file path, so installApk runs; if either check fails,
                    // adService.downloadApk starts a download instead.
                    if (ApkUtils.isAppInstalled(activity, taskInfo.apkName)) {
                        ApkUtils.openApp(activity, taskInfo.apkName)
                    } else {
                        // If no INativeadService is registered, getService gives null, the apply
                        // block is skipped and the tap does nothing.
                        val adService = RouteInitializer.getService(INativeadService::class.java)
                        adService?.apply {
                            val apkFile = getApkFile(taskInfo.appUrl)
                            if (isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkReady(activity, apkFile.path)) {
                                ApkUtils.installApk(activity, apkFile)
                            } else {
                                adService.downloadApk(activity, taskInfo.appUrl)
                            }
                        }
                    }
                } else {
                    val adService = RouteInitializer.getService(INativeadService::class.java)
                    adService?.apply {
                        // Non-app tasks open h5Url as an in-app link; this call passes two
                        // arguments, while the matching call in the last branch also passes true.
                        val clickEvent = toInnerLink(taskInfo.h5Url, "")
                        clickEvent.navigate(activity)
                    }
                }
            }

            else -> {
                if (taskInfo.type == 2) {
                    if (ApkUtils.isAppInstalled(activity, taskInfo.apkName)) {
                        // The event code and needLogin set to true are stored before openApp runs;
                        // the web branch below stores needLogin as false.
                        activity.pendingEventCode = taskInfo.eventCode
                        activity.needLogin = true
                        ApkUtils.openApp(activity, taskInfo.apkName)

                        EventReporter.getInstance().addEvents(
                            ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_TIME_LIMIT_TASK_GO_CLICK, ButtonBehavior.CLICK).apply {
                                addParam(TaskRewardHolder(taskInfo.name, taskInfo.eventCode, taskInfo.growValue))
                                addParam(IndexActionParam(itemIndex, 2))
                            }
                        )
                    } else {
                        val adService = RouteInitializer.getService(INativeadService::class.java)
                        adService?.apply {
                            val apkFile = getApkFile(taskInfo.appUrl)
                            if (isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkReady(activity, apkFile.path)) {
                                ApkUtils.installApk(activity, apkFile)

                                EventReporter.getInstance().addEvents(
                                    ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_TIME_LIMIT_TASK_GO_CLICK, ButtonBehavior.CLICK).apply {
                                        addParam(TaskRewardHolder(taskInfo.name, taskInfo.eventCode, taskInfo.growValue))
                                        addParam(IndexActionParam(itemIndex, 1))
                                    }
                                )
                            } else if (isApkValid(taskInfo.appUrl)) {
                                ToastUtil.showCustom("下载中，请稍后")
                            } else {
                                // this@GrowthPointItemClick is needed because inside
                                // adService.apply a bare this means the ad service; the progress
                                // listener receives both.
                                val listener = WelfareProgressLambda(this@GrowthPointItemClick, adService)
                                WelfarePresenter.instance.downloadApk(activity, taskInfo.appUrl, listener)

                                EventReporter.getInstance().addEvents(
                                    ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_TIME_LIMIT_TASK_GO_CLICK, ButtonBehavior.CLICK).apply {
                                        addParam(TaskRewardHolder(taskInfo.name, taskInfo.eventCode, taskInfo.growValue))
                                        addParam(IndexActionParam(itemIndex, 0))
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // The web path also stores the event code, but sets needLogin to false before
                    // navigating.
                    activity.pendingEventCode = taskInfo.eventCode
                    activity.needLogin = false
                    val adService = RouteInitializer.getService(INativeadService::class.java)
                    adService?.apply {
                        val clickEvent = toInnerLink(taskInfo.h5Url, "", true)
                        clickEvent.navigate(activity)
                    }
                }
            }
        }
    }
}
