/*
 * Sets up the app's libraries and services at startup and shows an open-screen ad when the app
 * comes back from background. isDebuggable runs the synchronous startup chain, starts
 * SdkStateHolder on a separate thread and returns the release flag. onAppBackground and
 * onAppForeground share lastPauseTime, splashAd and splashIntervalMs. Going to background records
 * the time, requests a fresh ad and refreshes the interval; the next foreground event compares the
 * elapsed time against that interval before routing to the ad.
 */
package com.zendelia.huangdou.application

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.telnelin.httpclient.net.RequestQueue
import com.ishumei.smantifraud.SmAntiFraud
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.AdInfo
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.AppInitializer
import com.zendelia.huangdou.common.tool.CacheTool
import com.zendelia.huangdou.common.tool.ChannelUtil
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.EnvConfig
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.huangdou.common.tool.SdkStateHolder
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.launch.router.RouteFactory
import com.zendelia.lib.core.common.application.LibApplication
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.SocialUtil
import sdk.core.init.SdkInitializer

/**
 * App 入口
 *
 * 职责：
 * 1. 同步初始化（路由、友盟、CrashReport、SmAntiFraud 等）
 * 2. 异步初始化 —— 在独立线程中执行，不阻塞启动
 * 3. 热启动开屏广告
 */
class YocApplication : LibApplication() {
    /**
     * Time in milliseconds of the last background event; -1 means the app has never gone to
     * background, so the first foreground event shows no ad.
     */
    private var lastPauseTime = -1L
    private var splashAd: AdInfo? = null
    /**
     * Minimum time in background, in milliseconds, before a hot-launch ad is shown; each
     * background event replaces it when the remote offset setting is present.
     */
    private var splashIntervalMs = 300000 // 默认5分钟（300秒）


    /**
     * Called from the load callback in loadSplashAd; a null ad clears the pending one, so
     * onAppForeground then skips the ad path.
     */
    fun setSplashAd(splashAd: AdInfo?) {
        this.splashAd = splashAd
    }

    /**
     * Runs the whole startup chain in a fixed order and returns EnvConfig.isRelease() as evaluated
     * after every step.
     */
    override fun isDebuggable(): Boolean {
        CacheTool.clearCache()

        // 2. 初始化路由
        RouteInitializer.init(Utils.getApp(), EnvConfig.isDev())

        DeviceIdManager.init(this)
        // RouteInitializer above reads EnvConfig.isDev() before this setEnv call, while every
        // later isDev or isRelease check sees the environment set here.
        EnvConfig.setEnv("release")

        // 3. 初始化 Activity 栈管理
        ActivityStackManager.init(this)

        // 4. 初始化日志
        val logger = Logger
        logger.init()

        // 4.1 初始化消息服务
        initMessageService()

        // 5. 初始化网络库
        RequestQueue.init(this)

        // 6. 初始化友盟
        val channel = ChannelUtil.getChannel()
        initUmeng(Utils.getApp(), channel)
        // The !! throws NullPointerException if IAppService is not registered or returns null,
        // which aborts the remaining startup steps.
        SocialUtil.wechatAppId = RouteInitializer.getService(IAppService::class.java)?.getAppChannel()!!

        // DEV 构建跳过 CrashReport 初始化
        if (!EnvConfig.isDev()) {
            // The second argument is passed to CrashReport as its debug flag, so it is true only
            // for non-release builds.
            initCrashReport(channel, !EnvConfig.isRelease())
        }

        // Release：关闭日志
        if (EnvConfig.isRelease()) {
            logger.disableLogging()
        }

        AppInitializer.init(this)

        RouteInitializer.getService(INativeadService::class.java)?.clearAdCache()

        // 9. 初始化 NetworkManager
        if (EnvConfig.isRelease()) {
            // Release builds only configure Retrofit, while other builds run the full
            // NetworkManager.init.
            NetworkManager.configureRetrofit()
        } else {
            NetworkManager.init(this)
        }

        // 初始化 SDK
        SdkInitializer.init(this)

        // 10. 异步初始化 — 在独立线程中启动，不阻塞 isDebuggable() 返回
        Thread { SdkStateHolder.init(this) }.start()


        // 初始化SmAntiFraud SDK
        initAntiFraud()

        // SdkStateHolder.init may still be running on its own thread when this returns, so no step
        // above may depend on its state.
        return EnvConfig.isRelease()
    }

    override fun onAppForeground() {

        // Example: background at t=0 and foreground at t=400000 with the default 300000 gives
        // 400000 ≥ 300000, so the ad is routed if the cached ad is still available.
        if(lastPauseTime >= 0){
            val adVerify = CommonSettings.getAppVerify()
            if(adVerify == "0"){
                // 校验值为 "0" 时不显示广告
                return
            }
            if (splashAd != null) {
                // An ad the AdManager no longer reports as available is skipped even when the
                // interval has passed.
                val isCacheValid: Boolean = AdManager.getInstance().isAdAvailable(splashAd!!)
                if (((System.currentTimeMillis() - lastPauseTime) >= splashIntervalMs) && isCacheValid) {
                    val activity = ActivityStackManager.getTopFragmentActivity()
                    // With no activity on the stack nothing is shown, and splashAd is kept for a
                    // later foreground.
                    if (activity != null) {
                        val builder = RouteFactory.createAdRoute(splashAd!!)
                        // false tells the ad route that this is a hot launch, not the cold-start
                        // splash.
                        builder.withBoolean("fromSplash", false)
                        builder.navigate(activity)
                    }
                }
            }

        }
    }

