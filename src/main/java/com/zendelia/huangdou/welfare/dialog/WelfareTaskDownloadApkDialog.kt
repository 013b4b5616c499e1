/*
 * Shows a centered, fixed-width dialog for one welfare task that offers an app. It binds the
 * task's icon, name and description, then drives a single button through claim, open, install,
 * in-progress and download states. updateDownloadButton picks the label from the shared fields and
 * the native ad service's download state. The click handler in initEvents re-checks the same
 * conditions in the same order to choose the action. Opening the installed app records the task's
 * event code; onStop timestamps leaving, and onStart measures the time away to decide whether the
 * reward may be requested.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.IndexActionParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.home.WelfareTaskPresenter
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class WelfareTaskDownloadApkDialog : BaseViewFragment() {

    /**
     * Defaults to an empty entity, so initView can tell that no task was supplied and close the
     * dialog.
     */
    private var taskInfo: WelfareTaskEntity = WelfareTaskEntity()
    private var index: Int = 0
    /**
     * Becomes true only in onStart after a long enough trial. From then on, both the label and the
     * click take the reward-claim path before any install or download check.
     */
    private var rewardRequested: Boolean = false
    /**
     * Event code of the app just opened from this dialog; empty means no trial is being timed.
     * onStart clears it on every start.
     */
    private var pendingEventCode: String = ""
    /**
     * Time the dialog last stopped while a trial was pending; 0 otherwise.
     */
    private var pauseTimeMillis: Long = 0


    override fun getLayoutId(): Int {
        return R.layout.welfare_task_download_apk_layout
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Full screen width minus 75 dp. For example, if 75 dp converts to 225 px on a 1080 px
        // wide screen, the dialog is 855 px wide.
        return ScreenUtils.getScreenWidth() - DimensionUtils.dpToPx(75)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A task with id 0 and an empty name is treated as unset, so the dialog dismisses itself
        // before binding any view.
        if (taskInfo.id == 0 && TextUtils.isEmpty(taskInfo.name)) {
            dismissSafely()
            return
        }
        requireView().findViewById<ImageView>(R.id.appIcon)
            .loadRoundCorners(taskInfo.iconUrl, DimensionUtils.dpToPx(8), 0)
        requireView().findViewById<TextView>(R.id.appNameText).text = taskInfo.name
        requireView().findViewById<TextView>(R.id.appDescText).text = taskInfo.appDescribe
        updateDownloadButton()
        DrawableUtils.setRadiusBackground(
            requireView().findViewById<ConstraintLayout>(R.id.contentLayout), Color.WHITE,
            DimensionUtils.dpToPx(7)
        )
        DrawableUtils.setRadiusBackground(
            requireView().findViewById<TextView>(R.id.downloadText),
            ResourcesUtil.getColor(R.color.common_yellow),
            DimensionUtils.dpToPx(22)
        )
        // Reports one visit event each time the view is built.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_DIALOG, ButtonBehavior.VISIT
            )
        )
        requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
            dismissSafely()
        }
    }

    /**
     * Label priority, first match wins: reward pending, app installed, downloaded and valid APK,
     * download in progress, otherwise a download offer showing the task's coin count. If the
     * native ad service is not registered, the label is left as it was.
     */
    private fun updateDownloadButton() {
        if (rewardRequested) {
            requireView().findViewById<TextView>(R.id.downloadText).text = "领取奖励"
            return
        }
        if (ApkUtils.isAppInstalled(context, taskInfo.apkName)) {
            requireView().findViewById<TextView>(R.id.downloadText).text = "现在打开"
            return
        }
        val nativeadService: INativeadService? =
            RouteInitializer.getService(INativeadService::class.java)
        nativeadService?.let {
            val file = it.getApkFile(taskInfo.appUrl)
            when {
                // A downloaded file counts only if ApkUtils also accepts its path; otherwise the
                // later branches decide.
                it.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(
                    context,
                    file.path
                ) -> {
                    requireView().findViewById<TextView>(R.id.downloadText).text = "立即安装"
                }
                it.isApkValid(taskInfo.appUrl) -> {
                    requireView().findViewById<TextView>(R.id.downloadText).text = "下载中"
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.downloadText).text =
                        "立即下载+${taskInfo.coinNum}金币"
                }
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // The branches mirror updateDownloadButton's order, so each tap does what the current
        // label offers. Each branch that acts reports a click with its own action value (3, 2, 1
        // or 0); the in-progress toast reports nothing.
        requireView().findViewById<TextView>(R.id.downloadText).onClick {
            when {
                rewardRequested -> {
                    // Builds a task with state 1 and type 7 from the dialog's task so the shared
                    // presenter listener can handle the claim. The dialog dismisses when that
                    // listener calls back.
                    val task = TaskEntity().apply {
                        taskId = taskInfo.id.toLong()
                        eventCode = taskInfo.eventCode
                        state = 1
                        type = 7
                    }
                    WelfareTaskPresenter.getListener(context as FragmentActivity, task) {
                        dismissSafely()
                    }.onClick(it)
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_DIALOG,
                            ButtonBehavior.CLICK
                        ).apply {
                            setParam(
                                IndexActionParam(
                                    index,
                                    3
                                )
                            )
                        }
                    )
                }
                ApkUtils.isAppInstalled(context, taskInfo.apkName) -> {
                    // Recording the code before leaving lets onStop and onStart time how long the
                    // user stays in the opened app.
                    pendingEventCode = taskInfo.eventCode
                    ApkUtils.openApp(context, taskInfo.apkName)
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_DIALOG,
                            ButtonBehavior.CLICK
                        ).apply {
                            setParam(
                                IndexActionParam(
                                    index,
                                    2
                                )
                            )
                        }
                    )
                }
                else -> {
                    /**
                     * app下载逻辑
                     */
                    val nativeadService: INativeadService? =
                        RouteInitializer.getService(INativeadService::class.java)
                    nativeadService?.let {
                        val file = it.getApkFile(taskInfo.appUrl)
                        when {
                            it.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(
                                context,
                                file.path
                            ) -> {
                                // Installs through the FileProvider authority built from this
                                // app's package name plus ".fileprovider".
                                ApkUtils.install(
                                    getSafeActivity(),
                                    it.getApkFile(taskInfo.appUrl),
                                    getSafeActivity().packageName + ".fileprovider"
                                )
                                EventReporter.getInstance().addEvents(
                                    ButtonClickEvent(
                                        ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_DIALOG,
                                        ButtonBehavior.CLICK
                                    ).apply {
                                        setParam(
                                            IndexActionParam(
                                                index,
                                                1
                                            )
                                        )
                                    }
                                )
                            }
                            // A download already running only shows a toast, so repeated taps do
                            // not start another download.
                            it.isApkValid(taskInfo.appUrl) -> {
                                ToastUtil.show("App正在下载中，请稍后")
                            }
                            else -> {
                                // The progress callback may arrive after the view is gone, so it
                                // looks the button up through the nullable view rather than
                                // requireView.
                                WelfarePresenter.instance.downloadApk(
                                    getSafeActivity(),
                                    taskInfo.appUrl
                                ) { bytesDownloaded, totalBytes, file ->
                                    if (bytesDownloaded < totalBytes) {
                                        // The percentage is truncated to an integer, e.g. 512 of
                                        // 2048 bytes gives 0.25 × 100 = 25.
                                        val progressPercentage =
                                            ((bytesDownloaded.toFloat() / totalBytes) * 100).toInt()
                                        view?.findViewById<TextView>(R.id.downloadText)
                                            ?.let {
                                                it.text = "正在下载$progressPercentage%"
                                            }
                                    } else {
                                        // Once bytesDownloaded reaches totalBytes, the label
                                        // switches to the install prompt. The next tap then takes
                                        // the install branch if the file checks pass.
                                        view?.findViewById<TextView>(R.id.downloadText)
                                            ?.let {
                                                it.text = "立即安装"
                                            }
                                    }
                                }
                                EventReporter.getInstance().addEvents(
                                    ButtonClickEvent(
                                        ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_DIALOG,
                                        ButtonBehavior.CLICK
                                    ).apply {
                                        setParam(
                                            IndexActionParam(
                                                index,
                                                0
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts a refresh whenever the view is destroyed, including through dismissSafely, so
        // listeners can reload task state.
        WelfareEvents.INSTANCE.refreshWelfareTaskEvent.post(Unit)
    }

    override fun onStop() {
        super.onStop()
        // Only stops that happen while a trial is pending are timed.
        if (pendingEventCode.isNotEmpty()) {
            pauseTimeMillis = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onStart, so a reward flag set there is already shown. Install or download
        // changes made outside the dialog are also picked up on return.
        updateDownloadButton()
    }

    override fun onStart() {
        super.onStart()
        if (pendingEventCode.isNotEmpty()) {
            // The threshold is 3 × 60 × 1000 = 180000 ms. Returning after 120000 ms only shows a
            // toast, while returning after 200000 ms marks the reward as requested and loads the
            // event task.
            if (System.currentTimeMillis() - pauseTimeMillis < 3 * 60 * 1000) {
                ToastUtil.showCustom("需要登录注册后，\n试玩3分钟才能领取奖励")
            } else {
                rewardRequested = true
                WelfarePresenter.instance.loadEventTask(context as FragmentActivity, pendingEventCode)
            }
        }
        // Cleared on every start either way, so a trial that was too short must be restarted by
        // tapping open again.
        pendingEventCode = ""
        pauseTimeMillis = 0L
    }

    /**
     * Stores the task and its list index; the index is sent with every click report. This must be
     * called before the view is created for initView's check to pass.
     */
    fun setTaskInfo(taskInfo: WelfareTaskEntity, index: Int) {
        this.taskInfo = taskInfo
        this.index = index
    }
}
