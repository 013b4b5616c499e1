/*
 * Logs the user in through a carrier one-tap phone authentication page or through WeChat, then
 * stores the session and runs the success callback that is waiting. startOneKeyLogin builds a
 * PhoneNumberAuthHelper whose TokenResultListener goes from the environment check to fetching a
 * login token, which loginWithAuthToken exchanges through AccountApi. Failures fall back to the
 * regular login route. Buttons in the custom auth-page layout handle back, switching to another
 * login method, and WeChat. The one-tap and in-page WeChat paths end in handleLoginSuccess, and
 * because this is a singleton, inAuthFlow and both listeners are shared by all callers.
 */
package com.zendelia.huangdou.user.login

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.adchannel.DisplayUtils2
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageTracker
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.listener.OnWechatLoginListener
import com.zendelia.huangdou.common.listener.WechatLoginListener
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.LoginSession
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.businessweak.view.BusinessView.LoadingHelper
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.LoginCallback

/**
 * 登录页 P 层：负责一键登录、微信登录、UI 初始化与回调处理。
 */
object LoginPresenter {
    /**
     * True from the moment startOneKeyLogin begins until an outcome is reached, so a second call
     * cannot open another auth page. The back, other-login and WeChat buttons reset it, as do
     * token failure, a received token and any unexpected token code; codes 600024 and 600001 leave
     * it set.
     */
    private var inAuthFlow: Boolean = false
    /** 当前登录回调，登录完成后回调 */
    private var currentListener: WechatLoginListener? = null
    /** 从一键登录页切换到其它登录方式时设置，登录成功后优先回调 */
    private var pendingListener: WechatLoginListener? = null

    /**
     * 已登录则直接执行 [onSuccess]，否则拉起一键登录，登录成功后执行。
     */
    fun runAfterLogin(onSuccess: () -> Unit) {
        // A userType of 2 counts as logged in, because handleLoginSuccess writes exactly that
        // value.
        if (UserPrefs.userType == 2) {
            onSuccess()
        } else {
            // Replaces any listener registered earlier, so only the most recent caller's action
            // runs after login.
            currentListener = object : WechatLoginListener {
                override fun onLogin() {
                    onSuccess()
                }
            }
            // If there is no top FragmentActivity, no login starts but the listener stays
            // registered. startOneKeyLogin casts to MyBaseActivity, so the top activity must also
            // be one.
            ActivityStackManager.getTopFragmentActivity()?.let {
                startOneKeyLogin(it)
            }
        }
    }

    /** 只登记登录成功后要执行的动作，不发起登录 */
    fun setLoginSuccessAction(action: () -> Unit) {
        // Runs when handleLoginSuccess or wechatLoginWithCode reports success, whichever login
        // path triggered it.
        currentListener = object : WechatLoginListener {
            override fun onLogin() {
                action()
            }
        }
    }

    // ---- 登录 UI ----