    override fun onAppBackground() {
        // Recorded before the reload so the elapsed time counts from the moment the app entered
        // background.
        lastPauseTime = System.currentTimeMillis()

        // 进入后台时重新加载开屏广告
        loadSplashAd()

        val secondsStr = CommonSettings.getStringValue("app_hot_launch_show_ad_time_offset")

        if (!TextUtils.isEmpty(secondsStr)) {
            // The setting is in seconds, so "120" gives 120000 ms. A non-numeric value makes
            // parseInt throw NumberFormatException, and an empty or missing value keeps the
            // previous interval.
            splashIntervalMs = Integer.parseInt(secondsStr!!) * 1000
        }
    }

    /**
     * 初始化友盟
     */
    private fun initUmeng(application: Context, channel: String) {
        val appId = RouteInitializer.getService(IAppService::class.java)?.getUserNickname()
        UMConfigure.init(application, appId, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(!EnvConfig.isRelease())
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO) // 使用自动页面埋点模式
    }

    private fun initMessageService() {
        RouteInitializer.getService(IMessageService::class.java)?.clearMessages(this)
    }
    private fun loadSplashAd() {
        // Loading is asynchronous, so splashAd changes only when onSuccess fires, which may be
        // after the app is in foreground again.
        AdManager.getInstance().load(AdSense.OPEN_SCREEN, object : AdManager.AdLoadListener() {
            override fun onSuccess(ad: AdInfo?) {
                setSplashAd(ad)
            }

            // Errors are ignored, so any previously loaded ad stays in splashAd.
            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * 初始化crash上报
     */
    private fun initCrashReport(channel: String,level:Boolean) {
        val strategy = CrashReport.UserStrategy(this)
        strategy.setAppChannel(channel)
        // The IAppService value is passed to CrashReport.initCrashReport as the app identifier; !!
        // throws if the service or the value is absent.
        val appToken = RouteInitializer.getService(IAppService::class.java)?.getBookShelfUrl()!!
        // the setting app.backend.url (the backend stand-in) keeps crash reports on this machine too
        System.getProperty("app.backend.url")?.let { CrashReport.setServerUrl(it) }
        CrashReport.initCrashReport(this, appToken, level, strategy)
    }

    /**
     * 初始化SmAntiFraud SDK
     */
    private fun initAntiFraud() {
        // Collects the anti-fraud SDK settings: organization, app id, public key, region, and the
        // profile and configuration endpoints. SmAntiFraud.create then registers them with this
        // application context.
        val option = SmAntiFraud.SmOption()
        option.setOrganization("YOUR_ORGANIZATION")
        option.setAppId("YOUR_APP_ID")
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjEwMzIzMDIwMDEwWhcNNDEwMzE4MDIwMDEwWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDrqIeXWuy5JHK/qRHUo1Ps0ZL5HJhQ5CpNwRVbCItsTLLiNtOaQnfsv2JJO7Q2A2Y3ow6MK5lyXb+rrORKFpUbtwrMUdUZeBA32KjuVZGvLA5QHbUeJIeSo9zZj7FACtjrEPphEeJIwzsOHFd61tKOL/PGLaJH35aif9e93fllkVoctRKYkd7QRFPi0DUpiBgot9eA2ZMpXvUMtQikzJQuh3xfvb4W10wNAwzP7JuuXmrL703wLRLh3izJNIyKEQQX70LAQC6bq1dWmhI9+x/2lFRzLWmXw6NnPUCdj2DEF5Iu3oWK83SwvQgFrmiNktkSIjZYo38FyRTNdG17/qPZAgMBAAGjUDBOMB0GA1UdDgQWBBQz6vxgDxlRki9qp5mkuv/+Ei2TGDAfBgNVHSMEGDAWgBQz6vxgDxlRki9qp5mkuv/+Ei2TGDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBegfdr836hlGGqwpKXPXaeLhhfR15GqE96dLCFEQqQB0mLX8Cp51v7UfY4ZyjkTukSYWLtNpbwyW+dJmkh/gwo24O/4S2oJ1hQRgKGclIunTSHw4vL0sK8HrJ6AAcaDOdSXMf2zRKf91B5an77EsHIaNAk5BG+a+NBGmzY/W9dk0HUx98nP44c/hiXDZOq546RT/GyURQwvHVrkQAAqnz5oY7ACmKpwX50rGx7fIEb/IcLP317bmHt5U6GmqIpTsT6nSuNuVhAp9CiHNYuyHZ+wqn334kJlBEFcBxdu0tnTw/0lcVeb5GyrAdxQ/p+o78OXDo2fxrKzqckaZ+BHdQa")
        option.setAinfoKey("YOUR_AINFO_KEY")
        option.setArea("bj")
        option.setUrl("http://fp-it-acc.fengkongcloud.com" + "/v3/profile/android")
        option.setConfUrl("http://fp-it-acc.fengkongcloud.com" + "/v3/cloudconf")
        SmAntiFraud.create(this, option)
    }
}
