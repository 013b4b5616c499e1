/*
 * Shows the amount won after a successful new-user red packet claim and sends the user on to the
 * wallet. initView writes the constructor amount into tvAmount, reports a VISIT button event and
 * starts the rotate and scale animations. initEvents makes btnAction report a CLICK event, open
 * the wallet through the routed IWalletService and dismiss the dialog. The dialog sits at the top,
 * uses CenterDialogAnimation and does not close on outside touches.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.os.Bundle
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

//拆开红包成功
class ReceiveSuccessDialog(private val amount: String = "") : BottomDialog() {

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<ImageView>(R.id.btnAction).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_NEW_USER_HUNDRED_GO_WITHDRAW,
                    ButtonBehavior.CLICK
                )
            )
            // The click event is already reported by this point; the wallet step and the dismissal
            // run only while the fragment has an activity.
            if (activity != null) {
                context?.let {
                    // If getService returns no IWalletService the call is skipped, yet the dialog
                    // is still dismissed below.
                    RouteInitializer.getService(IWalletService::class.java)?.toWallet(it, true, true)
                }
                dismissSafely()
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // Only a numeric amount is shown, with ".00" removed: "100.00" becomes "100" and "12.50"
        // stays as is; the default empty string fails to parse and shows "??".
        if (amount.toDoubleOrNull() != null) {
            requireView().findViewById<TextView>(R.id.tvAmount).text =
                amount.replace(".00", "")
        } else {
            requireView().findViewById<TextView>(R.id.tvAmount).text = "??"
        }
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_NEW_USER_HUNDRED_DIALOG,
                ButtonBehavior.VISIT
            )
        )

        requireView().findViewById<ImageView>(R.id.sunshineIcon).also {
            it.animation = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.redpacket_rotate_anim)
        }
        requireView().findViewById<ImageView>(R.id.btnAction).also {
            it.animation = AnimationUtils.loadAnimation(context, R.anim.common_scale_anim_1_1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.receive_redpacket_new_user_red_packet_success_dialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun shouldCancel(): Boolean {
        return false
    }
}
