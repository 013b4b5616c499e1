/*
 * Hosts a web page in a WebView and connects it to native features: ads, calendar reminders,
 * sharing and app navigation. onInit reads the target URL. initView then tags internal URLs with
 * the channel code, styles the bars, installs the WebView clients and the CallAndroid bridge, and
 * loads the page. Page script calls CallAndroid, which moves each call to the UI thread and
 * answers through callJs; callJs only runs while the current page is internal. Back presses, the
 * title back button and the script close call all end in dispatchPageForm, which either finishes
 * or starts an ad request chosen from the URL.
 */
package com.zendelia.huangdou.nativead.page

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.ads.AdRequests
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.entity.SignResultFlags
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.ChannelUtil
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.common.tool.SdkStateHolder
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.linkcheck.ApkDownloader
import com.zendelia.huangdou.nativead.linkcheck.LinkChecker
import com.zendelia.huangdou.nativead.model.DownloadState
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.JsonUtil
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.entity.ShareEntity

import kotlinx.android.synthetic.main.nativead_inner_link_activity.*

import java.util.Locale
import kotlin.jvm.internal.Ref
import java.util.TimeZone

/**
 * Registered under a route path and opened through routing with LINK_URL and TITEL_NAME read
 * through ActivityParams, plus an optional SHOW_ELLIPSE_TIME intent extra.
 */
@Route(path = "/nativead/innerLink")
class InnerLinkActivity : MyBaseActivity() {

    /**
     * Empty until onInit, and initView may append a channelName query. resolvePageForm and
     * getPageVisit match on this value, not on whatever page the WebView later navigates to.
     */
    private var url: String = ""

    /**
     * Looked up once in onInit. It is null when no provider is registered, and then
     * addCommonProperties omits businessType.
     */
    private var appService: IAppService? = null

    /**
     * Set from the SHOW_ELLIPSE_TIME extra. When true, a 60-step countdown runs and finish() warns
     * until the bar reaches 60.
     */
    private var showEllipseTime = false

    /**
     * One bridge instance serves both the page script and the event observers in initListener, so
     * both paths send script calls through the same callJs guard.
     */
    private val callAndroid: CallAndroid = CallAndroid()

