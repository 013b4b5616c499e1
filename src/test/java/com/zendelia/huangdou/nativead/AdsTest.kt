package com.zendelia.huangdou.nativead

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.intercept.InterceptAction
import com.zendelia.huangdou.common.entity.intercept.InterceptConfig
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.tool.CacheTool
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.dialog.LoadingDialog
import com.zendelia.huangdou.launch.SplashAdActivity
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.read.ReaderTest
import com.zendelia.huangdou.bookcity.widegt.page.PageView
import com.zendelia.huangdou.common.adchannel.WebActivity
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.bookcity.home.BookAdapter
import com.zendelia.huangdou.wallet.capital.MyNewWalletActivity
import com.zendelia.huangdou.wallet.dialog.AdDialog
import com.zendelia.huangdou.nativead.dialogad.DialogAdSenceAchieve
import com.zendelia.huangdou.nativead.interceptad.InterceptAdDialog
import com.telnelin.httpclient.net.DownloadCallback
import com.telnelin.httpclient.net.HttpResponse
import com.zendelia.huangdou.nativead.linkcheck.ApkDownloader
import com.zendelia.huangdou.nativead.page.InnerLinkActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.user.login.BindingTelActivity
import com.zendelia.huangdou.welfare.WelfareTesting
import com.zendelia.lib.route.RouteInitializer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val nativead get() = RouteInitializer.getService(INativeadService::class.java)!!
    private val backend get() = System.getProperty("app.backend.url")!!

    /** Opens an in-app page of this machine through the service's route, as the app's callers do. */
    private fun openPage(path: String): InnerLinkActivity {
        nativead.toInnerLink(backend + path, "活动").navigate(app)
        return StartApp.next(null) as InnerLinkActivity
    }

    private fun bridge(page: InnerLinkActivity) =
        shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("CallAndroid") as InnerLinkActivity.CallAndroid

    /** The device is on Wi-Fi (a native icon's tap first checks the network). */
    private fun online() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Shows the icon of a location on a page and taps it. */
    private fun tapIcon(host: InnerLinkActivity, sense: NativeAdSense) {
        var icon: View? = null
        nativead.showNativeAd(host, sense, object : NativeAdCallback() {
            override fun success(adView: View) {
                icon = adView
            }
        })
        waitUntil { icon != null }
        assertTrue(icon is ImageView)
        host.findViewById<ViewGroup>(android.R.id.content).addView(icon, 120, 120)
        icon!!.performClick()
    }

    /** The text of the app's latest toast. */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.tvToast).text.toString()

    /** An intercept rule as the launch stores it: a dialog without a follow-up action, at most once a day. */
    private fun storeRule(id: String, event: InterceptEvent, page: PageForm, term: InterceptTerm) =
        MyDatabase.getInstance(app).interceptEntityDao().insertEntityByReplace(InterceptConfig().also {
            it.id = id; it.event = event.event; it.pageCode = page.pageName
            it.term = term.term; it.action = InterceptAction.NO.action; it.dialogImg = "img/dialog.png"; it.frequency = 1
        })

    private fun shownViews(v: View): List<View> =
        if (!v.isShown) emptyList() else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { shownViews(v.getChildAt(it)) } else emptyList()

    private fun allDialogs(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + allDialogs(it.childFragmentManager) }

    /** Each test starts as a new process would (the app's statics outlive the test's application in this JVM). */
    @Before
    fun startAfresh() = newProcess()

    /** The key-value store outlives the test's application in this JVM: leave it empty for the next test. */
    @After
    fun forgetSettings() = CacheTool.globalCache.clear()

    @Test
    fun theOpenScreenAdShowsOnAColdLaunchAndLeadsToTheMainScreen() {
        // a returning reader: privacy agreed and a reading preference chosen
        CommonSettings.setLaunchAgreeDelegate(true)
        CommonSettings.setHasSetLikes(true)
        val ad = StartApp.next(StartApp.launch()) as SplashAdActivity
        val container = ad.findViewById<ViewGroup>(R.id.layoutTop).getChildAt(0) as ViewGroup
        assertTrue(container.childCount > 0)
        StartApp.screenshot(ad, "open-screen-ad")
        // the ad closes by itself, and the app goes on to its main screen
        waitUntil { shadowOf(ad).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(ad).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRewardedVideosRewardReachesThePageThatAskedForIt() {
        val page = openPage("activity/turntable.html")
        bridge(page).playTurntableVideo()
        val webView = shadowOf(page.findViewById<WebView>(R.id.webView))
        waitUntil { webView.lastEvaluatedJavascript?.contains("videoTransId") == true }
        assertTrue(webView.lastEvaluatedJavascript.contains("\"uuid\":\""))
    }

    @Test
    fun aNativeIconRendersAndItsTapOpensItsPage() {
        UserPrefs.userType = 2 // a signed-in reader: an activity page opens without the login step
        online()
        val host = openPage("h5/host.html")
        tapIcon(host, NativeAdSense.UCENTER_RIGHT_TOP_ICON)
        val page = StartApp.next(host) as InnerLinkActivity
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith(backend + "activity/turntable.html?channelName="))
    }

    @Test
    fun anAppIconsTapDownloadsItsApkThroughTheQueueAndOpensTheInstaller() {
        // the downloader keeps the files folder of the application that first used it
        ApkDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        online()
        val host = openPage("h5/host.html")
        tapIcon(host, NativeAdSense.UCENTER_FLOAT_ICON)
        assertEquals("开始下载应用", toast())
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val install = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(app.filesDir, "apk").listFiles()!!.single()
        assertTrue(apk.name.endsWith(".apk") && apk.length() == File("stubs/backend/data/static/apk/novel-1.apk").length())
    }

    @Test
    fun aFailedApkDownloadCanBeStartedAgain() {
        ApkDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        openPage("h5/host.html")
        val missing = backend + "static/apk/missing.apk"
        var answered = false
        ApkDownloader.getInstance().download(app, missing, true, object : DownloadCallback<HttpResponse>() {
            override fun onSuccess(response: HttpResponse) {
                answered = true
            }
        })
        waitUntil { answered }
        ApkDownloader.getInstance().download(app, missing, true, null)
        assertEquals("开始下载应用", toast())
    }

    @Test
    fun anInterceptAdShowsOnceForItsRuleAndNotTheSecondTime() {
        // a rule as the launch stores it: on leaving the reader, a dialog at most once a day
        storeRule("9", InterceptEvent.BACK, PageForm.BOOK_READ_PAGE, InterceptTerm.ANY)
        var leftWithoutAd = 0
        val first = openPage("h5/a.html")
        nativead.showInterceptAd(first, PageForm.BOOK_READ_PAGE, InterceptEvent.BACK, InterceptTerm.ANY) { leftWithoutAd++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, StartApp.dialogs(first).count { it is InterceptAdDialog })
        StartApp.screenshot(first, "intercept-ad")
        val second = openPage("h5/b.html")
        nativead.showInterceptAd(second, PageForm.BOOK_READ_PAGE, InterceptEvent.BACK, InterceptTerm.ANY) { leftWithoutAd++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartApp.dialogs(second).none { it is InterceptAdDialog })
        assertEquals(1, leftWithoutAd)
    }

    @Test
    fun theWebPagesBridgeCloseFinishesIt() {
        val page = openPage("h5/help.html")
        // a page of this machine counts as the app's own: it gets the channel appended
        assertEquals(backend + "h5/help.html?channelName=" + UserPrefs.channelCode, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        bridge(page).close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBridgeHandsThePageTheAppsDataAndTheRewardOfItsVideo() {
        val page = openPage("activity/cards.html")
        val webView = shadowOf(page.findViewById<WebView>(R.id.webView))
        val token = UserPrefs.token // the guest's token may still arrive from the app's start: the one of the call's moment
        bridge(page).transmitData("APP_DATA")
        val data = webView.lastEvaluatedJavascript
        assertTrue(data, data.startsWith("javascript:APP_DATA('{\"token\":\"$token\"") && data.contains("\"platform\":\"android\""))
        // the card draw's video (type 2) reports its transaction to the page once watched
        bridge(page).playInspireVideo("{\"type\":2}")
        waitUntil { webView.lastEvaluatedJavascript?.startsWith("javascript:WATCH_THE_VIDEO_SUCCESS('{\"uuid\":\"") == true }
    }

    @Test
    fun theBridgeOpensTheWelfareCentreTheBookCityAndThePhoneBinding() {
        val page = openPage("h5/a.html")
        bridge(page).toCashBook()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        bridge(page).bindTel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BindingTelActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        bridge(page).toWelfareCenter()
        assertTrue(StartApp.next(page) is com.zendelia.huangdou.welfare.home.WelfareActivity)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theListsAndTheWithdrawalsInterstitialShowTheFeedAdOfTheChannelTheBackendNames() {
        // data/ads.json: the book city's list (20105) and the withdrawal's interstitial (20058) are CSJ ads
        WelfareTesting.signIn()
        RouteInitializer.getService(IAppService::class.java)!!.getHomeTab().navigate(app)
        val main = StartApp.next(null) as MainActivity
        var books: RecyclerView? = null
        waitUntil { books = shownViews(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BookAdapter }; books != null }
        books!!.scrollToPosition((books!!.adapter as BookAdapter).headerLayoutCount)
        waitUntil { books!!.findViewById<View>(R.id.express_container)?.isShown == true }
        RouteInitializer.getService(IWalletService::class.java)!!.toWallet(main)
        val wallet = StartApp.next(main) as MyNewWalletActivity
        waitUntil { StartApp.dialogs(wallet).any { it is AdDialog && it.requireView().findViewById<View>(R.id.express_container) != null } }
    }

    @Test
    fun theReadersBottomBannerIsTheSelfServedAdTheBackendNamesAndItsTapOpensItsLandingPage() {
        RouteInitializer.getService(IBookCityService::class.java)!!.toBookCityDetail(101).navigate(app)
        val reader = StartApp.next(null) as ReadActivity
        val bottom = reader.findViewById<ViewGroup>(R.id.bottomAd)
        // data/ads.json: the reader's bottom (20006) is the app's own ad
        waitUntil { bottom.isShown && bottom.childCount == 1 }
        StartApp.screenshot(reader, "reader-bottom-banner")
        bottom.getChildAt(0).performClick()
        val landing = StartApp.next(reader) as WebActivity
        assertEquals(backend + "h5/ad.html", shadowOf(landing.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theEndOfAFifthChapterShowsTheInterstitialAdWhichCloses() {
        // data/ads.json: the chapter end (20007) is the app's own image ad
        WelfareTesting.signIn()
        RouteInitializer.getService(IBookCityService::class.java)!!.toBookCityDetail(105, chapterNo = 5).navigate(app)
        val reader = StartApp.next(null) as ReadActivity
        val page = reader.findViewById<PageView>(R.id.mPvPage)
        val loader = page.initPageLoader(null)
        waitUntil { loader.chapterIndex == 4 }
        ReaderTest.readable(reader)
        while (loader.currentPage.position < loader.pages.size - 1) ReaderTest.turn(reader, true)
        // the page checks for the ad when it is drawn: Robolectric draws no frames, the screenshot draws one
        StartApp.screenshot(reader, "chapter-end-page")
        var ad: AdDialog? = null
        waitUntil { ad = StartApp.dialogs(reader).filterIsInstance<AdDialog>().firstOrNull(); ad != null }
        val image = ad!!.requireView().findViewById<ImageView>(R.id.ivAd)
        waitUntil { image.isShown && image.drawable != null }
        StartApp.screenshot(reader, "chapter-end-interstitial")
        // the close icon follows the ad after a moment
        val close = ad!!.requireView().findViewById<View>(R.id.dialogCloseIcon)
        assertFalse(close.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(close.isShown)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartApp.dialogs(reader).none { it is AdDialog })
    }

    @Test
    fun theHomeScenesDialogAdShowsTheBackendsPopAndItsTapOpensItsBook() {
        online()
        // a signed-in reader of the book type that the pop of scene 1 names
        WelfareTesting.signIn()
        UserPrefs.likes = 2
        RouteInitializer.getService(IAppService::class.java)!!.getHomeTab().navigate(app)
        val main = StartApp.next(null) as MainActivity
        var shown: DialogAdSenceAchieve? = null
        waitUntil { shown = allDialogs(main.supportFragmentManager).filterIsInstance<DialogAdSenceAchieve>().firstOrNull(); shown != null }
        StartApp.screenshot(main, "dialog-ad")
        shown!!.requireView().findViewById<View>(R.id.image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val read = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(201L, read.getLongExtra("book_id", 0))
    }

    @Test
    fun theBridgeShowsTheInterceptAdOfAFinishedTurntable() {
        // a rule as the launch stores it: once the turntable's turns are used up, a dialog
        storeRule("11", InterceptEvent.FINISH_TURNTABLE, PageForm.TURNTABLE_1, InterceptTerm.ANY)
        val page = openPage("h5/index.html#/largeTurntablePage")
        bridge(page).hasFinishActivity("{\"finished\":[\"" + PageForm.TURNTABLE_1.pageName + "\"]}")
        waitUntil { StartApp.dialogs(page).any { it is InterceptAdDialog } }
    }

    @Test
    fun theBridgesRemindersAnswerThePageWithTheirState() {
        val page = openPage("h5/index.html#/largeTurntablePage")
        val webView = shadowOf(page.findViewById<WebView>(R.id.webView))
        // without the calendar permission no reminder can be set: the page shows the reminder off
        bridge(page).getRemindStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:EVENT_CALLBACK('{\"state\":false}')", webView.lastEvaluatedJavascript)
        bridge(page).changeRemindStatus(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("整点领红包提醒已取消", toast())
    }

    @Test
    fun theBridgesWeChatShareTellsTheUserWeChatIsMissing() {
        val page = openPage("h5/index.html#/invitationPage")
        bridge(page).shareToWeiXin("{\"type\":1,\"url\":\"" + backend + "h5/invite.html\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未安装微信", toast())
    }

    @Test
    fun backOnTheTurntablePageAsksTheBackendWhichInterceptShows() {
        // a rule as the launch stores it: leaving the turntable with turns left shows a dialog
        storeRule("10", InterceptEvent.BACK, PageForm.TURNTABLE_1, InterceptTerm.NO_FINISH_TURNTABLE)
        val page = openPage("h5/index.html#/largeTurntablePage")
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // the backend answers that this new reader has turns left
        waitUntil { StartApp.dialogs(page).any { it is InterceptAdDialog } }
        assertFalse(page.isFinishing)
        // the spinner shown for the question goes once the answer is in
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartApp.dialogs(page).none { it is LoadingDialog })
    }
}
