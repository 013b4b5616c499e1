/*
 * Shows a centered notice that cannot be canceled by back press or outside touch; its confirm text
 * is the only control wired up, and tapping it dismisses the dialog.
 */
package unnamed

import android.view.Gravity
import android.widget.TextView
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick

/**
 * @Description: 当前已是最新版本弹窗
 */
class NoUpdateDialog : BottomDialog() {
    override fun getLayoutId(): Int {
        return R.layout.common_no_update_dialog
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun shouldCancel(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false


    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            dismissSafely()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Forwards view teardown to the cleanup hook, which has nothing to release here.
        onDestroyed()
    }

    override fun onDestroyed() {
        // no cached views to clear
    }

}
