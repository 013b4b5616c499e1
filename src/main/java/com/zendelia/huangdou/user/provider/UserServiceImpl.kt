/*
 * Exposes user-module features through IUserService, registered with ARouter under a path. Every
 * override forwards its arguments to UserNavigator, AccountApi or LoginPresenter and keeps no
 * state of its own. The navigation methods build a route and navigate with the given context. The
 * two device methods return the MultipartRequest that AccountApi builds without executing it, so
 * running the request is up to the caller.
 */
package com.zendelia.huangdou.user.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.listener.AccountBindListener
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.user.account.AccountApi
import com.zendelia.huangdou.user.login.LoginPresenter
import com.zendelia.huangdou.user.navigation.UserNavigator
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

@Route(path = "/user/userService")
class UserServiceImpl : IUserService {
    override fun showPrivacyPolicy(context: Context) {
        // Opens the route built by buildBindTelRoute with argument 1; the privacy policy route is
        // the one init2 opens.
        UserNavigator.buildBindTelRoute(1).navigate(context)
    }

    override fun init2(context: Context) {
        UserNavigator.getPrivacyPolicyRoute().navigate(context)
    }

    override fun collectDeviceInfo(
        jpushRegisterId: String,
        oaid: String,
        imei: String,
        androidId: String,
        riskDeviceNo: String
    ): MultipartRequest {
        // All five parameters are Strings passed by position, so the compiler would not catch a
        // swapped argument here.
        return AccountApi.bindDeviceInfo(jpushRegisterId, oaid, imei, androidId, riskDeviceNo)
    }

    /**
     * Whether the action runs now or is deferred is left to LoginPresenter.runAfterLogin.
     */
    override fun runAfterAgreement(action: () -> Unit) {
        LoginPresenter.runAfterLogin(action)
    }

    override fun addListener(context: Context, listener: AccountBindListener) {
        // The listener is not stored by this class; it goes straight to startWechatLogin together
        // with the context.
        LoginPresenter.startWechatLogin(context, listener)
    }

    override fun initDevice(
        userId: Long,
        installParam: String?
    ): MultipartRequest {
        // Named arguments pin each value to its parameter, and a null installParam is passed
        // through unchanged.
        return AccountApi.completeDeviceInit(
            userId = userId,
            installParam = installParam
        )
    }

    override fun clearSession(context: Context) {
        UserNavigator.logout(context)
    }

    override fun createView(activity: Activity): PageView2 {
        // This cast throws ClassCastException if the returned fragment does not implement
        // PageView2.
        return UserNavigator.getUserFragment(activity) as PageView2
    }

    override fun openLogin(context: Context) {
        UserNavigator.getUserAgreementRoute().navigate(context)
    }

    override fun openSettings(context: Context) {
        UserNavigator.getFeedbackRoute().navigate(context)
    }
}
