/*
 * Base class for native ad views: subclasses build the view through createAdView and send clicks
 * to handleAdClick. A click first passes an agreement check for internal links and a network
 * check. It is then dispatched on skipWay: open a web link, download an APK silently, or route to
 * an in-app page. After dispatch it reports a click event. Home-tab targets navigate to the home
 * page first and post a bus event 300 ms later to pick the tab.
 */
package com.zendelia.huangdou.nativead.nativead

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.LocationParam
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.NetworkTool
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.nativead.innerlink.InnerLinkHelper
import com.zendelia.huangdou.nativead.linkcheck.ApkDownloader
import com.zendelia.huangdou.nativead.linkcheck.LinkChecker
import com.zendelia.huangdou.nativead.model.AppIconConfig
import com.zendelia.huangdou.nativead.model.AppIconList
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

/**
 * 原生广告组件
 */
abstract class NativeAdSenceAchieve {

    /**
     * Builds the ad view from the icon list; a null result means there is no view to show.
     */
    abstract fun createAdView(
        context: Context,
        appIconList: AppIconList
    ): View?

    /**
     * 处理广告点击:按跳转方式分发并上报点击事件
     */
    protected fun handleAdClick(context: Context, data: AppIconConfig) {
        //内部链接且用户类型不为2时,先交由用户服务处理,之后再重新处理点击
        if (data.skipWay == "SKIP_URL" && LinkChecker.isInternalUrl(data.skipUrl) && UserPrefs.userType != 2) {
            // If the service is missing, the click is dropped. Otherwise the same arguments
            // re-enter handleAdClick once runAfterAgreement calls back, and the return below stops
            // this pass from dispatching as well.
            val userService = RouteInitializer.getService(IUserService::class.java)
            userService?.runAfterAgreement {
                handleAdClick(context, data)
            }
            return
        }
        //判断网络是否正常
        if (NetworkTool.getNetworkType() == "") {
            // Stopping here skips both the dispatch and the click report.
            ToastUtil.showCustom("网络异常")
            return
        }
        // A skipWay that matches no branch does nothing here, but the click below is still
        // reported.
        when (data.skipWay) {
            "SKIP_URL" -> openSkipUrl(data)
            "INSTALL_APP" -> installApp(context, data)
            "INNER_PAGE" -> openInnerPage(data)
        }
        // The sense is always looked up through BOOKSHELF_HEAVY_RECOMMEND, keyed by the ad's
        // location as a Long.
        EventReporter.getInstance().addEvents(ButtonClickEvent(
            ButtonCodeForm.BUTTON_NATIVE_AD,
            ButtonBehavior.CLICK
        ).apply {
            addParam(
                LocationParam(
                    data.location,
                    NativeAdSense.BOOKSHELF_HEAVY_RECOMMEND.getNativeAdSense(data.location.toLong()),
                    data.skipUrl,
                    data.sort
                )
            )
        })

    }

    /**
     * Synchronized on this instance, so concurrent installs from one ad component run one at a
     * time.
     */
    @Synchronized
    private fun installApp(context: Context, data: AppIconConfig) {
        // The download URL is BannerApi's base URL with skipUrl appended, so skipUrl is expected
        // to be a path relative to that base.
        ApkDownloader.getInstance()
            .downloadSilently(context, BannerApi.getBaseUrl() + data.skipUrl)
    }

    private fun openInnerPage(data: AppIconConfig) {
        // skipUrl is read as a bare query string; for example "pageCode=X&a=1" gives {pageCode=X,
        // a=1}.
        val params = parseQuery(data.skipUrl)
        // With no top activity or no pageCode key, the method returns silently and shows no toast.
        val activity: Activity = ActivityStackManager.getTopFragmentActivity() ?: return
        val pageCode = params["pageCode"] ?: return
        when (pageCode) {
            PageForm.WEL_FARE.pageName -> {
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                    ?.navigate(activity) {
                        runDelayed {   //Home页路由跳转之后,延迟发送事件
                            BusEvents.goWelfareEvent().post(Unit)
                        }
                    }
            }
            // The same home-tab pattern as the welfare branch, with a different bus event.
            PageForm.BOOK_SELF.pageName -> {
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                    ?.navigate(activity) {
                        runDelayed {
                            BusEvents.goBookShelfEvent().post(Unit)
                        }
                    }
            }
            PageForm.BOOK_STORE.pageName -> {
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                    ?.navigate(activity) {
                        runDelayed {
                            BusEvents.goBookCityEvent().post(Unit)
                        }
                    }
            }
            PageForm.USER_CENTER.pageName -> {
                RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                    ?.navigate(activity) {
                        runDelayed {
                            BusEvents.goUserEvent().post(Unit)
                        }
                    }
            }
            PageForm.READING_NOTES.pageName -> {
                RouteInitializer.getService(IBookShelfService::class.java)?.getBookShelfPage()
                    ?.navigate(activity)
            }
            PageForm.MY_WALLET_COINS.pageName -> {
                RouteInitializer.getService(IWalletService::class.java)?.toWallet(activity)
            }

            // The category is picked from UserPrefs.likes: 1 gives "男频", and any other value gives
            // "女频".
            PageForm.BOOK_STORE_CATEGERY.pageName -> {
                RouteInitializer.getService(IBookCityService::class.java)
                    ?.toCategoryDetail(
                        if (UserPrefs.likes == 1) {
                            "男频"
                        } else {
                            "女频"
                        }
                    )?.navigate(activity)
            }
            // Withdraw-cash opens the same wallet entry as the coins page.
            PageForm.WITHDRAW_CASH.pageName -> {
                RouteInitializer.getService(IWalletService::class.java)?.toWallet(activity)
            }
            else -> ToastUtil.showCustom("链接已失效")
        }
    }


    //延迟事件
    private fun runDelayed(callback: () -> Unit) {
        // Handler() with no argument binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        handler.postDelayed(
            { callback() }, // 使用 Lambda 表示法省略了回调的类名
            300 // 延迟300毫秒
        )
    }


    private fun openSkipUrl(data: AppIconConfig) {
        val activity = ActivityStackManager.getTopFragmentActivity() ?: return
        // Only links starting with "http" are accepted, which also covers https.
        if (!data.skipUrl.startsWith("http")) {
            ToastUtil.showCustom("活动链接配置错误")
            return
        }
        InnerLinkHelper.buildInnerLinkRoute(
            data.skipUrl,
            data.name
        )
            .navigate(activity, null)
    }

    private fun parseQuery(query: String): Map<String, String> {
        val params = HashMap<String, String>()

        if (!TextUtils.isEmpty(query)) {
            // A pair with no '=' throws on it[1] and is skipped by the empty catch. "a=b=c" stores
            // a=b. A repeated key keeps its last value. Values are not URL-decoded.
            query.split(Regex("&")).toTypedArray().forEach { param ->
                try {
                    param.split(Regex("=")).toTypedArray().let {
                        params[it[0]] = it[1]
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Empty input gives an empty map, so the pageCode lookup in openInnerPage returns early.
        return params
    }

}
