/*
 * Centered dialog that shows why a new user red packet claim failed, and reports an exposure event
 * when its view is built. Callers use showError, which shows the dialog and stores the text that
 * initView copies into tvError. The confirm button and the close icon both dismiss it.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.receive_redpacket_new_user_red_packet_fail_dialog.*

class ReceiveFailDialog : BottomDialog() {

    private var errorMessage: String = ""

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        //显示错误信息
        tvError.text = errorMessage
        //上报事件：新人红包领取失败弹窗曝光
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_RED_PACKET_FAIL_DIALOG, ButtonBehavior.VISIT))

    }

    override fun initEvents() {
        super.initEvents()
        // Both buttons call dismissSafely and do nothing else, so no result is passed back to the
        // caller.
        mIknow.onClick {
            dismissSafely()
        }
        ivClose.onClick {
            dismissSafely()
        }
    }

    override fun getLayoutId() = R.layout.receive_redpacket_new_user_red_packet_fail_dialog

    // This calls showDialog first and assigns the message afterwards, so tvError shows the message
    // only if initView runs after this assignment.
    fun showError(fragmentManager: FragmentManager, errorMessage: String) {
        showDialog(fragmentManager)
        this.errorMessage = errorMessage
    }

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun shouldCancel(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER
}
