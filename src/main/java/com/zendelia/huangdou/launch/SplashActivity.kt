/*
 * Runs the launch screen as a chain of asynchronous steps, each one starting the next from its
 * callback. On resume it checks for a forced update. Unless that update dialog is shown, it asks
 * for the phone state permission, reads install data, registers the device, saves the session and,
 * once the privacy dialog is accepted, picks a destination. Alongside the device call it refreshes
 * remote settings, reader config and intercept rules into preferences, ReadSettingsCache and the
 * database, without waiting for them. Destinations finish the activity from their navigation
 * callback, so the splash stays on screen until the next route has opened.
 */
package com.zendelia.huangdou.launch

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.fm.openinstall.model.AppData
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.permission.AndPermission
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.AdInfo
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.PageItem
import com.zendelia.huangdou.common.adcore.model.SourceParam
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.burytask.behavior.PageBehavior
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.IntDataCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.entity.DialogLists
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.entity.ReadPageConfig
import com.zendelia.huangdou.common.entity.UserSession
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.tool.HotFixPrefs
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.launch.api.ApiRequests
import com.zendelia.huangdou.launch.intercept.InterceptWriter
import com.zendelia.huangdou.launch.model.SpacingConfig
import com.zendelia.huangdou.launch.router.RouteFactory
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.route.RouteInitializer
import installsdk.core.helper.InstallDataHelper
import installsdk.core.helper.callback.AppWakeUpCallback
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.DownloadApkDialog
import unnamed.ForceUpdateDialog
import unnamed.PrivacyPolicyTipsDialog

/**
 * Registered with ARouter under "/launch/launch". It implements CancelAdapt, which AndroidAutoSize
 * uses to leave this activity out of its density adaptation.
 */
@Route(path = "/launch/launch")
class SplashActivity : MyBaseActivity(), CancelAdapt {

