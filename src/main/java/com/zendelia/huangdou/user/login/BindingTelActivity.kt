/*
 * Screen where the user enters a phone number and an SMS code, then either binds that phone to the
 * current account or logs in with it, depending on whether UserPrefs.userType is 2. Text watchers
 * on both fields keep the login button's enabled state current. The get-code button requests an
 * SMS code, sets the shared codeSent flag and runs a 60-second countdown on itself. The login
 * button checks that flag before calling bindPhone or loginByPhone. Either call writes its result
 * into UserPrefs, posts userLoadDetailsSuccessEvent and finishes the activity.
 */
package com.zendelia.huangdou.user.login

import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.Validator
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.LoginSession
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.attachView
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.ActivityParams

/**
 * 流程：显示倒计时，储存数据
 */
@Route(path = "/user/bindTel")
class BindingTelActivity : MyBaseActivity() {

    /**
     * Becomes true only after an SMS request succeeds and is never set back to false here. Once
     * one code has been sent, later login attempts in this activity pass the check.
     */
    private var codeSent = false
    override fun getLayoutId(): Int = R.layout.user_binding_tel_activity

    override fun initListener() {
        super.initListener()
        // 手机号
        findViewById<AppCompatEditText>(R.id.etTel).addTextChangedListener(object :
            TextWatcherAdapter() {
            // Both watchers call the same method, so the button always reflects the current
            // contents of both fields.
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateLoginButtonState()
            }
        })