    private fun initLoginUI(context: Context, helper: PhoneNumberAuthHelper) {
        // Holds a view id that onViewCreated looks up twice: once for styling and once for the
        // click handler.
        var otherTypeLoginText = R.id.otherTypeLoginText
        // The vertical offsets place, from top to bottom, the number field (160), the login button
        // (250), the slogan (380) and the privacy bar (420). The privacy box starts checked only
        // when getAppVerify() returns "1".
        val builder = AuthUIConfig.Builder()
            .setLightColor(false) // 是否为白色
            .setStatusBarHidden(false) // 状态栏是否隐藏
            .setStatusBarColor(Color.TRANSPARENT)// 状态栏颜色
            .setStatusBarUIFlag(0x00000400) // 状态栏UI属性
            .setNavHidden(true)// 是否隐藏授权页导航栏
            .setBottomNavColor(Color.WHITE) // 底部导航栏背景颜色
            .setNumberLayoutGravity(Gravity.TOP) // 号码栏对齐方式
            .setNumFieldOffsetY(160) // 号码框停靠位置
            .setSloganOffsetY(380) // 一键登录标语停靠位置
            .setSloganTextSize(14) // 一键登录标语字体大小
            .setSloganTextColor(ResourcesUtil.getColor(R.color.common_gray_B3)) // 一键登录标语字体颜色
            .setSwitchAccHidden(true) // 切换其它账号的按钮隐藏
            .setLogBtnMarginLeftAndRight(20) // 登录按钮左右间距
            .setLogBtnHeight(44) // 登录按钮高度
            .setLogBtnTextSize(14) // 登录按钮字体大小
            .setLogBtnTextColor(ResourcesUtil.getColor(R.color.common_red_7A3D13)) // 登录按钮字体颜色
            .setLogBtnBackgroundPath("user_one_key_login_btn_bg") // 登录按钮背景
            .setLogBtnOffsetY(250) // 登录按钮停靠位置
            .setPrivacyTextSize(12) // 协议栏字体大小
            .setPrivacyOffsetY(420)// 底部协议栏停靠位置
            .setPrivacyBefore("同意")
            .setPrivacyState(CommonSettings.getAppVerify() == "1") // 是否同意协议默认值
            .setAppPrivacyOne("\n《用户协议》", "https://static.appsite.example/protocol/user_protocol.html") // 设置协议1
            .setAppPrivacyTwo("《隐私协议》", "https://static.appsite.example/protocol/privacy_protocol.html") // 设置协议2
            .setAppPrivacyColor(
                ResourcesUtil.getColor(R.color.common_gray_B3),
                ResourcesUtil.getColor(R.color.common_gray_33)
            ) // 设置协议颜色
            .setUncheckedImgPath("user_protocol_unchecked_icon")
            .setCheckedImgPath("user_protocol_checked_icon")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setWebNavColor(Color.TRANSPARENT)
            .setWebNavReturnImgPath("common_red_back_icon")
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).create()
        helper.setAuthUIConfig(builder)

