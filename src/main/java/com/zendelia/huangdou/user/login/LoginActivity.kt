/*
 * Runs the login screen, which offers phone-plus-SMS-code login and WeChat login behind a consent
 * checkbox. initView styles the views and builds the tappable agreement text. initData builds the
 * WeChat callback, and initListener wires the text watchers and buttons. A successful code request
 * sets codeSent and starts a 60-second countdown, and phone login is refused while that flag is
 * false. Both login paths show loading, call AccountApi, pass the LoginSession to
 * LoginPresenter.handleLoginSuccess and then finish, and finish also clears LoginPresenter's
 * listeners.
 */
package com.zendelia.huangdou.user.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.listener.TextWatcherAdapter
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.Validator
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.LoginSession
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.VerifyCodeHelper
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.LoginCallback

@Route(path = "/user/login")
class LoginActivity : MyBaseActivity() {
    /**
     * Assigned in initLoginCallback, which initData calls. The WeChat icon click reads it, so a
     * click before that assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var weLoginCallBack: LoginCallback

    /**
     * The shown code only sets this to true, after a successful SMS request. It is a plain field,
     * so each new instance of the screen starts at false.
     */
    private var codeSent = false

    companion object {
        /**
         * Puts the caller's flag in the extras under the key fromOneKeyLogin before starting the
         * activity.
         */
        fun start(context: Context, fromOneKeyLogin: Boolean) {
            Intent(context, LoginActivity::class.java).apply {
                putExtra("fromOneKeyLogin", fromOneKeyLogin)
                context.startActivity(this)
            }
        }
    }


    /**
     * Opens the route from UserNavigator.buildBindTelRoute(0). The WeChat success path calls it
     * when UserPrefs.hasBindTel() is false.
     */
    private fun openAgreement() {
        UserNavigator.buildBindTelRoute(0).navigate(this)
    }


    /**
     * SDK errors are only shown as messages. On success, the WeChat authCode is sent to the server
     * together with the stored user UUID.
     */
    private fun initLoginCallback() {
        weLoginCallBack = object : LoginCallback {
            override fun onError(code: Int, message: String) {
                showMessage(message)
            }

            override fun onSuccess(authCode: String) {
                showLoading()
                AccountApi.loginByWechat(authCode, UserPrefs.getUserUuid()).execute(object :
                    ObjectCallback<LoginSession>(
                        LoginSession::class.java
                    ) {
                    override fun showError(code: Int, message: String) {
                        super.showError(code, message)
                        hideLoading()
                        showMessage(message)
                    }

                    override fun onSuccess(userInfoBean: LoginSession) {
                        hideLoading()

                        // The bind check below runs after this call, so it reads UserPrefs as they
                        // stand after handleLoginSuccess.
                        LoginPresenter.handleLoginSuccess(
                            this@LoginActivity, userInfoBean
                        )
                        // 未绑定手机号时跳转到绑定页面
                        if (!UserPrefs.hasBindTel()) {
                            openAgreement()
                        }
                        // Runs whether or not the bind route was opened, so this screen closes in
                        // both cases.
                        finish()
                    }
                })
            }
        }

    }

    /**
     * super.finish runs first, then the listeners are cleared. Both login success paths reach this
     * point.
     */
    override fun finish() {
        super.finish()
        LoginPresenter.clearListeners()
    }


    override fun getLayoutId(): Int {
        return R.layout.user_login_activity
    }

