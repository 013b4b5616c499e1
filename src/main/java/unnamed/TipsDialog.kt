/*
 * A reusable centered dialog with a title, a message and one confirm button, which cannot be
 * dismissed by tapping outside. showTips displays it and fills the texts. Tapping confirm runs the
 * optional callback and then dismisses the dialog.
 */
package unnamed

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.common_tips_dialog.*

class TipsDialog : BottomDialog() {
    // Assigned in showTips; null means confirm only closes the dialog.
    private var confirmCallback: (() -> Unit)? = null

    override fun initEvents() {
        super.initEvents()
        tvConfirm.onClick {
            confirmCallback?.invoke()
            dismissSafely()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_tips_dialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    // The title defaults to the common_tips string, the content must be passed, and the callback
    // may be omitted.
    fun showTips(
        fragmentManager: FragmentManager, title: String = ResourcesUtil.getString2(R.string.common_tips), content: String,
        confirmCallback: (() -> Unit)? = null
    ) {
        // The synthetic tvTitle and tvContent look up the fragment's view, so the lines below need
        // that view to exist once showDialog returns.
        showDialog(fragmentManager)
        this.confirmCallback = confirmCallback
        tvTitle.text = title
        tvContent.text = content
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