    /**
     * Nothing in this class assigns this flag, so it stays false. As a result, every onResume4
     * call runs checkUpdate and restarts the launch chain.
     */
    private var autoResume = false

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Passing 0 for both animations after super.finish() removes the transition when the splash
     * closes, so the next screen appears without a slide or fade.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(0, 0)
    }

    override fun isRootTask(): Boolean {
        this.overridePendingTransition(0, 0)
        return super.isTaskRoot()
    }

    /**
     * The launch chain starts here rather than in initView. The network and dialog work therefore
     * begins only once the activity is resumed.
     */
    override fun onResume4() {
        super.onResume4()
        if (!autoResume) {
            checkUpdate()
        }
    }

    /**
     * This setup runs once per created activity. It does not wait for any result: the hot-fix
     * check and the welfare call proceed on their own.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false)
        immersionBar.init()
        ApkUtils.setStatusBarDark(true, this)
        // This must run on every launch. Only the first call with an unset date (stored value 0 or
        // below) writes a timestamp.
        recordFirstLaunchTime()
        checkHotfix()
        // Marks that the launch screen has run. The flag is stored as a shared setting, and this
        // class never reads it back.
        CommonSettings.setBooleanValue("is_launch", true)
        val iWelfareService = RouteInitializer.getService(IWelfareService::class.java)
        if (iWelfareService != null) {
            iWelfareService.toWelfare(applicationContext)
        }
    }

    /**
     * Navigates to the home tab and closes the splash. It is the fallback for an absent ad, an ad
     * error, scheme links and unknown install actions. If IAppService is missing or getHomeTab
     * returns null, the splash stays open.
     */
    private fun toMainActivity() {
        reportPageVisit("默认开屏")
        val iAppService = RouteInitializer.getService(IAppService::class.java)
        if (iAppService != null) {
            iAppService.getHomeTab()?.navigate(this) { finish() }
        }
    }

    /**
     * Gate before the launch chain. A server error or a version that needs no forced update
     * continues to requestPhonePermission. A missing IAppService stops the chain here.
     */
    private fun checkUpdate() {
        val iAppService = RouteInitializer.getService(IAppService::class.java)
        if (iAppService != null) {
            val call = iAppService.getVipInfo()
            call.execute(object : ObjectCallback<AppVersion>(AppVersion::class.java) {
                override fun showError(statusCode: Int, message: String) {
                    super.showError(statusCode, message)
                    // A failed version check does not block startup. The flow goes on as if no
                    // update were needed.
                    requestPhonePermission()
                }

                override fun onSuccess(data: AppVersion) {
                    // All three conditions must hold. For example, update and setUpdate both true,
                    // versionNum 120 and installed code 118 give 120 > 118, so the forced dialog
                    // is shown. With an installed code of 120, the comparison fails and launch
                    // continues.
                    if (data.update && data.versionNum.toInt() > ApkUtils.getVersionCode(applicationContext) && data.setUpdate) {
                        val forceUpdateDialog = ForceUpdateDialog()
                        forceUpdateDialog.setVersion(data)
                        // No next step is started on this branch. The splash stays behind the
                        // update dialogs, and the user cannot reach the permission request or the
                        // device call.
                        forceUpdateDialog.showDialog(getDialogFragmentManager())
                        // The download dialog receives the same AppVersion, so it works with the
                        // version the check just returned.
                        forceUpdateDialog.setDownloadListener {
                            val downloadApkDialog = DownloadApkDialog()
                            downloadApkDialog.setVersion(data)
                            downloadApkDialog.showDialog(getDialogFragmentManager())
                        }
                    } else {
                        // Continues to the permission request when the update flags are off or the
                        // server version is not newer than the installed one.
                        requestPhonePermission()
                    }
                }

            })
        }
    }

    /**
     * Last resort of navigateNext. A loaded ad routes to the ad screen. A null ad or any load
     * error falls back to the home tab, so the splash never waits for the ad forever.
     */
    private fun loadOpenScreenAd() {
        val adManager = AdManager.getInstance()
        adManager.load(AdSense.OPEN_SCREEN, object : AdManager.AdLoadListener() {
            override fun onSuccess(adInfo: AdInfo?) {
                if (adInfo != null) {
                    toAdSplashAdActivity(adInfo)
                } else {
                    toMainActivity()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {

                toMainActivity()
            }
        })
    }

    private fun recordFirstLaunchTime() {
        if (CommonSettings.getFirstLaunchDate() <= 0) {
            CommonSettings.setFirstLaunchDate(System.currentTimeMillis())
        }
    }


    /**
     * Fires seven independent requests, none of which waits for another. Each success writes its
     * value into CommonSettings. A failed request leaves the previously stored value in place.
     */
    private fun fetchRemoteConfigs() {
        ApiRequests.getHotVersion().execute(object : StringDataCallback() {
            override fun onStringData(data: String) {
                CommonSettings.setStringValue("common_hot_version", data)
            }

        })
        // Each fetchConfig call stores the server value under the same key it asked for, so
        // readers look up these exact names.
        fetchConfig("app_hot_launch_show_ad_time_offset")
        fetchConfig("app_sign_award_max_value")
        fetchConfig("flip_read_page_video_ad_control")
        fetchConfig("read_bottom_ad_swich_time")
        fetchConfig("ADVERT_BUY_CHAPTER_NUM")
        fetchConfig("OPEN_SCREEN_AD_FULL")
        fetchAbTest()
    }

    /**
     * Logs a page visit tagged with an ad source label. It then opens the route built from adInfo
     * and finishes the splash once navigation is done.
     */
    private fun toAdSplashAdActivity(adInfo: AdInfo) {
        reportPageVisit("广告")

        RouteFactory.createAdRoute(adInfo)
            .navigate(this) {
                finish()
            }
    }

    /**
     * Runs in parallel with the rest of startup. Its result can clear the login data while the
     * device call is still in flight.
     */
    private fun checkHotfix() {
        ApiRequests.getAppVerify()
            .execute(
                object : IntDataCallback() {
                    override fun onIntData(versionCode: Int) {
                        // A negative value is treated as no version. Only 0 or above is stored as
                        // the latest version.
                        if (versionCode > -1) {
                            HotFixPrefs.getInstance(this@SplashActivity).setLatestVersion(versionCode)
                            val prefs = HotFixPrefs.getInstance(this@SplashActivity)
                            // Reads the flag after storing the new version. If it is not set, the
                            // saved login info is cleared through IAppService.
                            if (!prefs.isVersionFlagged) {
                                val iAppService = RouteInitializer.getService(IAppService::class.java)
                                iAppService?.clearLoginInfo()
                            }
                        }
                    }
                }
            )
    }

    /**
     * Opens the home tab first, then the book detail on top of it, and only then finishes. Back
     * from the book therefore returns to home instead of leaving the app.
     */
    private fun toBookCityDetails(data: UserSession) {
        reportPageVisit("默认开屏")
        val iAppService = RouteInitializer.getService(IAppService::class.java)
        if (iAppService != null) {
            val intent = iAppService.getHomeTab()
            if (intent != null) {
                intent.navigate(this) {
                    // If IBookCityService is not registered, this callback throws
                    // NullPointerException instead of skipping the book.
                    val iBookCityService =
                        RouteInitializer.getService(IBookCityService::class.java)
                            ?: throw NullPointerException()
                    val arouterCall = iBookCityService.toBookCityDetail(
                        data.bookInfo.id,
                        data.bookInfo.chapterId,
                        data.bookInfo.chapterNo,
                        data.bookInfo.name,
                        true
                    )
                    arouterCall.navigate(this)
                    finish()
                }
            }
        }
    }

    /**
     * Used for users without saved interests. It logs the same source label as the home route,
     * opens the likes setting route and finishes the splash.
     */
    private fun toLikesSettingActivity() {
        reportPageVisit("默认开屏")
        RouteFactory.createLikeSettingRoute().navigate(this) {
            finish()
        }
    }


    /**
     * Called for VIEW intents that carry a URI. Both branches of the "from" query check lead to
     * toMainActivity.
     */
    private fun handleSchemeUri(uri: Uri) {
        if (("appstore" == uri.getQueryParameter("from"))) {
            toMainActivity()
        } else {
            toMainActivity()
        }
    }

    /**
     * Picks exactly one destination, first match wins. Unused install data comes first, then a
     * VIEW intent with a URI, then the user's current book, then the likes setup, then the
     * open-screen ad.
     */
    private fun navigateNext(userInfo: UserSession, extraData: String?) {
        // hasUseOpenInstall turns true as soon as toOpenInstallActivity runs. Install data is
        // therefore acted on at most once, even if the SDK reports it again on later launches.
        if (!TextUtils.isEmpty(extraData) && !CommonSettings.hasUseOpenInstall()) {
            toOpenInstallActivity(extraData)
            return
        }
        val intent = intent
        if ("android.intent.action.VIEW" == intent.action) {
            val data: Uri? = intent.data
            if (data != null) {
                handleSchemeUri(data)
                return
            }
        }
        // A book id of -1 means no book to resume. A session with id 42, for example, opens that
        // book's detail page directly and skips the ad.
        if (userInfo.bookInfo != null && userInfo.bookInfo.id != -1L) {
            toBookCityDetails(userInfo)
        } else if (!CommonSettings.hasSetLikes() && UserPrefs.getLikes() == 0) {
            toLikesSettingActivity()
        } else {
            loadOpenScreenAd()
        }
    }

    /**
     * Registers the device and, on success, drives navigation through saveUserInfo. On a server
     * error it goes to the home tab, so startup still moves on without a session.
     */
    private fun getUserInfo(openInstallData: String?) {
        // The data-carrying initDevice call is used only for non-empty install data not yet
        // applied. Otherwise the plain call with the stored UUID is used.
        val call = if (TextUtils.isEmpty(openInstallData)
            || CommonSettings.hasUseOpenInstall()
        ) {
            val iUserService = RouteInitializer.getService(IUserService::class.java)
            iUserService?.initDevice(UserPrefs.getUserUuid())
        } else {
            val iUserService = RouteInitializer.getService(IUserService::class.java)
            iUserService?.initDevice(UserPrefs.getUserUuid(), openInstallData)
        }
        // Without an IUserService there is no call, and the chain stops here with the splash still
        // open.
        if (call == null) return
        call.execute(object :
            ObjectCallback<UserSession>(
                UserSession::class.java
            ) {
            override fun showError(code: Int, message: String) {
                super.showError(code, message)
                val iAppService = RouteInitializer.getService(IAppService::class.java)
                if (iAppService != null) {
                    iAppService.getHomeTab()?.navigate(this@SplashActivity) { finish() }
                }
            }

            override fun onSuccess(data: UserSession) {
                val entityString = openInstallData
                saveUserInfo(data, entityString)
                // Spacing config is fetched only after a session exists. Unlike the other config
                // requests, it waits for device registration.
                fetchSpaceConfig()
                val reporter = EventReporter.getInstance()
                // This visit event carries no source. A successful launch therefore reports this
                // event plus the sourced one from the chosen destination.
                val pageItem = PageItem(PageForm.START, PageBehavior.VISIT)
                reporter.addEvents(pageItem)
            }

        })
    }


    /**
     * Holds navigation behind the privacy dialog until the user agrees. If consent is already
     * recorded, it goes straight to navigateNext with the same session and install data.
     */
    private fun applyUserDelegate(userInfo: UserSession, extraData: String?) {
        if (!CommonSettings.isLaunchAgreeDelegate()) {
            val privacyPolicyTipsDialog = PrivacyPolicyTipsDialog()
            // This callback runs only when the user agrees. The shown code has no path onward for
            // any other dialog outcome.
            privacyPolicyTipsDialog.setAgreeDelegate {
                // Continue whether or not the phone state permission is granted
                AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.READ_PHONE_STATE")
                    .onGranted { navigateNext(userInfo, extraData) }
                    .onDenied { navigateNext(userInfo, extraData) }
                    .start()
            }
            privacyPolicyTipsDialog.showDialog(getDialogFragmentManager())
        } else {
            navigateNext(userInfo, extraData)
        }
    }

    /**
     * Persists the session fields to UserPrefs before any navigation, so the next screen can read
     * the token and profile.
     */
    private fun saveUserInfo(data: UserSession, extraData: String?) {
        UserPrefs.saveUserInfo(
            data.user.id,
            data.token,
            data.user.name,
            data.user.phone,
            data.user.type,
            data.user.portrait,
            data.user.preference
        )
        UserPrefs.setChannelCode(data.user.spreadChannel)
        UserPrefs.setHasBindTel(data.user.phoned)
        UserPrefs.setHasBindWeixin(data.user.wechated)
        // The WeChat fields are written only when a wechat object is present. Otherwise any
        // previously stored values are kept.
        if (data.wechat != null) {
            UserPrefs.setWeixinHeadUrl(data.wechat.headimgurl)
            UserPrefs.setWeixinNickname(data.wechat.nickname)
        }
        // Navigation is chained from here. This means it runs only after the session has been
        // saved.
        applyUserDelegate(data, extraData)
    }

    /**
     * Replaces the intercept rules on each success. Both lists go through InterceptWriter into the
     * same DAO. On failure the old rows stay.
     */
    private fun fetchInterceptConfig() {
        ApiRequests.getReadPageConfig().execute(object :
            ObjectCallback<DialogLists>(
                DialogLists::class.java
            ) {
            override fun onSuccess(data: DialogLists) {
                val dao = MyDatabase.getInstance(this@SplashActivity)
                    .interceptEntityDao()
                // Clearing first keeps rules from earlier launches from piling up next to the new
                // ones.
                dao.deleteAll()
                val interceptWriter = InterceptWriter
                interceptWriter.saveInterceptsByTerm(data.dialogInterceptList, dao)
                interceptWriter.saveIntercepts(data.dialogUserActionList, dao)
            }
        })
    }

    /**
     * Copies reading-page settings into ReadSettingsCache, then rewrites both chapter-end tables
     * from the response.
     */
    private fun fetchChapterEndConfig() {
        ApiRequests.getAppDialog().execute(object :
            ObjectCallback<ReadPageConfig>(
                ReadPageConfig::class.java
            ) {
            override fun onSuccess(data: ReadPageConfig) {
                val cache = ReadSettingsCache.INSTANCE
                cache.setRankingWeight(data.insertPageRankWeight)
                cache.setForbidAdWeight(data.insertPageAdvFreeWeight)
                cache.setForbidAdCoins(data.insertPageAdvFreeCoin)
                cache.setForbidAdImg(data.insertPageAdvFreeImg)
                cache.setBookStartRedpacketImg(data.insertPageBookStartRedPacketImg)
                cache.setBottomBannerImg(data.readBottomBannerImg)
                cache.setBottomBannerTime(data.readBottomBannerTime)
                cache.setBottomBannerDialogImg(data.readBottomBannerDialogImg)
                cache.setChapterStartDialogImg(data.readChapterStartDialogImg)
                cache.setWelfareTipTime(data.readToWelfareTipTime)
                cache.setLoginTipTime(data.readToLoginTipTime)
                cache.setLoginTipImg(data.readToLoginTipImg)
                cache.setWelfareTipImg(data.readToWelfareTipImg)
                cache.setHotSearchWeight(data.readHotSearchWeight)
                val pageDao = MyDatabase.getInstance(this@SplashActivity)
                    .chapterEndInsertPageEntityDao()
                // Each table is cleared before insertion. A null list from the server therefore
                // leaves that table empty instead of keeping stale rows.
                pageDao.deleteAll()
                val pageList = data.renewalRedPacketList
                if (pageList != null) {
                    pageDao.insetEntityList(pageList)
                }
                val dialogDao = MyDatabase.getInstance(this@SplashActivity)
                    .chapterEndInsertDialogEntityDao()
                dialogDao.deleteAll()
                val list = data.chapterEndInsetDialogList
                if (list != null) {
                    dialogDao.insetEntityList(list)
                }
            }

        })
    }

    /**
     * Stores three spacing counts in ReadSettingsCache. The book, chapter and reading values each
     * go to their own setter.
     */
    private fun fetchSpaceConfig() {
        ApiRequests.getAdChannelSpace().execute(object :
            ObjectCallback<SpacingConfig>(
                SpacingConfig::class.java
            ) {
            override fun onSuccess(data: SpacingConfig) {
                val cache = ReadSettingsCache.INSTANCE
                cache.setBookSpaceNum(data.bookSpaceNum)
                cache.setChapterSpaceNum(data.chapterSpaceNum)
                cache.setSpaceNum(data.readSpaceNum)
            }
        })
    }

    /**
     * Replays install link data: OPEN_PAGE opens a home tab section, OPEN_BOOK opens a book, and
     * anything else goes home. Expects a non-empty JSON object string, which navigateNext ensures.
     */
    private fun toOpenInstallActivity(entityString: String?) {
        // The used flag is set before parsing. If the string fails to parse, later launches still
        // skip this path.
        CommonSettings.setHasUseOpenInstall(true)
        val entity = JSON.parseObject(entityString).toJavaObject(
            PushExtrasEntity::class.java
        )
        val afterAction = entity.afterAction
        when (afterAction) {
            "OPEN_PAGE" -> {
                val iAppService = RouteInitializer.getService(IAppService::class.java)
                if (iAppService != null) {

                    val tabCall = iAppService.getHomeTab()
                    if (tabCall != null) {
                        tabCall.navigate(this) {
                            // After 300 ms, one bus event for the matching page code is posted. By
                            // then the home tab has had time to start and receive it.
                            Handler().postDelayed({
                                val pageCode = entity.afterActionParam.pageCode
                                if (pageCode == PageForm.BOOK_SELF.pageName) {
                                    BusEvents.goBookShelfEvent()
                                        .post(Unit)
                                } else if (pageCode == PageForm.BOOK_STORE.pageName) {
                                    BusEvents.goBookCityEvent()
                                        .post(Unit)
                                } else if (pageCode == PageForm.WEL_FARE.pageName) {
                                    BusEvents.goWelfareEvent()
                                        .post(Unit)
                                } else if (pageCode == PageForm.USER_CENTER.pageName) {
                                    BusEvents.goUserEvent()
                                        .post(Unit)
                                } else if (pageCode == PageForm.INVITE_FRIEND.pageName) {
                                    // Here the target link comes from
                                    // IWelfareService.getDescription(). Nothing opens if the
                                    // service or the value is null.
                                    val service =
                                        RouteInitializer.getService(IWelfareService::class.java)
                                            ?.getDescription()
                                    if (service != null) {
                                        val iNativeadService =
                                            RouteInitializer.getService(INativeadService::class.java)
                                        if (iNativeadService != null) {
                                            val call = iNativeadService.toInnerLink(service)
                                            call?.navigate(this)
                                        }
                                    }
                                } else if (pageCode == PageForm.TURNTABLE.pageName) {
                                    val url = RouteInitializer.getService(IWelfareService::class.java)
                                        ?.getSubtitle()
                                    if (url != null) {
                                        val iNativeadService =
                                            RouteInitializer.getService(INativeadService::class.java)
                                        if (iNativeadService != null) {
                                            val call = iNativeadService.toInnerLink(url)
                                            call?.navigate(this)
                                        }
                                    }
                                }
                                // Finishes after any page code, including one that matches no
                                // branch. In that case the user just lands on the home tab.
                                finish()
                            }, 300)
                        }

                    }
                }
            }
            "OPEN_BOOK" -> {
                val iAppService = RouteInitializer.getService(IAppService::class.java)
                if (iAppService != null) {
                    val tabCall = iAppService.getHomeTab()
                    if (tabCall != null) {
                        // Like toBookCityDetails, the book opens on top of the home tab, and a
                        // missing IBookCityService throws here.
                        tabCall.navigate(this, {
                            val iBookCityService =
                                RouteInitializer.getService(IBookCityService::class.java)
                                    ?: throw NullPointerException()
                            iBookCityService.toBookCityDetail(
                                entity.afterActionParam.bookId,
                                entity.afterActionParam.chapterId,
                                entity.afterActionParam.chapterNo,
                                entity.afterActionParam.bookName,
                                true
                            ).navigate(this)
                            finish()
                        })
                    }
                }
            }
            else -> toMainActivity()
        }
    }

    /**
     * Reads an integer "prob" field from a JSON string response. If the key is missing, the stored
     * setting is left unchanged.
     */
    private fun fetchAbTest() {
        ApiRequests.getVideoOdds().execute(object : StringDataCallback() {
            override fun onStringData(message: String) {
                val obj = JSON.parseObject(message)
                if (obj.containsKey("prob")) {
                    // getIntValue reads the value as an int, so a numeric string such as "30"
                    // stores 30.
                    CommonSettings.setVideoAdInsertClose(obj.getIntValue("prob"))
                }
            }
        })
    }

    /**
     * Both a grant and a denial lead to fetchOpenInstallData. The permission only decides what the
     * device can read, never whether launch continues.
     */
    private fun requestPhonePermission() {
        AndPermission.with(this)
            .runtime()
            .permission("android.permission.READ_PHONE_STATE")
            .onGranted { fetchOpenInstallData() }
            .onDenied { fetchOpenInstallData() }
            .start()
    }

    /**
     * Everything after the permission step starts from this callback. If the install SDK never
     * calls onWakeUp, no device call or config refresh happens.
     */
    private fun fetchOpenInstallData() {
        InstallDataHelper.getInstallData(object : AppWakeUpCallback() {
            override fun onWakeUp(appData: AppData) {
                val channel = appData.channel
                // Only a non-empty channel overwrites the stored channel code. An empty one keeps
                // what saveUserInfo or earlier launches wrote.
                if (!TextUtils.isEmpty(channel)) {
                    UserPrefs.setChannelCode(channel)
                    InstallDataHelper.onChannelReceived()
                }
                // The device call and the three config refreshes start together. Their completion
                // order does not matter, because only getUserInfo leads to navigation.
                getUserInfo(appData.data)
                fetchRemoteConfigs()
                fetchChapterEndConfig()
                fetchInterceptConfig()
            }
        })
    }

    /**
     * Shared by the remote config keys. The response string is stored under the requested key
     * name, so a later read with the same name finds it.
     */
    private fun fetchConfig(keyName: String) {
        ApiRequests.getParamValue(keyName).execute(object :
            StringDataCallback() {
            override fun onStringData(message: String) {
                CommonSettings.setStringValue(keyName, message)
            }

        })
    }

    /**
     * Every navigation path except the error fallback logs a START visit through this method, each
     * tagged with its source label.
     */
    private fun reportPageVisit(source: String) {
        val reporter = EventReporter.getInstance()
        val pageItem = PageItem(PageForm.START, PageBehavior.VISIT)
        pageItem.setExtra(SourceParam(source))
        reporter.addEvents(pageItem)
    }
}
