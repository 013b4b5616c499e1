/*
 * Runs the user settings screen: rows that open the privacy policy, user agreement and about
 * pages, a logout flow behind a confirmation dialog, a login entry and a push-notification switch.
 * The exit row confirms, then calls requestLogin, which sends AccountApi.logout and, on success,
 * rewrites the stored session in UserPrefs before navigating and closing. onResume rereads
 * UserPrefs.userType to choose whether the exit or the login row is visible. finish then hands off
 * to the message service, and which call it makes depends on the stored push setting.
 */
package com.zendelia.huangdou.user.setting

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.LoginSession
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteInitializer

/**
 * Reachable through ARouter at this path; page-visit tracking uses PageForm.SETTING from
 * getPageVisit.
 */
@Route(path = "/user/setting")
class SettingActivity : MyBaseActivity() {

    override fun getLayoutId(): Int = R.layout.user_setting_activity

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.tvUserPrivacyPolicy).onClick {
            UserNavigator.getPrivacyPolicyRoute().navigate(this)
        }

        findViewById<TextView>(R.id.tvUserDelegate).onClick {
            UserNavigator.getUserAgreementRoute().navigate(this)
        }

        findViewById<TextView>(R.id.tvAboutUs).onClick {
            UserNavigator.getAboutUsRoute().navigate(this)
        }

        // Tapping the row only opens a dialog; the logout request runs only from the dialog's
        // confirm action.
        findViewById<TextView>(R.id.tvExit).onClick {
            ConfirmDialog.Builder(this)
                .apply {
                    setTitle(getString(R.string.user_confirm_exit_act))
                    setNegativeText(R.string.common_negative)
                    setPositiveText(R.string.common_positive)
                    setConfirmAction {
                        requestLogin()
                    }
                }.build()

            // The click event is reported as soon as the dialog is opened, so it is counted even
            // when the user then cancels.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_SETTING_LOGOUT,
                    ButtonBehavior.CLICK
                )
            )
        }

        // Reports its own click event after handing navigation to UserNavigator.logout.
        findViewById<TextView>(R.id.tvLogin).onClick {
            UserNavigator.logout(this)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_SETTING_LOGIN,
                    ButtonBehavior.CLICK
                )
            )
        }

        // Each toggle is written straight to CommonSettings, which finish later reads to pick the
        // message-service call.
        findViewById<CheckBox>(R.id.chebPush).setOnCheckedChangeListener { _, isChecked ->
            findViewById<CheckBox>(R.id.chebPush).isChecked = isChecked
            CommonSettings.setPushSwitchState(isChecked)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Restores the switch from the saved setting so the screen reflects the last choice.
        findViewById<CheckBox>(R.id.chebPush).isChecked = CommonSettings.isPushSwitchState()
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.SETTING)
    }

    /**
     * Shows the loading state until the callback reports either success or an error.
     */
    fun requestLogin() {
        showLoading()
        val request = AccountApi.logout()
        request.setLifecycleOwner(this)
        (request as MultipartRequest)
            .execute(object :
                ObjectCallback<LoginSession>(LoginSession::class.java) {
                override fun onSuccess(userInfo: LoginSession) {
                    hideLoading()
                    // Replaces the session with the returned token and name, sets userType to 1
                    // and clears the head image URL; with userType 1, refreshLoginButtons would
                    // show the login row.
                    UserPrefs.setToken(userInfo.token)
                    UserPrefs.userType = 1
                    UserPrefs.nickname = userInfo.user.name
                    UserPrefs.headUrl = ""
                    UserNavigator.logout(this@SettingActivity)
                    finish()
                }

                // On failure the stored session is left unchanged and the screen stays open, with
                // the server message shown as a toast.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    hideLoading()
                    showToast(message)
                }
            })
    }

    /**
     * The service lookup can return null, in which case neither call is made; push on calls
     * refreshMessages, push off calls openMessageCenter.
     */
    override fun finish() {
        super.finish()
        val service = RouteInitializer.getService(IMessageService::class.java)
        if (CommonSettings.isPushSwitchState()) {
            service?.refreshMessages(this)
        } else {
            service?.openMessageCenter(this)
        }
    }

    /**
     * Rechecked on every resume so returning from a login screen updates which row is shown.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginButtons()
    }


    fun refreshLoginButtons() {
        // userType 2 is a signed-in account; any other type sees the login entry
        if (UserPrefs.userType != 2) {
            findViewById<TextView>(R.id.tvExit).visibility = View.GONE
            findViewById<TextView>(R.id.tvLogin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvExit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLogin).visibility = View.GONE
        }
    }

}
