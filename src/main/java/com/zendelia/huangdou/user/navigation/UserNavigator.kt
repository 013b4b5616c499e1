/*
 * Builds route builders for user-module screens from fixed paths, plus two that ask the service
 * registered in RouteInitializer to wrap web pages as in-app links. Most methods return a
 * RouteBuilder that the caller still has to navigate; getUserFragment navigates at once and casts
 * what comes back.
 */
package com.zendelia.huangdou.user.navigation

import android.app.Activity
import android.content.Context
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.user.login.LoginPresenter
import com.zendelia.lib.core.common.view.BaseFragment
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer

object UserNavigator {

    fun buildLoginRoute(context: Context): RouteBuilder {
        return RouteBuilder("/user/login")
    }

    fun logout(context: Context) {
        LoginPresenter.startOneKeyLogin(context)
    }

    fun getFeedbackRoute(): RouteBuilder {
        return RouteBuilder("/user/feedback")
    }

    fun getUserFragment(activity: Activity): BaseFragment {
        // The cast throws if navigate returns null or anything other than a BaseFragment, so this
        // route must resolve to a fragment.
        return RouteBuilder("/user/user").navigate(activity) as BaseFragment
    }

    fun getAboutUsRoute(): RouteBuilder {
        return RouteBuilder("/user/aboutUs")
    }

    fun getSettingRoute(): RouteBuilder {
        return RouteBuilder("/user/setting")
    }

    fun getLikesSettingRoute(): RouteBuilder {
        return RouteBuilder("/user/likesSetting")
    }

    fun buildBindTelRoute(bindScene: Int): RouteBuilder {
        val routeBuilder = RouteBuilder("/user/bindTel")
        // The scene is passed along as an int extra under the key bind_tel_scene.
        routeBuilder.withInt("bind_tel_scene", bindScene)
        return routeBuilder
    }

    fun getUserAgreementRoute(): RouteBuilder {
        // The !! makes this throw NullPointerException when no service is registered for the
        // interface or when toInnerLink returns null. The privacy route below behaves the same
        // way.
        return RouteInitializer.getService(INativeadService::class.java)
            ?.toInnerLink("https://static.sample-host.example/protocol/user_protocol.html", "用户协议")!!
    }

    fun getPrivacyPolicyRoute(): RouteBuilder {
        return RouteInitializer.getService(INativeadService::class.java)
            ?.toInnerLink("https://static.sample-host.example/protocol/privacy_protocol.html", "隐私政策")!!
    }

    fun getActiveInfoRoute(): RouteBuilder {
        return RouteBuilder("/user/activeInfo")
    }
}
