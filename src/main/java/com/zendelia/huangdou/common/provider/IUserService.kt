/*
 * Defines what the user module must provide as an IServiceProvider: its page view, initialization,
 * the login entry point, account-bind listeners, the privacy and settings screens, session
 * clearing, and deferring an action until the user agrees. collectDeviceInfo and initDevice only
 * build MultipartRequest objects and return them, so the caller must send them. initDevice's
 * installParam defaults to an empty string.
 */
package com.zendelia.huangdou.common.provider

import android.app.Activity
import android.content.Context

import com.zendelia.huangdou.common.listener.AccountBindListener
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.IServiceProvider

interface IUserService : IServiceProvider {

    /**
     * 视图
     */
    fun createView(activity: Activity): PageView2

    /**
     * 初始化
     */
    fun init2(context: Context)

    /**
     * 进入登录
     */
    fun openLogin(context: Context)

    /**
     * 收集设备信息
     */
    fun collectDeviceInfo(
        jpushRegisterId: String,
        oaid: String,
        imei: String,
        androidId: String,
        riskDeviceNo: String
    ): MultipartRequest

    /**
     * 定义登录监听
     */
    fun addListener(context: Context, listener: AccountBindListener)

    /**
     * 初始化安装信息
     */
    fun initDevice(userId: Long, installParam: String? = ""): MultipartRequest

    /**
     * 查看隐私政策
     */
    fun showPrivacyPolicy(context: Context)

    /**
     * 打开设置页
     */
    fun openSettings(context: Context)

    /**
     * 清楚Seesion
     */
    fun clearSession(context: Context)

    /**
     * 成功同意后执行事件
     */
    fun runAfterAgreement(action: () -> Unit)
}
