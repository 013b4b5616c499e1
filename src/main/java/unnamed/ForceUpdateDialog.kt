/*
 * Shows a mandatory update prompt with the version description, which cannot be closed by touching
 * outside or by cancelling. Opening it logs a visit event, and pressing the update button logs a
 * click event before asking for storage permission. Only when permission is granted does the
 * listener from setDownloadListener run; a denial shows a toast and leaves the dialog open, so the
 * user can try again.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick

/**
 * 强制更新提示窗口
 */
class ForceUpdateDialog : BottomDialog() {

    override fun getLayoutId() = R.layout.common_force_update_dialog

    override fun getWindowAnimations() = R.style.CenterDialogAnimation
    override fun getGravity() = Gravity.CENTER
    override fun isCanceledOnTouchOutside() = false
    override fun shouldCancel() = false

    private var version: AppVersion = AppVersion()
    /**
     * Stays null until setDownloadListener is called; until then, granting permission triggers
     * nothing.
     */
    private var downloadListener: (() -> Unit)? = null

    fun setVersion(version: AppVersion) {
        this.version = version
    }

    fun setDownloadListener(downloadListener: () -> Unit) {
        this.downloadListener = downloadListener
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // This runs each time the view is initialized, so every display of the dialog is counted
        // as a visit.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_UPDATE_VERSION_DIALOG,
                ButtonBehavior.VISIT
            )
        )
        val tvVersion = requireView().findViewById<TextView>(R.id.tvUpdateLog)
        tvVersion.text = version.description
    }

    override fun initEvents() {
        super.initEvents()
        val btnUpdate = requireView().findViewById<Button>(R.id.btnUpdate)
        btnUpdate.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_UPDATE_VERSION_DIALOG_DOWNLOAD,
                    ButtonBehavior.CLICK
                )
            )
            requestStoragePermission(version)
        }
    }

    /**
     * Requests the storage permission group at runtime. On grant the caller-supplied download
     * action runs; on denial only a toast is shown, and the button remains usable for another
     * attempt.
     */
    fun requestStoragePermission(version: AppVersion) {
        AndPermission.with(this)
            .runtime()
            .permission(*arrayOf(Permission.Group.STORAGE))
            .onGranted(Action {
                downloadListener?.invoke()
            })
            .onDenied(Action {
                showToastRes(R.string.common_apply_storage_permisson_content)
            }).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