        // 验证码
        findViewById<AppCompatEditText>(R.id.etCode).addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateLoginButtonState()
            }
        })

        // 获取验证码
        val btnGetCode = findViewById<TextView>(R.id.btnGetBindingTel)
        // A phone number that fails Validator.isValidPhone ends the click silently, before any
        // loading indicator or request.
        btnGetCode.onClick {
            val phone = findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
            if (!Validator.isValidPhone(phone)) return@onClick
            showLoading()
            // This choice uses the same userType == 2 test as the login click, so the SMS type
            // ("bind" or "login") matches the API called later.
            val type = if (UserPrefs.userType == 2) "bind" else "login"
            AccountApi.requestSmsCode(phone, type)
                .execute(object : MessageCallback() {
                    override fun onSuccessMessage(data: String) {
                        hideLoading()
                        // The flag is set before the countdown starts, so login is accepted while
                        // the countdown is still running.
                        setCodeSent(true)
                        showToast(getString(R.string.user_vercode_has_send))
                        // Each tick rewrites the button text and keeps it disabled, e.g. at 45
                        // seconds it shows "45s" followed by the user_after_retry string. The last
                        // lambda restores the original label and re-enables the button.
                        CountdownTimer.startCountdown(
                            60,
                            lifecycleOwner,
                            { second ->
                                findViewById<TextView>(R.id.btnGetBindingTel).text =
                                    "${second}s" + getString(R.string.user_after_retry)
                                findViewById<TextView>(R.id.btnGetBindingTel).setEnabled(false)
                            }
                        ) {
                            findViewById<TextView>(R.id.btnGetBindingTel).text =
                                getString(R.string.user_get_binding_code)
                            findViewById<TextView>(R.id.btnGetBindingTel).setEnabled(true)
                        }
                    }

                    // The countdown is not started on failure, so the button stays usable for
                    // another try, and codeSent keeps its previous value.
                    override fun showError(code: Int, msg: String) {
                        super.showError(code, msg)
                        showToast(msg)
                        hideLoading()
                    }
                })
        }

        findViewById<Button>(R.id.btnLogin).onClick {
            val phone = findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
            if (!Validator.isValidPhone(phone)) return@onClick
            val code = findViewById<AppCompatEditText>(R.id.etCode).text.toString().trim()
            if (!Validator.isValidCode(code)) return@onClick
            // The checks run in order: phone, then code, then codeSent. Only the last one tells
            // the user why the click did nothing.
            if (!isCodeSent()) {
                showToast(getString(R.string.user_please_get_code_first))
                return@onClick
            }
            showLoading()
            // Bind path: the device id and user uuid come before phone and code here, while
            // loginByPhone takes them in a different order.
            if (UserPrefs.userType == 2) {
                AccountApi.bindPhone(
                    DeviceIdManager.getDevId(),
                    UserPrefs.userUuid,
                    phone,
                    code,
                    "bind"
                )
                    .execute(object : MessageCallback() {
                        override fun onSuccessMessage(data: String) {
                            hideLoading()
                            // Local preferences change only after the server reports success, so a
                            // failed bind leaves the stored phone state untouched.
                            UserPrefs.setHasBindTel(true)
                            UserPrefs.userTel = phone
                            showToast(getString(R.string.user_bind_tel_success))
                            // Listeners get this event only after the new phone number has been
                            // stored.
                            BusEvents.userLoadDetailsSuccessEvent().post(Unit)
                            finish()
                        }

                        override fun showError(code: Int, msg: String) {
                            super.showError(code, msg)
                            hideLoading()
                            showToast(msg)
                        }
                    })
            } else {
                // Login path, used whenever userType is anything other than 2.
                AccountApi.loginByPhone(
                    phone,
                    code,
                    UserPrefs.userUuid,
                    DeviceIdManager.getDevId(),
                    "login"
                )
                    .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                        override fun showError(code: Int, msg: String) {
                            super.showError(code, msg)
                            hideLoading()
                            showToast(msg)
                        }

                        // The whole session is copied into UserPrefs before the event is posted,
                        // so any listener reading preferences sees the new user, token and binding
                        // flags.
                        override fun onSuccess(data: LoginSession) {
                            hideLoading()
                            UserPrefs.updateUserInfo(
                                data.user.id,
                                data.user.name,
                                data.user.phone,
                                data.user.portrait,
                                data.user.preference
                            )
                            // After this, userType is 2, so a later visit to this screen takes the
                            // bind path.
                            UserPrefs.userType = 2
                            UserPrefs.token = data.token
                            UserPrefs.setChannelCode(data.user.spreadChannel)
                            UserPrefs.setHasBindTel(data.user.phoned)
                            UserPrefs.setHasBindWeixin(data.user.wechated)
                            UserPrefs.setWeixinHeadUrl(data.wechat.headimgurl)
                            UserPrefs.setWeixinNickname(data.wechat.nickname)
                            BusEvents.userLoadDetailsSuccessEvent().post(Unit)

                            showToastRes(R.string.user_bind_tel_success)
                            finish()
                        }
                    })
            }
        }

        // The right-hand title text, labelled with the skip string in initView, closes the screen
        // without binding or logging in.
        val rightTextView = findViewById<TitleLayout>(R.id.titleLayout).rightTextView
        rightTextView.onClick {
            finish()
        }
    }

    /**
     * Enables the button on non-emptiness alone. For example, phone "138" and code "1" enable it,
     * but the click handler's Validator checks can still reject the input without a message.
     */
    fun updateLoginButtonState() {
        val phone = findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
        val code = findViewById<AppCompatEditText>(R.id.etCode).text.toString().trim()
        val loginButton = findViewById<Button>(R.id.btnLogin)
        loginButton.isEnabled = phone.isNotEmpty() && code.isNotEmpty()
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.BIND_TEL)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Status bar styling is configured and applied by init() before the title and button are
        // set up.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            statusBarColor(R.color.common_white)
            fitsSystemWindows(true)
            init()
        }
        ActivityParams(this).getInt("bind_tel_scene", 0)
        val titleLayout = findViewById<TitleLayout>(R.id.titleLayout)
        titleLayout.setTitle(getString(R.string.user_binding_tel))
        // The text set here is the one that finishes the activity when tapped.
        titleLayout.setRightText(getString(R.string.user_skip))
        attachView(this, titleLayout.rightTextView)

        val baseTextView = findViewById<TextView>(R.id.btnGetBindingTel)
        // The radius argument is 12 dp, converted to pixels for this activity by Dp2Px.
        DrawableUtils.setBorderedBackground(
            baseTextView,
            0,
            ResourcesUtil.getColor(R.color.common_gray_B3),
            1,
            Dp2Px.convert(this, 12f)
        )

    }

    /**
     * Read by the login click handler as its final gate before any network call.
     */
    fun isCodeSent(): Boolean = codeSent

    /**
     * Called with true only from the successful SMS callback.
     */
    fun setCodeSent(isSent: Boolean) {
        this.codeSent = isSent
    }
}
