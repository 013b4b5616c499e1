/*
 * Shows a centered update prompt with the description from an AppVersion supplied by the caller,
 * and logs an exposure event when the view is set up. It logs a separate click event for each of
 * its two buttons. Callers should call setVersionInfo and setDownloadListener before the view is
 * initialized, because initView copies the description into the view only once. Update runs the
 * download listener and then dismisses; Cancel logs its click and dismisses.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick

/**
 * @Description: 选择更新弹窗
 */
class OptionalUpdateDialog : BottomDialog() {
    private var downloadListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * Starts as a default AppVersion, so initView still has a description to read if
     * setVersionInfo was never called.
     */
    private var versionInfo: AppVersion = AppVersion()

    override fun getLayoutId(): Int {
        return R.layout.common_optional_update_dialog
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun shouldCancel(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvUpdateLog).run {
            text = versionInfo.description
        }
        // 曝光打点
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_UPDATE_VERSION_DIALOG,
                ButtonBehavior.VISIT
            )
        )
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.tvCancel).onClick {
            //打点：取消按钮
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_UPDATE_VERSION_DIALOG_CANCEL,
                    ButtonBehavior.CLICK
                )
            )
            cancelListener?.invoke()
            dismissSafely()
        }
        requireView().findViewById<TextView>(R.id.tvUpdate).onClick {
            //打点：更新按钮
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_UPDATE_VERSION_DIALOG_DOWNLOAD,
                    ButtonBehavior.CLICK
                )
            )
            // The click event is logged before the listener runs, so it is recorded even if the
            // listener does nothing; with no listener set, the safe call skips it and the dialog
            // still closes.
            notifyDownload()
            dismissSafely()
        }
    }


    /**
     * 下载回调.
     */
    fun setDownloadListener(downloadListener: () -> Unit) {
        this.downloadListener = downloadListener
    }

    /**
     * With no listener set, the safe call does nothing, so calling this is harmless at any time.
     */
    fun notifyDownload() {
        downloadListener?.invoke()
    }

    /**
     * This changes the shown text only if it is called before initView, which reads versionInfo
     * once when the view is set up.
     */
    fun setVersionInfo(version: AppVersion) {
        this.versionInfo = version
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }

    override fun onDestroyed() {
        // no cached views to clear
    }

}
