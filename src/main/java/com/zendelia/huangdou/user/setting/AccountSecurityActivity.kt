/*
 * Shows whether the signed-in user has bound a phone number and WeChat, and lets them bind
 * whichever is missing. Each time the screen resumes, refreshBindStatus reads the bind flags from
 * UserPrefs and restyles the two rows. A tap on an unbound row either opens the phone-binding
 * route or starts a WeChat login. initData must build the WeChat login callback before any tap,
 * because the click handler reads that lateinit field. The login code is sent to
 * AccountApi.bindWechat, and the returned session overwrites the stored user data and flags before
 * the rows are redrawn.
 */
package com.zendelia.huangdou.user.setting

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.user.R
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.model.LoginSession
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.LoginCallback
import kotlinx.android.synthetic.main.account_security_activity.*

/**
 * 账号安全界面
 */
@Route(path = "/user/setting/security")
class AccountSecurityActivity : MyBaseActivity() {

    // Assigned in initLoginCallback from initData; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var weLoginCallBack: LoginCallback

    private fun refreshBindStatus() {
        //去绑定样式
        val isGoBind = ContextCompat.getDrawable(this, R.drawable.user_next_blue)
        // setCompoundDrawables draws with the drawable's own bounds, so without this call the
        // arrow would have zero size.
        isGoBind?.setBounds(
            0, 0, isGoBind.intrinsicWidth,
            isGoBind.intrinsicHeight
        )
        //判断手机号
        if (UserPrefs.hasBindTel()) {
            // A bound row gets gray text and no arrow, so it no longer looks tappable; the click
            // handler also ignores taps on it.
            tvBindTel.text = maskTel(UserPrefs.getUserTel())
            tvBindTel.setTextColor(resources.getColor(R.color.common_gray_99))
            tvTel.setCompoundDrawables(null, null, null, null)
        } else {
            tvBindTel.text = ResourcesUtil.getString2(R.string.user_go_bind)
            tvBindTel.setTextColor(resources.getColor(R.color.common_blue_00))
            tvTel.setCompoundDrawables(null, null, isGoBind, null)
        }
        //判断微信
        if (UserPrefs.hasBindWeixin()) {
            tvBindWeixin.text = ResourcesUtil.getString2(R.string.user_has_bind)
            tvBindWeixin.setTextColor(resources.getColor(R.color.common_gray_99))
            tvWeixin.setCompoundDrawables(null, null, null, null)
        } else {
            tvBindWeixin.text = ResourcesUtil.getString2(R.string.user_go_bind)
            tvBindWeixin.setTextColor(resources.getColor(R.color.common_blue_00))
            tvWeixin.setCompoundDrawables(null, null, isGoBind, null)
        }
    }

    // Empty input is returned unchanged.
    private fun maskTel(tel: String): String {
        if (!TextUtils.isEmpty(tel)) {
            // Keeps the first three characters and everything from index 7, replacing indices 3 to
            // 6 with four asterisks, e.g. "13812345678" becomes "138****5678".
            return tel.substring(0, 3) + "****" + tel.substring(7, tel.length)
        }
        return tel
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than once in initData makes the rows pick up a binding finished
        // on the phone-binding screen when the user comes back.
        refreshBindStatus()
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.SETTING_SECURITY)
    }

    override fun getLayoutId(): Int = R.layout.account_security_activity

    override fun initListener() {
        super.initListener()
        tvTel.onClick {
            if (!UserPrefs.hasBindTel()) {
                // The click event is reported only when navigation actually happens, i.e. when no
                // phone is bound.
                UserNavigator.buildBindTelRoute(1)
                    .navigate(this)
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_SETTING_ACCOUNT_MOBILE,
                        ButtonBehavior.CLICK
                    )
                )
            }
        }
        tvWeixin.onClick {
            if (!UserPrefs.hasBindWeixin()) {
                // The result arrives in weLoginCallBack: onSuccess with an authorization code, or
                // onError.
                SocialUtil.login.weChatLogin.login(weLoginCallBack)
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_SETTING_ACCOUNT_WECHAT,
                        ButtonBehavior.CLICK
                    )
                )
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initLoginCallback()
    }

    private fun initLoginCallback() {
        weLoginCallBack = object : LoginCallback {
            override fun onSuccess(code: String) {
                // The qualified receiver makes the call go to the activity from inside the
                // anonymous callback object.
                this@AccountSecurityActivity.showLoading()
                AccountApi.bindWechat(UserPrefs.getUserUuid(), code)
                    .execute(object : ObjectCallback<LoginSession>(LoginSession::class.java) {
                        override fun onSuccess(userInfoBean: LoginSession) {
                            hideLoading()
                            // The server's session replaces the locally stored profile, token,
                            // channel and both bind flags, so later screens read the post-binding
                            // account.
                            UserPrefs.updateUserInfo(
                                userInfoBean.user.id,
                                userInfoBean.user.name,
                                userInfoBean.user.phone,
                                userInfoBean.user.portrait,
                                userInfoBean.user.preference
                            )
                            // Sets the stored user type to 2, alongside the new token.
                            UserPrefs.userType = 2
                            UserPrefs.setToken(userInfoBean.token)
                            UserPrefs.setChannelCode(userInfoBean.user.spreadChannel)
                            UserPrefs.setHasBindWeixin(userInfoBean.user.wechated)
                            UserPrefs.setHasBindTel(userInfoBean.user.phoned)
                            UserPrefs.setWeixinHeadUrl(userInfoBean.wechat.headimgurl)
                            UserPrefs.setWeixinNickname(userInfoBean.wechat.nickname)
                            // Redraws both rows from the flags just saved, so the WeChat row
                            // switches to its bound style.
                            refreshBindStatus()
                        }

                        override fun showError(errorCode: Int, message: String) {
                            super.showError(errorCode, message)
                            // The loading shown in onSuccess is hidden here too, so a failed bind
                            // request does not leave it on screen.
                            hideLoading()
                            showToast(message)
                        }
                    })

            }

            // No loading has been shown at this point, so a login failure only shows the message.
            override fun onError(errorCode: Int, msg: String) {
                showToast(msg)
            }
        }
    }
}