    override fun initListener() {
        super.initListener()

        // Each edit re-evaluates the login button. It also enables the code button whenever the
        // field has at least one character, valid number or not, because validity is checked only
        // on click.
        findViewById<AppCompatEditText>(R.id.etTel).apply {
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    updateLoginButton()
                    this@LoginActivity.findViewById<TextView>(R.id.btnGetBindingTel).apply {
                        isEnabled = s?.length!! > 0

                    }
                }

            })
        }
        findViewById<AppCompatEditText>(R.id.etCode).apply {
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    updateLoginButton()
                    // Exactly four characters trigger the helper. Three or five characters do not,
                    // and the login button state is updated in every case.
                    if (s?.length == 4) {
                        VerifyCodeHelper.onCodeComplete(
                            this@LoginActivity,
                            this@LoginActivity.findViewById<AppCompatEditText>(R.id.etCode)
                        )
                    }
                }

            })
        }


        // An invalid phone number returns without any message or request. The "login" argument is
        // sent as the purpose of the SMS request.
        findViewById<TextView>(R.id.btnGetBindingTel).onClick {
            val phone = findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
            if (!Validator.isValidPhone(phone)) return@onClick

            showLoading()
            AccountApi.requestSmsCode(phone, "login").execute(object : MessageCallback() {
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    hideLoading()
                    showMessage(message)
                }

                override fun onSuccessMessage(message: String) {
                    hideLoading()
                    // The flag is set before the countdown starts, so the login click accepts a
                    // code as soon as this success arrives.
                    setCodeSent(true)
                    val sentMessage = getString(R.string.user_vercode_has_send)
                    // The countdown is bound to lifecycleOwner. Each tick writes the remaining
                    // count followed by S (a tick of 42 shows "42S") and keeps the button
                    // disabled. Completion restores the original label and enables the button
                    // again.
                    showMessage(sentMessage)
                    // 60 秒倒计时，期间按钮不可点击
                    CountdownTimer.startCountdown(
                        seconds = 60,
                        owner = lifecycleOwner,
                        onTick = {
                            findViewById<TextView>(R.id.btnGetBindingTel).text = StringBuilder().append(it)
                                .append("S").toString()
                            findViewById<TextView>(R.id.btnGetBindingTel).isEnabled = false
                        },
                        onComplete = {
                            findViewById<TextView>(R.id.btnGetBindingTel).text =
                                getString(R.string.user_get_binding_code)
                            findViewById<TextView>(R.id.btnGetBindingTel).isEnabled = true
                        }
                    )
                }
            })
        }

        // Checks run in this order: consent checkbox (toast), phone validity (silent), code
        // validity (silent), then whether a code was requested (message). Loading is shown only
        // after all four pass.
        findViewById<Button>(R.id.btnLogin).onClick {
            if (!findViewById<ImageView>(R.id.checkIcon).isSelected) {
                ToastUtil.show("请先勾选同意\n《用户协议》《隐私政策》")
                return@onClick
            }
            val phone =
                findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
            if (!Validator.isValidPhone(phone)) return@onClick

            val code =
                findViewById<AppCompatEditText>(R.id.etCode).text.toString().trim()
            if (!Validator.isValidCode(code)) return@onClick

            // For example, a user who types four digits without ever tapping the code button stops
            // here with the please-get-code message.
            if (!isCodeSent()) {
                val message = getString(R.string.user_please_get_code_first)
                showMessage(message)
                return@onClick
            }
            showLoading()

            // The stored user UUID and the device id travel with the phone, the code and the
            // "login" purpose in the login request.
            val usernId = UserPrefs.getUserUuid()
            val devId = DeviceIdManager.getDevId()

            AccountApi.loginByPhone(phone, code, usernId, devId, "login")
                .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                    override fun showError(code: Int, message: String) {
                        super.showError(code, message)
                        hideLoading()
                        showMessage(message)
                    }

                    override fun onSuccess(userInfoBean: LoginSession) {
                        hideLoading()
                        LoginPresenter.handleLoginSuccess(this@LoginActivity, userInfoBean)
                        // getService may return null, and the safe call then skips getHomeTab. Its
                        // return value is not used either way.
                        val appService = RouteInitializer.getService(IAppService::class.java)
                        appService?.getHomeTab()
                        finish()
                    }

                })
        }

        findViewById<ImageView>(R.id.wechatIcon).onClick {
            SocialUtil.login.weChatLogin.login(weLoginCallBack)
        }
    }

    /**
     * Only the code-request success path calls this in the shown code, and always with true.
     */
    fun setCodeSent(sent: Boolean) {
        codeSent = sent
    }

    fun isCodeSent(): Boolean {
        return codeSent
    }

    /**
     * The button is enabled only when both trimmed fields are non-empty. A phone field of "  "
     * trims to empty and keeps it disabled. Format validity is not checked here, and both text
     * watchers call this method.
     */
    fun updateLoginButton() {
        val phone =
            findViewById<AppCompatEditText>(R.id.etTel).text.toString().trim()
        val code =
            findViewById<AppCompatEditText>(R.id.etCode).text.toString().trim()

        findViewById<Button>(R.id.btnLogin).isEnabled =
            phone.isNotEmpty() && code.isNotEmpty()

    }


    /**
     * Marks this screen for page-visit tracking as PageForm.NORMAL_LOGIN.
     */
    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.NORMAL_LOGIN)
    }

    /**
     * Only builds the WeChat callback. The request itself happens when the WeChat icon is tapped.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initLoginCallback()
    }

    /**
     * Styles the status bar, buttons and top panel, builds the tappable agreement text and sets
     * the initial consent state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 状态栏设置
        ImmersionBar.with(this).apply {


            statusBarDarkFont(false)

            statusBarColor(R.color.common_transparent)
            init()
        }

        val yellowColor = ResourcesUtil.getColor(R.color.common_yellow)
        // Starts disabled and stays that way until the phone watcher sees a non-empty field.
        findViewById<TextView>(R.id.btnGetBindingTel).apply {
            isEnabled = false
            // The stroke background switches between the two given colors on state_enabled, with a
            // 1dp border and a 15dp corner converted to pixels.
            DrawableUtils.setStrokedStateBackground(
                this, // 目标View
                android.R.attr.state_enabled, // 目标状态
                intArrayOf(0, 0),
                intArrayOf(
                    ResourcesUtil.getColor(R.color.common_gray_CC),
                    ResourcesUtil.getColor(R.color.common_gray_33)
                ),
                1, // 边框宽度1dp
                DimensionUtils.dpToPx(15) // 圆角15dp
            )

        }

        findViewById<View>(R.id.topView).apply {
            // 仅上方两个角为圆角
            val radius = DimensionUtils.dpToPxFloat(15f)
            // The eight values are four radius pairs. Only the first two pairs carry the 15dp
            // radius and the last two are zero.
            DrawableUtils.setRoundedSolidBackground(
                this, Color.WHITE, floatArrayOf(
                    radius, radius, radius, radius, 0f, 0f, 0f, 0f
                )
            )
        }
        // The fill switches between yellow at 50 and full yellow on state_enabled, with 22dp
        // corners.
        findViewById<Button>(R.id.btnLogin).apply {
            DrawableUtils.setStateSolidBackground(
                this, android.R.attr.state_enabled, // 目标状态
                intArrayOf(
                    ResourcesUtil.getColor(R.color.common_yellow_50), yellowColor
                ), DimensionUtils.dpToPx(22)
            )
        }

        // The text color follows the same state_enabled switch as the border set above.
        findViewById<TextView>(R.id.btnGetBindingTel).apply {
            DrawableUtils.setTextColorStateList(
                this, android.R.attr.state_enabled,
                intArrayOf(
                    ResourcesUtil.getColor(R.color.common_gray_33),
                    ResourcesUtil.getColor(R.color.common_gray_CC)
                )
            )
        }

        val grayColor = ResourcesUtil.getColor(R.color.common_gray_33)


        // 协议文字（包含需要高亮的部分）
        val protocolContent = getString(R.string.user_read_and_agree_protocol)

        val userProtocol = getString(R.string.user_user_delegate_text)
        val privacyProtocol = getString(R.string.user_privacy_policy_text)
        // indexOf finds the first occurrence of each title in the full sentence. Each span below
        // is placed by that start index and the title's length.
        val index = protocolContent.indexOf(userProtocol)
        val index2 = protocolContent.indexOf(privacyProtocol)
        Logger.debug("protocolContent==$protocolContent index==$index index2=$index2")
        SpannableStringUtil.Builder().apply {
            append(protocolContent)
            // 设置协议文字颜色
            setColorSpan(2, grayColor, index, userProtocol.length)
            setColorSpan(2, grayColor, index2, privacyProtocol.length)
            // Tapping the user-agreement span opens the user agreement route.
            setClickSpan(index, userProtocol.length) {
                UserNavigator.getUserAgreementRoute().navigate(this@LoginActivity)
            }
            // Tapping the privacy span opens the privacy policy route.
            setClickSpan(index2, privacyProtocol.length, onClick = {
                UserNavigator.getPrivacyPolicyRoute().navigate(this@LoginActivity)

            })
            into(findViewById<TextView>(R.id.protocolText))
        }
        // A TextView needs a LinkMovementMethod before ClickableSpans receive taps.
        findViewById<TextView>(R.id.protocolText).movementMethod =
            LinkMovementMethod()



        findViewById<ImageView>(R.id.checkIcon).apply {
            // The box starts checked only when getAppVerify() returns exactly "1". Any other
            // value, including null, leaves it unchecked.
            isSelected = CommonSettings.getAppVerify() == "1"
            // Swaps between the unchecked and checked icons on state_selected.
            DrawableUtils.setStateDrawableBackground(
                this, android.R.attr.state_selected, intArrayOf(
                    R.drawable.user_protocol_unchecked_icon,
                    R.drawable.user_protocol_checked_icon
                )
            )
        }


        // Tapping anywhere in the layout flips the icon's selected state, and the login click
        // reads that same state as consent.
        findViewById<FrameLayout>(R.id.checkLayout).onClick {
            findViewById<ImageView>(R.id.checkIcon).apply {
                isSelected = !isSelected
            }
        }
    }
}