        // Overlays a custom layout on the SDK auth page; onViewCreated wires its views each time
        // the layout is inflated.
        val xmlConfig =
            AuthRegisterXmlConfig.Builder().setLayout(R.layout.user_activity_login_layout,
                object :
                    AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        // The status bar is transparent and not hidden, so content is padded down
                        // by its height to avoid being drawn under it.
                        view.findViewById<LinearLayout>(R.id.contentLayout)
                            .setPadding(0, DisplayUtils2.getStatusBarHeight(context).toInt(), 0, 0)

                        // The eight radii are 15dp for the first four values and 0 for the last
                        // four, so only one edge of topView is rounded.
                        DrawableUtils.setRoundedSolidBackground(
                            view.findViewById(R.id.topView),
                            Color.WHITE,
                            DimensionUtils.dpToPxFloat(15f).let { dp15 ->
                                floatArrayOf(
                                    dp15, dp15, dp15, dp15,
                                    0f, 0f, 0f, 0f
                                )
                            }
                        )


                        view.findViewById<TextView>(otherTypeLoginText)
                            .apply {
                                // Transparent fill with a 1dp border and a 22dp corner radius.
                                DrawableUtils.setBorderedBackground(
                                    this,
                                    0x00000000,  // 背景色
                                    ResourcesUtil.getColor(R.color.common_gray_33),  // 边框颜色
                                    Dp2Px.convert(context, 1f),  // 边框宽度
                                    Dp2Px.convert(context, 22f)  // 圆角
                                )
                            }

                        // Back closes the page and drops both listeners, so the waiting action
                        // never runs. It then shows the intercept ad, as token code 700000 also
                        // does.
                        view.findViewById<TitleLayout>(R.id.titleLayout).setOnBackClickListener {
                            inAuthFlow = false
                            quitAuthPage(helper)
                            currentListener = null
                            pendingListener = null
                            showInterceptAd(context)
                        }
                        // pendingListener wraps currentListener. When handleLoginSuccess runs
                        // after login on LoginActivity, it first performs the original action and
                        // then closes the auth page still left behind.
                        view.findViewById<TextView>(otherTypeLoginText).onClick {
                            inAuthFlow = false
                            pendingListener = object : WechatLoginListener {
                                override fun onLogin() {
                                    currentListener?.onLogin()
                                    quitAuthPage(helper)
                                }

                            }
                            LoginActivity.start(context, true)
                        }
                        // In-page WeChat goes through createTokenListener, whose success passes
                        // the result to loginByPhoneToken together with this helper, so the page
                        // can be closed afterwards.
                        view.findViewById<ImageView>(R.id.wechatIcon).onClick {
                            inAuthFlow = false
                            registerWechatListener(context, helper)}
                    }

                })
                .build()
        helper.addAuthRegisterXmlConfig(
            xmlConfig
        )
    }

    /**
     * Null-tolerant so the token callbacks can call it before the helper is assigned. The
     * registered configs are removed before quitting, so the next initLoginUI starts from a fresh
     * layout. It also records that the one-tap page was left.
     */
    private fun quitAuthPage(helper: PhoneNumberAuthHelper?) {
        helper?.removeAuthRegisterViewConfig()
        helper?.removeAuthRegisterXmlConfig()
        helper?.quitLoginPage()
        PageTracker.getInstance().onPageLeave(PageForm.ONE_KEY_LOGIN)
    }

    // ---- 第三方登录回调 ----

    /** 一键登录页内微信登录的回调 */
    private fun createTokenListener(
        context: Context,
        helper: PhoneNumberAuthHelper
    ): LoginCallback {
        // Success continues to loginByPhoneToken. An error only shows a toast and keeps the auth
        // page open; inAuthFlow was already cleared by the click.
        return object : LoginCallback {
            override fun onSuccess(result: String) {
                loginByPhoneToken(context, helper, result)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.showCustom(errorMsg)
            }


        }
    }

    /**
     * Starts WeChat login from inside the auth page, keeping the helper so the result can close
     * that page.
     */
    private fun registerWechatListener(context: Context, helper: PhoneNumberAuthHelper) {
        SocialUtil.login.weChatLogin
            .login(createTokenListener(context, helper))
    }

    /**
     * Used for standalone WeChat login with no auth page involved; the result goes to
     * wechatLoginWithCode.
     */
    private fun createWechatListener(context: Context): LoginCallback {
        return object : LoginCallback {
            override fun onSuccess(result: String) {
                wechatLoginWithCode(context, result)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtil.showCustom(errorMsg)
            }


        }
    }

    // ---- 一键登录入口 ----

    /**
     * 发起一键登录：先注册回调再走 SDK 流程。
     * @param context 需为 MyBaseActivity
     */
    fun startOneKeyLogin(context: Context) {
        // Throws ClassCastException if the context is not a MyBaseActivity.
        val activity = context as MyBaseActivity

        // Loading is shown before the guard check, so a repeated call shows it and then hides it
        // immediately.
        LoadingHelper.show(activity)

        if (inAuthFlow) {
            activity.hideLoading()
            return
        }
        inAuthFlow = true

        // Declared nullable and assigned later, because the listener must exist before getInstance
        // can receive it, while the callbacks need to reach the helper.
        var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
        val mTokenResultListener = object : TokenResultListener {
            // A parse exception routes to the normal login page. Code 700000 drops the listeners
            // and shows the intercept ad. Any other parsed code also routes to the normal login
            // page.
            override fun onTokenFailed(p0: String?) {
                Logger.debug("不支持快速登录：p0===" + p0)
                inAuthFlow = false
                quitAuthPage(mPhoneNumberAuthHelper)
                var tokenRet: TokenRet? = null
                try {
                    tokenRet = TokenRet.fromJson(p0)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // tokenRet stays null after an exception, so the check below is skipped and
                    // navigation happens only once.
                    UserNavigator.buildLoginRoute(context).navigate(context)
                }
                if (tokenRet != null) {
                    if (tokenRet.code == "700000") {
                        currentListener = null
                        pendingListener = null
                        showInterceptAd(context)
                    } else {
                        UserNavigator.buildLoginRoute(context).navigate(context)
                    }
                }
                (context as MyBaseActivity).hideLoading()
            }

            // Works as a small state machine over result codes. 600024 means one-tap is supported,
            // so it tracks page entry and requests the token with a 5000 timeout. 600001 only logs
            // that the page opened. 600000 carries the token. Any other code shows a toast, closes
            // the page and falls back to the normal login.
            override fun onTokenSuccess(p0: String?) {
                Logger.debug("p0=====：${p0}")
                try {
                    val tokenRet = TokenRet.fromJson(p0)
                    if (tokenRet.code == "600024") {
                        PageTracker.getInstance().onPageEnter(PageForm.ONE_KEY_LOGIN) // 支持一键登录
                        Logger.debug("*****支持一键登录：$p0")
                        mPhoneNumberAuthHelper?.getLoginToken(context, 5000)
                    } else if (tokenRet.code == "600001") {
                        Logger.debug("*****唤起授权页成功：$p0")
                    } else if (tokenRet.code == "600000") {
                        Logger.debug("*****token获取成功")
                        // inAuthFlow is cleared as soon as the asynchronous request is sent, not
                        // when it returns.
                        loginWithAuthToken(context, tokenRet.token, mPhoneNumberAuthHelper!!)
                        inAuthFlow = false
                    } else {
                        ToastUtil.showCustom("登录失败，请用手机号登录")
                        quitAuthPage(mPhoneNumberAuthHelper)
                        UserNavigator.buildLoginRoute(context).navigate(context)
                        inAuthFlow = false
                    }
                } catch (e: java.lang.Exception) {
                    // Any parsing or handling exception closes the page and falls back, just like
                    // an unknown code.
                    e.printStackTrace()
                    quitAuthPage(mPhoneNumberAuthHelper)
                    UserNavigator.buildLoginRoute(context).navigate(context)
                    inAuthFlow = false
                }
                (context as MyBaseActivity).hideLoading()
            }

        }

        // The helper is obtained with the listener attached. The environment check then drives the
        // callbacks above, and initLoginUI configures the page the SDK will show.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
        mPhoneNumberAuthHelper!!.apply {
            // Turns on the SDK reporter's logging.
            reporter.setLoggerEnable(true)
            // The SDK info is set before the check, which needs it.
            setAuthSDKInfo(RouteInitializer.getService(IAppService::class.java)?.getHelpCenterUrl() ?: "")
            checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        }
        initLoginUI(context, mPhoneNumberAuthHelper)

    }

    /** 清除登录流程中的回调，避免回调泄漏 */
    fun clearListeners() {
        // Leaves inAuthFlow unchanged; only the callbacks waiting on login are dropped.
        currentListener = null
        pendingListener = null
    }

    // ---- 微信登录 ----

    /**
     * 发起微信登录入口
     * @param context 需为 LifecycleOwner
     * @param listener 登录成功后回调
     */
    fun startWechatLogin(context: Context, listener: WechatLoginListener) {
        // Overwrites any waiting listener; the result reaches it through wechatLoginWithCode.
        currentListener = listener
        SocialUtil.login.weChatLogin
            .login(createWechatListener(context))
    }

    // ---- 以下为 API 与内部实现 ----

    private fun loginWithAuthToken(
        context: Context,
        token: String,
        helper: PhoneNumberAuthHelper,
    ) {
        // On success the session is stored (bindWeixinOnly false, so the details event is posted),
        // then the SDK loading is hidden and the page closed. On error the page stays open with
        // loading hidden, so the user can retry or pick another method.
        AccountApi.loginByPhoneAuth(token)
            .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                override fun onSuccess(data: LoginSession) {
                    handleLoginSuccess(context, data, false)
                    helper.hideLoginLoading()
                    quitAuthPage(helper)
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    ToastUtil.showCustom(msg)
                    helper.hideLoginLoading()
                }
            })
    }

    private fun showInterceptAd(context: Context) {
        // The context must be a MyBaseActivity. If no INativeadService is registered, nothing is
        // shown.
        val activity = context as MyBaseActivity
        (RouteInitializer.getService(INativeadService::class.java))?.showInterceptAd(
            activity,
            PageForm.ONE_KEY_LOGIN,
            InterceptEvent.BACK,
            InterceptTerm.NO_LOGIN,
            null
        )
    }

    private fun wechatLoginWithCode(context: Context, code: String) {
        // The request is tied to the context's lifecycle, so the context must be a LifecycleOwner.
        AccountApi.loginByWechat(code, UserPrefs.userUuid)
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                override fun onSuccess(data: LoginSession) {
                    // Only the nickname and head URL are stored here. Token and userType are not
                    // written, and currentListener is not cleared.
                    UserPrefs.nickname = data.wechat.nickname
                    UserPrefs.headUrl = data.wechat.headimgurl

                    // An OnWechatLoginListener receives the openid and nickname; any other
                    // listener gets onLogin. A null listener does nothing.
                    when(val listener = currentListener){
                        is OnWechatLoginListener -> listener.onWechatLogin(data.wechat.openid,data.wechat.nickname)
                        else -> listener?.onLogin()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    ToastUtil.showCustom(msg)
                }
            })
    }

    /**
     * Writes the profile and token. Setting userType to 2 makes later runAfterLogin calls run
     * immediately. When bindWeixinOnly is true, the details-loaded bus event is not posted.
     */
    internal fun handleLoginSuccess(
        context: Context,
        user: LoginSession,
        bindWeixinOnly: Boolean = false
    ) {
        UserPrefs.updateUserInfo(
            user.user.id,
            user.user.name,
            user.user.phone,
            user.user.portrait,
            user.user.preference
        )
        UserPrefs.userType = 2
        UserPrefs.token = user.token
        UserPrefs.channelCode = user.user.spreadChannel

        UserPrefs.hasBindTel = user.user.phoned
        UserPrefs.hasBindWeixin = user.user.wechated

        // The wechat part may be null, for example after phone login; in that case the stored
        // WeChat fields are left unchanged.
        user.wechat?.let {
            UserPrefs.weixinHeadUrl = it.headimgurl
            UserPrefs.weixinNickname = it.nickname
        }

        if (!bindWeixinOnly) {
            BusEvents.userLoadDetailsSuccessEvent().post(Unit)
        }

        var str = context.getString(R.string.user_login_success)
        ToastUtil.showCustom(str)

        Logger.debug("listener==" + (currentListener is OnWechatLoginListener) + "  openid==" + user.wechat?.openid)


        // pendingListener takes priority. Its onLogin runs currentListener's onLogin and closes
        // the auth page, and in this branch currentListener stays set.
        if (pendingListener != null) {
            pendingListener!!.onLogin()
            pendingListener = null
        }else{
            // OnWechatLoginListener is tested first so it receives the openid and nickname instead
            // of the plain onLogin.
            when(val listener = currentListener){
                is OnWechatLoginListener -> listener.onWechatLogin(user.wechat?.openid, user.wechat?.nickname)
                is WechatLoginListener -> listener.onLogin()
                else -> {}
            }

            currentListener = null
        }
    }

    /**
     * Sends s to AccountApi.loginByWechat with the stored uuid. On success the session is stored,
     * and an account without a bound phone is routed to the bind-phone screen before the auth page
     * closes. On error a toast is shown and the page stays open.
     */
    private fun loginByPhoneToken(
        context: Context,
        helper: PhoneNumberAuthHelper,
        s: String
    ) {
        var iLifecycleOwner = context as LifecycleOwner
        AccountApi.loginByWechat(s, UserPrefs.userUuid)
            .setLifecycleOwner(iLifecycleOwner)
            .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                override fun onSuccess(data: LoginSession) {
                    handleLoginSuccess(context, data)
                    if (!UserPrefs.hasBindTel) {
                        UserNavigator.buildBindTelRoute(0).navigate(context)
                    }
                    quitAuthPage(helper)
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    ToastUtil.showCustom(msg)
                }
            })
    }
}
