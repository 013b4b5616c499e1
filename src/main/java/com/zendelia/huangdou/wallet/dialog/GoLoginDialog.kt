/*
 * Shows a centred login prompt that logs a visit event and saves a shown flag when its view is set
 * up. Tapping goLogin logs a click, marks a login as pending and asks the user service to run a
 * callback after agreement. If that callback runs, it clears the flag and dismisses the dialog. If
 * the dialog resumes while the flag is still set, it sends the user to the home tab, then to the
 * welfare tab, and closes the host activity.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.go_login_dialog.*

class GoLoginDialog : BottomDialog() {

    // Set to true by the goLogin click and back to false by the runAfterAgreement callback;
    // onResume reads it with !!, so it is never assigned null here.
    var loginPending: Boolean? = false

    override fun onResume() {
        super.onResume()
        if (loginPending!!) {
            context?.let {
                // The welfare event is posted 300 ms after the navigate callback runs, not right
                // away.
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(it) {
                    // Switch to the welfare tab once navigation has settled
                    Handler().postDelayed({
                        BusEvents.goWelfareEvent().post(Unit)
                    }, 300)
                }
                // The host context must be a MyBaseActivity, or the cast on the next line throws.
                dismissSafely()
                (it as MyBaseActivity).finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.go_login_dialog

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun shouldCancel(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_WITHDRAW_LOGIN_DIALOG,
                ButtonBehavior.VISIT)
        )
        // Saves under a shared settings key that this dialog has been shown.
        CommonSettings.setBooleanValue("has_show_lead_read_cash_book", true)
    }

    override fun initEvents() {
        super.initEvents()
        goLogin.onClick {
            if (context != null) {
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_WITHDRAW_LOGIN_DIALOG_GO_LOGIN,
                        ButtonBehavior.CLICK)
                )
                loginPending = true
                // The flag is cleared before dismissSafely, so a later onResume does not also
                // navigate away.
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    loginPending = false
                    dismissSafely()
                }
            }
        }

    }

}
