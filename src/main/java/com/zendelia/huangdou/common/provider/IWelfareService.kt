package com.zendelia.huangdou.common.provider

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

/**
 * Contract for the welfare module; GetRequest and RouteBuilder returns describe a destination or
 * route for the caller to open, while toWelfare and showDialog act directly.
 */
interface IWelfareService : IServiceProvider {

    /**
     * 提示登录
     */
    fun checkLogin(context: FragmentActivity, action: (() -> Unit?)?)

    /**
     * 是否已登录
     */
    fun isLoggedIn(context: FragmentActivity): Boolean

    /**
     * 阅读时长
     */
    fun reportReadTime(readTime: Long, bookId: Long, chapterId: Long): MultipartRequest

    /**
     * 创建Item
     */
    fun createView(activity: Activity): PageView2

    /**
     * 获取首页标题
     */
    fun getTitle(): String

    /**
     * 获取首页子标题
     */
    fun getSubtitle(): String

    /**
     * 获取当前余额
     */
    fun getBalance(): Int

    /**
     * 判断是否启用
     */
    fun isEnabled(): Boolean

    /**
     * 获取首页描述
     */
    fun getDescription(): String

    /**
     * 跳转-返利首页
     */
    fun toWelfare(context: Context)

    /**
     * 跳转-积分任务页
     */
    fun openWelfareTab(showGuide: Boolean = false, scollToIntegralPoint: Boolean = false): RouteBuilder

    /**
     * 跳转 我的任务
     */
    fun getTaskPageUrl(): GetRequest

    /**
     * 我的签到
     */
    fun getSignInPageUrl(): GetRequest

    /**
     * 我的红包
     */
    fun getRewardPageUrl(): GetRequest

    /**
     * 我的积分
     */
    fun getIntegralPageUrl(): GetRequest

    /**
     * 历史得益
     */
    fun getHistoryPageUrl(): GetRequest

    /**
     * 帮助中心
     */
    fun getHelpPageUrl(): GetRequest

    /**
     * 规则
     */
    fun getRuleText(): String

    /**
     * 自定义事件
     */
    fun trackEvent(eventCode: String): MultipartRequest

    /**
     * 任务推广页
     */
    fun getShareLink(eventCode: String, transId: String): GetRequest

    /**
     * 任务详情页
     */
    fun getTaskLink(eventCode: String, transId: String): GetRequest

    /**
     * 抢红包
     */
    fun getRewardLink(eventCode: String, transId: String): GetRequest

    /**
     * 排行榜
     */
    fun getRankPageUrl(): GetRequest

    /**
     * Takes a FragmentManager rather than a Context, so callers must have a FragmentActivity or
     * Fragment to show it from.
     */
    fun showDialog(fragmentManager: FragmentManager)
}
