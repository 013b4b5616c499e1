/*
 * Declares app-wide services that feature modules look up through the routing service-provider
 * mechanism. These cover URLs for built-in pages, signing and session data, user profile values,
 * the channel id, and request builders for VIP and ad info.
 */
package com.zendelia.huangdou.common.provider

import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

interface IAppService : IServiceProvider {
    fun getPrivacyUrl(): String


    /**
     * 获取签名秘钥
     */
    fun getSignKey(): String

    /**
     * 清除登录信息
     */
    fun clearLoginInfo()

    /**
     * 获取用户token
     */
    fun getUserToken(): String

    fun getDeviceId(): String

    /**
     * 用户服务
     */
    fun getUserAgreementUrl(): String

    /**
     * 小说书架
     */
    fun getBookShelfUrl(): String

    /**
     * 小说书城
     */
    fun getBookCityUrl(): String

    /**
     * 客服
     */
    fun getHelpCenterUrl(): String

    /**
     * 福利中心
     */
    fun getWelfareUrl(): String

    /**
     * 获取VIP
     */
    fun getVipInfo(): GetRequest

    /**
     * 获取渠道标示
     */
    fun getAppChannel(): String

    /**
     * 获取广告信息
     */
    fun getAdInfo(type: Int): GetRequest

    /**
     *用户中心
     */
    fun getUserCenterUrl(): String

    /**
     * Profile getters return non-null strings, so an implementation must supply a value even when
     * no user is logged in.
     */
    fun getUserNickname(): String

    fun getAvatarUrl(): String

    /**
     * Returns the home tab's route.
     */
    fun getHomeTab(): RouteBuilder
}