    // initView loads the page, so the URL is read before it (BaseActivity runs onInit first)
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        url = ActivityParams(this).getString("LINK_URL", "")
        appService = RouteInitializer.getService<IAppService>(IAppService::class.java)
    }

    override fun getPageVisit(): PageVisit? {
        // Classifies the visit by whether the starting URL is internal and attaches that URL to
        // the record.
        return PageVisit(if (LinkChecker.isInternalUrl(url)) PageForm.INNER_LINK else PageForm.OUTER_LINK).also {
            it.url = url
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing title extra yields an empty title.
        titleLayout.setTitle(ActivityParams(this).getString("TITEL_NAME", ""))

        if (LinkChecker.isInternalUrl(url)) {
            // The channel code goes after '?' when the URL has no query yet and after '&'
            // otherwise. So "/p" becomes "/p?channelName=" plus the code, while "/p?a=1" gets
            // "&channelName=" appended.
            url = if (url.indexOf("?") < 0) {
                "$url?channelName=${UserPrefs.getChannelCode()}"
            } else {
                "$url&channelName=${UserPrefs.getChannelCode()}"
            }
            // For internal pages the native title bar is hidden and dark status-bar icons are
            // used. External pages keep the title bar with light icons.
            gone(titleLayout)
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.common_transparent)
                .fitsSystemWindows(true)
                .init()
        } else {
            visible(titleLayout)
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.common_transparent)
                .fitsSystemWindows(true)
                .init()
        }

        // Settings, clients and the CallAndroid bridge must be in place before loadUrl2; otherwise
        // the first page would load without them.
        setupWebView()
        loadUrl2()

        intent?.let {
            showEllipseTime = it.getBooleanExtra("SHOW_ELLIPSE_TIME", false)
        }

        if (showEllipseTime) {
            progressValueText.visibility = View.VISIBLE
            progressBar.max = 60
            // Progress is 60 minus the value the timer reports. The bar is full, and finish()
            // stops warning, only once the reported value reaches zero.
            CountdownTimer.startCountdown(60, this, { time ->
                progressBar.progress = 60 - time
            })
        }
    }

    /**
     * Fills the payload that transmitData, tokenError and the login observer send to the page.
     * Fields whose source is null are added by Gson as JSON null rather than left out.
     */
    private fun addCommonProperties(jsonValue: JsonObject) {
        jsonValue.addProperty("token", UserPrefs.token)
        val sizes = ApkUtils.getScreenSize(AppUtil.appContext)
        jsonValue.addProperty("resolutionHeight", sizes[1].toString())
        jsonValue.addProperty("resolutionWidth", sizes[0].toString())
        jsonValue.addProperty("platform", "android")

        // Carrier names from the SIM lookup are mapped to fixed English keys; any other or missing
        // value becomes "other".
        val operator = when (PhoneUtils.getSimOperatorByMnc()) {
            "中国移动" -> "chinaMobile"
            "中国电信" -> "chinaTelecom"
            "中国联通" -> "chinaUnicom"
            else -> "other"
        }
        // The os field is one comma-separated key:value string, not nested JSON.
        jsonValue.addProperty(
            "os",
            "factory:${android.os.Build.MANUFACTURER},model:${android.os.Build.MODEL},os:${android.os.Build.VERSION.RELEASE},appVersion:${AppUtil.versionName},carrier:$operator,networkType:${NetworkUtils.getNetworkType()}"
        )
        appService?.let {
            jsonValue.addProperty("businessType", it.getUserAgreementUrl())
        }

        val service =
            RouteInitializer.getService<IAppService>(IAppService::class.java)
        // A null service gives a JSON null appType.
        jsonValue.addProperty("appType", service?.getUserCenterUrl())
        jsonValue.addProperty("version", (AppUtil.versionCode).toString())
        jsonValue.addProperty("appname", ChannelUtil.getChannel())
        jsonValue.addProperty("channelCode", UserPrefs.getChannelCode())//渠道id
        // iVersion and remark are always sent as empty strings.
        jsonValue.addProperty("iVersion", "")
        jsonValue.addProperty("deviceId", DeviceIdManager.getDevId())
        jsonValue.addProperty("remark", "")//保留字段
        // Each of these four keys carries the text "true" or "false" of the SdkStateHolder flag
        // shown beside it.
        jsonValue.addProperty("isRoot", SdkStateHolder.isSdkReady.toString())
        jsonValue.addProperty("isXposed", SdkStateHolder.isLogEnabled.toString())
        jsonValue.addProperty("isVirtualApk", SdkStateHolder.isAdsReady.toString())
        jsonValue.addProperty("isSimulator", SdkStateHolder.isEventsRegistered.toString())
        jsonValue.addProperty("userId", UserPrefs.getUserUuid())
    }

    private fun loadUrl2() {
        // The loading indicator is cleared by the chrome client once progress reaches 80, or by
        // any error callback set in setupWebView.
        showLoading()
        webView.loadUrl(url)
    }

    override fun finish() {
        // This only shows a warning; the activity finishes whether or not the countdown has
        // completed.
        if (showEllipseTime && progressBar.progress < 60) {
            ToastUtil.show("需完成页面任务才能领取奖励哦")
        }
        super.finish()
    }

    override fun onDestroy() {
        // 清理Webview
        if (webView != null) {
            // Teardown order: detach from the parent, stop loading, turn JavaScript off, clear
            // history and views, then destroy. super.onDestroy runs last.
            val parent = webView.getParent()
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }

            webView.stopLoading()
            webView.getSettings().setJavaScriptEnabled(false)
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reached when the WebView does not consume the back key itself. Here any history entry
        // counts, unlike the filtered walk in initListener. With no history the press goes to
        // dispatchPageForm, and back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                dispatchPageForm()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** js调java方法 start**/
    inner class CallAndroid {
        /**
         * Exposes the outer activity to holders of this bridge, such as the video runnables
         * constructed with it.
         */
        val activity get() = this@InnerLinkActivity

        @JavascriptInterface
        fun close() {
            runOnUiThread {
                // close is not gated by isInternalPage, so any loaded page can start the back
                // flow.
                dispatchPageForm()
            }
        }

        @JavascriptInterface
        fun hasFinishActivity(data: String) {
            runOnUiThread {
                // The internal check runs on the UI thread against the URL loaded at call time.
                // Guarded features are therefore refused once the WebView has navigated to a
                // non-internal page.
                if (!isInternalPage()) return@runOnUiThread
                val downloadState: DownloadState? =
                    JsonUtil.fromJson2(data, DownloadState::class.java)
                downloadState?.let {
                    // The combined check must come first, or a state listing both names would
                    // match the turntable-only branch. For example, finished containing both names
                    // gives FINISH_TURNTABLE_FRAGMENT, and only the fragment name gives
                    // FINISH_FRAGMENT. A null parse, or a list with neither name, shows nothing.
                    if (downloadState.finished.contains(PageForm.TURNTABLE_1.pageName)
                        && downloadState.finished.contains(PageForm.FRAGMENT_LUCKDRAW.pageName)
                    ) {
                        val service: INativeadService? =
                            RouteInitializer.getService(INativeadService::class.java)
                        service?.showInterceptAd(
                            this@InnerLinkActivity,
                            resolvePageForm(),
                            InterceptEvent.FINISH_TURNTABLE_FRAGMENT,
                            InterceptTerm.ANY,
                            null
                        )
                    } else if (downloadState.finished.contains(PageForm.TURNTABLE_1.pageName)) {
                        val service: INativeadService? =
                            RouteInitializer.getService(INativeadService::class.java)
                        service?.showInterceptAd(
                            this@InnerLinkActivity,
                            resolvePageForm(),
                            InterceptEvent.FINISH_TURNTABLE,
                            InterceptTerm.ANY,
                            null
                        )
                    } else if (downloadState.finished.contains(PageForm.FRAGMENT_LUCKDRAW.pageName)) {
                        val service: INativeadService? =
                            RouteInitializer.getService(INativeadService::class.java)
                        service?.showInterceptAd(
                            this@InnerLinkActivity,
                            resolvePageForm(),
                            InterceptEvent.FINISH_FRAGMENT,
                            InterceptTerm.ANY,
                            null
                        )
                    }
                }
            }
        }

        @JavascriptInterface
        fun transmitData(functionName: String) {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val jsonObject = JsonObject()
                addCommonProperties(jsonObject)
                // The page names its own callback function, and the payload is passed to it as a
                // quoted JSON string.
                callJs(functionName, jsonObject.toString())
            }
        }

        /**
         * 绑定手机号
         */
        @JavascriptInterface
        fun bindTel() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val service =
                    RouteInitializer.getService<IUserService>(IUserService::class.java)
                service?.showPrivacyPolicy(this@InnerLinkActivity)
            }
        }

        @JavascriptInterface
        fun tokenError(functionName: String) {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val jsonObject = JsonObject()
                // Sends the same payload as transmitData; initListener calls it with
                // AGAIN_GET_APP_TOKEN after user details load.
                addCommonProperties(jsonObject)
                callJs(functionName, jsonObject.toString())
            }
        }

        @JavascriptInterface
        fun playTurntableVideo() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                // run() is invoked directly, so the runnable executes synchronously on the UI
                // thread.
                PlayTurntableVideoRunnable(this).run()
            }
        }

        @JavascriptInterface
        fun playInspireVideo(data: String) {
            // Unlike the other methods, this one parses on the bridge thread before posting. A
            // null result means nothing is played.
            val downloadState: DownloadState? =
                JsonUtil.fromJson2(data, DownloadState::class.java)
            runOnUiThread {
                if (downloadState != null && isInternalPage()) {
                    PlayInspireVideoRunnable(this, downloadState).run()
                }
            }
        }

        @JavascriptInterface
        fun getRemindStatus() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                Logger.debug("===========getRemindStatus")
                // Without calendar read permission the page is told false, and the calendar is not
                // queried.
                if (!XXPermissions.isGranted(
                        this@InnerLinkActivity,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    notifyWebRemindStatus(false)
                    return@runOnUiThread
                }
                // checkRemindStatus reports true if either the noon or the evening reminder
                // exists.
                checkRemindStatus()
            }
        }

        @JavascriptInterface
        fun changeRemindStatus(remindOpened: Boolean) {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                // changeRemindStatus drives the noon and evening reminders;
                // changeTurntableRemindStatus below drives the single lottery reminder. Each
                // matches the status getter that reads the same reminders.
                setTurntableRemind(remindOpened)
            }
        }

        @JavascriptInterface
        fun getTurntableRemindStatus() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                if (!XXPermissions.isGranted(
                        this@InnerLinkActivity,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    notifyWebRemindStatus(false)
                    return@runOnUiThread
                }
                notifyLotteryStatus()
            }
        }

        @JavascriptInterface
        fun changeTurntableRemindStatus(remindOpened: Boolean) {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                setLotteryRemind(remindOpened)
            }
        }

        @JavascriptInterface
        fun shareToWeiXin(jsonString: String) {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val jsonObject = JSON.parseObject(jsonString)
                // Only type 1 shares a web page. Any other type, or a missing one (getIntValue
                // yields 0), does nothing.
                val type = jsonObject.getIntValue("type")
                if (type == 1) {
                    val shareEntity = ShareEntity()
                    shareEntity.title = getString(R.string.share_web_title)
                    shareEntity.content = getString(R.string.share_web_content)
                    shareEntity.url = jsonObject.getString("url")
                    shareEntity.luncherId = R.drawable.share_icon
                    SocialUtil.share.weChat.shareWebPage(shareEntity, EmptyShareCallback())
                }
            }
        }

        @JavascriptInterface
        fun toCashBook() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val service = RouteInitializer.getService<IBookCityService>(
                    IBookCityService::class.java
                )
                service?.openBookCity(this@InnerLinkActivity)
            }
        }

        @JavascriptInterface
        fun openWechat() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                try {
                    // Targets the launcher activity by explicit component. If it is not installed,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    showToast(getString(R.string.nativead_is_not_install_wechat))
                }
            }
        }

        @JavascriptInterface
        fun toWelfareCenter() {
            runOnUiThread {
                if (!isInternalPage()) return@runOnUiThread
                val service: IWelfareService? =
                    RouteInitializer.getService(IWelfareService::class.java)
                // finish() runs even when the welfare service is missing and nothing was
                // navigated.
                service?.openWelfareTab()?.navigate(this@InnerLinkActivity)
                finish()
            }
        }

        fun setLotteryRemind(remindOpened: Boolean) {
            if (remindOpened) {
                // getDayStart of now plus 11 × 3,600,000 ms (39,600,000 ms) puts the reminder at
                // 11:00 of the current day.
                val timestamp = DateUtils.getDayStart(System.currentTimeMillis()) + 3_600_000 * 11
                CalendarUtils.addReminder(this@InnerLinkActivity, lotteryMessage, "抽奖提醒", timestamp)
            } else {
                CalendarUtils.removeReminder(this@InnerLinkActivity, lotteryMessage)
                ToastUtil.showCustom("抽奖提醒已取消")
            }
            // The page is told the requested state in both branches, so its toggle follows the
            // request; the add or remove result is not checked.
            notifyWebRemindStatus(remindOpened)
        }

        fun setTurntableRemind(remindOpened: Boolean) {
            if (remindOpened) {
                var timestamp = System.currentTimeMillis()
                // 本地时区当天零点
                timestamp = (timestamp + TimeZone.getDefault().rawOffset) / 86_400_000 * 86_400_000 - TimeZone.getDefault().rawOffset
                // The noon reminder is midnight plus 12 × 3,600,000 ms, and the evening one below
                // is plus 18 × 3,600,000 ms.
                CalendarUtils.addReminder(
                    this@InnerLinkActivity,
                    redPacketNoonMessage,
                    null,
                    timestamp + 3_600_000 * 12
                )
                //提醒6点领取红包
                CalendarUtils.addReminder(
                    this@InnerLinkActivity,
                    redPacketEveningMessage,
                    "整点领红包提醒",
                    timestamp + 3_600_000 * 18
                )
            } else {
                CalendarUtils.removeReminder(this@InnerLinkActivity, redPacketNoonMessage)
                CalendarUtils.removeReminder(this@InnerLinkActivity, redPacketEveningMessage)
                ToastUtil.showCustom("整点领红包提醒已取消")
            }
            notifyWebRemindStatus(remindOpened)
        }

        //12点和18点领取弹窗提醒
        private fun checkRemindStatus() {
            // Either reminder being present counts as on, so the toggle shows on even if only one
            // of the two exists.
            var isRemind =
                CalendarUtils.hasReminder(this@InnerLinkActivity, redPacketNoonMessage)
            if (!isRemind) {
                isRemind = CalendarUtils.hasReminder(this@InnerLinkActivity, redPacketEveningMessage)
            }
            notifyWebRemindStatus(isRemind)
        }

        //十一点
        private fun notifyLotteryStatus() {
            //发送js调用通知界面，更新提醒按钮状态
            val isRemind = CalendarUtils.hasReminder(this@InnerLinkActivity, lotteryMessage)
            notifyWebRemindStatus(isRemind)
        }

        /**
         * Every status reply goes to the page's EVENT_CALLBACK as {"state":true} or
         * {"state":false}.
         */
        fun notifyWebRemindStatus(status: Boolean) {
            //发送js调用通知界面，更新提醒按钮状态
            Logger.debug("=========notifyWebRemindStatus")
            val jsonObject = JsonObject()
            jsonObject.addProperty("state", status)
            callJs("EVENT_CALLBACK", jsonObject.toString())
        }

        private fun isInternalPage(): Boolean {
            // A WebView with no loaded URL counts as external.
            val currentUrl = webView?.url ?: return false
            return LinkChecker.isInternalUrl(currentUrl)
        }

        //参数 @jsonValue：返回值是带有大括号的json格式
        fun callJs(functionName: String, jsonValue: String? = null) {
            // This guard applies to every caller, including the event observers, so nothing is
            // sent into an external page.
            if (!isInternalPage()) {
                return
            }
            val currentVersion = Build.VERSION.SDK_INT
            try {
                if (jsonValue == null) {
                    // evaluateJavascript does not exist before KitKat, so a javascript: URL is
                    // loaded instead. From KitKat on the script is evaluated and its result
                    // discarded through the null callback.
                    if (currentVersion < Build.VERSION_CODES.KITKAT) {
                        webView.loadUrl("javascript:$functionName()");
                    } else {
                        webView.evaluateJavascript("javascript:$functionName()", null);
                    }
                } else {
                    if (currentVersion < Build.VERSION_CODES.KITKAT) {
                        // The value is wrapped in single quotes, so the page receives it as a
                        // string to parse, for example fn('{"state":true}').
                        webView.loadUrl("javascript:$functionName('$jsonValue')");
                    } else {
                        webView.evaluateJavascript(
                            "javascript:$functionName('$jsonValue')",
                            null
                        );
                    }
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * These message texts are passed to addReminder, removeReminder and hasReminder. Changing
         * one leaves existing calendar entries unmatched by later lookups and removals.
         */
        private val redPacketNoonMessage = "12点到啦！快去领红包吧！"
        private val redPacketEveningMessage = "18点到啦！快去领红包吧！"

        private val lotteryMessage = "每日抽奖转不停，华为手机等你拿"
    }

    /** js调java方法 end**/

    override fun getLayoutId(): Int {
        return R.layout.nativead_inner_link_activity
    }

    override fun initListener() {
        super.initListener()
        // The observer is bound to this activity's lifecycle. After user details load, it first
        // calls the page's AGAIN_GET_APP_TOKEN with fresh common data, then sends the same data to
        // EVENT_CALLBACK 200 ms later.
        BusEvents.userLoadDetailsSuccessEvent().observe(
            this
        ) {
            //刷新js token 缓存
            callAndroid.tokenError("AGAIN_GET_APP_TOKEN")
            webView.postDelayed({
                val jsonObject = JsonObject()
                addCommonProperties(jsonObject)
                callAndroid.callJs("EVENT_CALLBACK", jsonObject.toString())
            }, 200)
        }

        // This listener consumes back presses while the WebView has focus, so the activity's
        // onKeyDown only sees them when focus is elsewhere.
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Walks history backward from the previous entry, skipping non-network URLs
                    // and payment-host URLs, and jumps to the first usable one. Example: history
                    // [A, P, current] with P a payment URL; i=-1 hits P and is skipped, i=-2 hits
                    // A and calls goBackOrForward(-2). With no usable entry the flow goes to
                    // dispatchPageForm.
                    val webHistoryItem = webView.copyBackForwardList()
                    var i = -1
                    while (webView.canGoBackOrForward(i)) {
                        val tempHistoryItem = webHistoryItem.getItemAtIndex(webHistoryItem.currentIndex + i)
                        val url: String = tempHistoryItem.url
                        if (URLUtil.isNetworkUrl(url) && !isTenpayUrl(url)) {
                            webView.goBackOrForward(i)
                            return true
                        }
                        --i
                    }
                    dispatchPageForm()
                    return true
                }
                return false
            }
        })
        // The title back button repeats the same filtered history walk as the key listener.
        titleLayout.setOnBackClickListener {
            val webHistoryItem = webView.copyBackForwardList()
            var i = -1
            while (webView.canGoBackOrForward(i)) {
                val tempHistoryItem = webHistoryItem.getItemAtIndex(webHistoryItem.currentIndex + i)
                val url: String = tempHistoryItem.url
                if (URLUtil.isNetworkUrl(url) && !isTenpayUrl(url)) {
                    webView.goBackOrForward(i)
                    return@setOnBackClickListener
                }
                --i
            }
            dispatchPageForm()
        }

        // Turntable and fragment play events call the page's startCallBack or startShuffleTheCards
        // with no argument, still through the internal-page guard.
        BusEvents.playTurntableEvent().observe(this) {
            callAndroid.callJs("startCallBack")
        }

        BusEvents.playFragmentEvent().observe(this) {
            callAndroid.callJs("startShuffleTheCards")
        }
    }

    //开启转盘抽取任务
    private fun backInterceptTurntable() {
        // Shows the loading indicator, then issues a typed request whose result goes to the
        // callback. The three back-intercept methods differ only in request type and callback
        // class.
        showLoading()
        AdRequests.createTypeRequest(1).setLifecycleOwner(this)
            .execute(TurntableInterceptCallback(this, SignResultFlags::class.java))
    }

    //开启抽卡任务
    private fun backInterceptFragmentPage() {
        showLoading()
        AdRequests.createTypeRequest(2).setLifecycleOwner(this)
            .execute(BackInterceptFragmentPageCallback(this, SignResultFlags::class.java))
    }

    //开启邀请任务
    private fun backInterceptTnvitationPage() {
        showLoading()
        AdRequests.createTypeRequest(5).setLifecycleOwner(this)
            .execute(InvitationInterceptCallback(this, SignResultFlags::class.java))
    }

    private fun setupWebView() {
        // JavaScript must be on for the CallAndroid bridge to be callable from the page.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.setAppCacheEnabled(false)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Loading is hidden once progress reaches 80, not 100.
                if (newProgress >= 80) {
                    hideLoading()
                }
            }
        }
        // 特殊处理Android 5.0+的混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS页面仅可加载图片等被动HTTP资源，不加载HTTP脚本
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Page script reaches the bridge as the global object CallAndroid.
        webView.addJavascriptInterface(callAndroid, "CallAndroid")
        webView.setWebViewClient(object : WebViewClient() {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Both overloads route to shouldOverrideUrl: the request form on newer platforms,
                // the string form on older ones.
                return shouldOverrideUrl(view, request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
                return shouldOverrideUrl(view, requestUrl)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The default WebViewClient handling cancels the load on an SSL error; only the
                // indicator is hidden here.
                super.onReceivedSslError(view, handler, error)
                hideLoading()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                hideLoading()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                hideLoading()
            }
        })
    }

    /**
     * Returns true when the URL was handled here, and false to let WebView load it itself. A null
     * view gives false, and http(s) ending in .apk starts a silent download while the page stays.
     * Payment-host URLs give false; other http(s) URLs are loaded into the same WebView. Any other
     * scheme goes to an ACTION_VIEW intent, and failures are printed and ignored.
     */
    private fun shouldOverrideUrl(view: WebView?, requestUrl: String) :Boolean{
        if (view == null) {
            return false
        }
        // Lowercasing with Locale.ROOT makes the scheme and extension checks case-insensitive
        // regardless of device language.
        val lowerCaseUrl = requestUrl.toLowerCase(Locale.ROOT)
        if (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) {
            if (lowerCaseUrl.endsWith(".apk")) {
                ApkDownloader.getInstance().downloadSilently(this, requestUrl)
            } else {
                if (isTenpayUrl(requestUrl)) {
                    return false
                }
                view.loadUrl(requestUrl)
            }
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    // 判断是否为微信支付链接
    private fun isTenpayUrl(url: String): Boolean {
        // Empty text is never a payment URL. Otherwise the check is a case-insensitive prefix
        // match on one fixed payment host.
        if (TextUtils.isEmpty(url)) {
            return false
        }

        // 微信支付url请求开头为 "https://wx.tenpay.com"
        val lowerCaseUrl = url.toLowerCase()
        if (lowerCaseUrl.startsWith("https://wx.tenpay.com")) {
            return true
        }
        return false
    }

    /**
     * Shows loading and hands a new empty Ref.ObjectRef and the callback to
     * InnerLinkAdRequestListener.
     */
    private fun loadAd(adsense: AdSense, call: ((String) -> Unit)) {
        showLoading()
        AdManager.getInstance().loadAd(this, adsense, InnerLinkAdRequestListener(this, Ref.ObjectRef(), call))
    }

    companion object {
        /**
         * Lets code outside the class call the private loadAd on a given activity instance.
         */
        fun loadAdFor(activity: InnerLinkActivity, adsense: AdSense, call: (String) -> Unit) = activity.loadAd(adsense, call)
    }

    private fun resolvePageForm():PageForm{
        // Substrings are tested in this order, so a URL containing both largeTurntablePage and
        // fragmentPage resolves to TURNTABLE_1. Unmatched URLs fall back to INNER_LINK.
        return if (url.contains("largeTurntablePage")) {
                PageForm.TURNTABLE_1
        } else if (url.contains("invitationPage")) {
                PageForm.INVITE_FRIEND_1
        } else if (url.contains("fragmentPage")) {
                PageForm.FRAGMENT_LUCKDRAW
        } else {
                PageForm.INNER_LINK
        }
    }

    private fun dispatchPageForm() {
        // Only the three activity pages start a back-intercept request; every other page simply
        // finishes.
        when(resolvePageForm()) {
            PageForm.TURNTABLE_1 -> {
                backInterceptTurntable()
            }
            PageForm.INVITE_FRIEND_1 -> {
                backInterceptTnvitationPage()
            }
            PageForm.FRAGMENT_LUCKDRAW -> {
                backInterceptFragmentPage()
            }
            else -> {
                finish()
            }
        }
    }
}
