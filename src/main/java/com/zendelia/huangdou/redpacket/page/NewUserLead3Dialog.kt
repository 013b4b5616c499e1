/*
 * Shows the withdrawal step of the new-user guide as a centred dialog with a reward amount, where
 * shouldCancel and isCanceledOnTouchOutside both return false. The amount defaults to a per-user
 * value read from CommonSettings. initView reports a show event, fills tvAmount, and sets the
 * guide step to 3. initEvents wires the withdraw button, which reports a click, opens the wallet,
 * sets the lead state to 2 and dismisses the dialog.
 */
package com.zendelia.huangdou.redpacket.page

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * 新手引导：提现引导弹窗
 */
class NewUserLead3Dialog(private val amount:Int = CommonSettings.getIntValue("new_user_lead_third_step_award_${UserPrefs.getUserUuid()}")) : BaseAdDialog() {
    override fun getGravity(): Int = Gravity.CENTER

    override fun shouldCancel(): Boolean = false

    override fun getCountdown(): Int {
        return 8
    }

    override fun getLayoutId(): Int =
        R.layout.new_user_lead3_dialog

    override fun getAdSense(): AdSense =
        AdSense.NEW_USE_LEAD_FINISH_DAILY_TASK_DIALOG

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun getTopIconRes(): Int = R.drawable.redpacket_new_user_top_icon

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_SHOW_WITHDRAW_GUIDE,
                ButtonBehavior.VISIT
            )
        )
        val tvAmount= view!!.findViewById<TextView>(R.id.tvAmount)
        tvAmount.text = amount.toString()
        // Both keys end with the user's uuid, so progress is kept per account. Writing the amount
        // back under the key the default reads means a later instance built without an argument
        // shows the same figure as this one.
        CommonSettings.setIntValue("new_user_lead_step_${UserPrefs.getUserUuid()}", 3)
        CommonSettings.setIntValue("new_user_lead_third_step_award_${UserPrefs.getUserUuid()}", amount)
    }

    override fun initEvents() {
        super.initEvents()
        val tvWithdraw = view!!.findViewById<TextView>(R.id.tvWithdraw)
        tvWithdraw.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITHDRAW_GUIDE_BUTTON,
                    ButtonBehavior.CLICK
                )
            )
            // If no IWalletService is registered, the safe call skips navigation, but the state is
            // still set to 2 and the dialog still closes.
            RouteInitializer.getService(IWalletService::class.java)?.toWallet(requireContext())
            CommonSettings.setIntValue("new_user_lead_state_${UserPrefs.getUserUuid()}", 2)
            dismissSafely()
        }

    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }
}
