/*
 * Hosts the app's four main tabs (book city, book shelf, welfare, user) as fragments shown through
 * a FragmentSwitcher, with the rgNav radio group's listener as the one place that changes the
 * visible fragment, status bar font, turntable click code and currentTabId. Event-bus events,
 * wake-up link parameters and the launch lottery popup all change tabs by checking a radio button,
 * so they pass through that listener. Each resume chains the cash-task request into the
 * sign-status request to set tvReceiveTips, and checks unread messages. When the app-verify
 * setting equals "0", the welfare parts stay hidden and the back key keeps its default behaviour.
 */
package com.zendelia.huangdou.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.fm.openinstall.model.AppData
import com.ishumei.smantifraud.SmAntiFraud
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.R
import com.zendelia.huangdou.api.PopupApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.SourceParam
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.entity.ResultValue
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.listener.OnFragmentScrollListener
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.AdManager
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.common.view.base.FragmentSwitcher
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.widget.AppRadioButton
import com.zendelia.huangdou.dialog.ExitNewDialog
import com.zendelia.huangdou.redpacket.newuser.LaunchLuckDrawDialog
import com.zendelia.huangdou.welfare.widget.CashTaskProgressView
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.core.common.util.BrightnessUtil
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.view.BaseFragment
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.route.RouteInitializer
import com.gyf.immersionbar.ImmersionBar
import install.sdk.core.WakeUpHandler
import install.sdk.core.AdLoader
import me.leolin.shortcutbadger.ShortcutBadger
import pl.droidsonroids.gif.GifImageView

@Route(path = "/main/main")
class MainActivity : MyBaseActivity() {

    /**
     * 书架
     */
    private lateinit var bookShelfFragment: BaseFragment

    /**
     * 书城
     */
    private lateinit var bookCityFragment: BaseFragment

    /**
     * 我的
     */
    private lateinit var userFragment: BaseFragment

    /**
     * 福利
     */
    private lateinit var welfareFragment: BaseFragment

    /**
     * Kept in tab-index order 0 book city, 1 book shelf, 2 welfare, 3 user; this list is handed to
     * the FragmentSwitcher, so setCurrentIndex values depend on this order.
     */
    private val fragments = ArrayList<BaseFragment>(4)

    /**
     * 使用tag来记录fragment状态
     */
    private val fragmentTags = ArrayList<String>(4)

    /**
     * Tracks the checked tab so dispatchTouchEvent can tell when the welfare tab is showing
     * without querying the radio group.
     */
    private var currentTabId: Int = R.id.rbBookCity

    /**
     * Baseline y for upward-swipe detection; it moves only when the finger goes up, so small
     * downward jitter does not reset it.
     */
    private var lastTouchY: Float = 0f

    /**
     * Stays true until the first back press on the book city tab; after that the exit dialog is
     * not shown again for this activity instance.
     */
    private var firstBackPressPending = true
    private var lastBackPressTime: Long = 0L

    //当前界面按钮埋点code不同
    private var currentButtonCode: ButtonCodeForm = ButtonCodeForm.BUTTON_HOME_TURNTABLE_ICON

    /**
     * Created in initView from the fragment and tag lists, so it must exist before any tab change,
     * touch dispatch or resume reads currentFragment.
     */
    private lateinit var fragmentChangeManager: FragmentSwitcher

    /**
     * Set once the supposed-push dialog has been requested and never cleared here, so the dialog
     * is requested at most once per activity instance.
     */
    private var supposePushRequested = false
    /**
     * Set by the countdown started in initListener; once true, every later resume schedules
     * checkSupposePush.
     */
    private var pendingRefresh = false

    //未读消息查询中
    private var unreadMessageChecked = false


    private val curSmallDotDay by lazy { DateUtils.format(ElapsedTimer.getInstance().elapsedMillis, DateUtils.datePattern) }

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Public entry points so code outside this class can rerun the private device binding and
     * sign-status check.
     */
    fun triggerBindDeviceInfo() = bindDeviceInfo()

    fun triggerCheckSignStatus() = checkSignStatus()

    // Runs the block only while this screen is alive (not finishing or destroyed).
    fun runOnActivity(block: () -> Unit) {
        if (!isFinishing && !isDestroyed) block()
    }

    // 绑定设备信息
    private fun bindDeviceInfo() {
        Logger.json("bindDeviceInfo_jPushID:" + UserPrefs.getJpushId())
        Logger.json("bindDeviceInfo_oaid:" + DeviceIdManager.getOaid())
        Logger.json("bindDeviceInfo_imei:" + DeviceIdManager.getImei())
        Logger.json("bindDeviceInfo_androidId:" + DeviceIdManager.getAndroidId())
        Logger.json("riskDeviceNo:" + DeviceIdManager.getAndroidId())
       // Sends the push id, OAID, IMEI, Android id and SmAntiFraud device id in one request; if
       // the user service is not registered, the safe calls skip the request.
       RouteInitializer.getService(IUserService::class.java)?.collectDeviceInfo(UserPrefs.getJpushId()
            , DeviceIdManager.getOaid()
            , DeviceIdManager.getImei()
            , DeviceIdManager.getAndroidId()
            , SmAntiFraud.getDeviceId())
            ?.execute(MainActivityMessageCallback())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Order matters here: the sign-status check runs only as the completion of the cash-task
     * request, so the receive tip takes priority over the sign tip.
     */
    override fun onResumeEveryTime() {
        super.onResumeEveryTime()

        (fragmentChangeManager.currentFragment as BaseFragment).getFragmentMode()

        //拉取现金任务进度+领取按钮状态
        loadCashTaskState {
            // 判断签到状态
            checkSignStatus()
        }

        //拉取未读消息
        checkUnReadMessage()

        // The 500 ms delay posted on the nav bar gives the resumed screen time to settle before
        // the dialog check runs.
        if (pendingRefresh){
            findViewById<RadioGroup>(R.id.rgNav).postDelayed({
                checkSupposePush()
            },500L)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles links that arrive while the activity already exists; initData does the same for
        // a cold start, with the same listener.
        WakeUpHandler.handleIntent(intent, openInstallListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Any finger-down on the welfare tab posts false to autoSwitchEvent, before the scroll
        // checks below can return early.
        if (currentTabId == R.id.rbWelFare && ev.action == MotionEvent.ACTION_DOWN) {
            BusEvents.autoSwitchEvent().post(false)
        }

        //当前页面不可上滑时不处理
        val fragmentMode = fragmentChangeManager.currentFragment
        // Fragments that implement OnFragmentScrollListener and report they cannot scroll up skip
        // the swipe tracking; other fragments are always tracked.
        if (fragmentMode is OnFragmentScrollListener){
            if (!fragmentMode.canScrollUp()){
                return super.dispatchTouchEvent(ev)
            }
        }

        //上滑时收起现金进度条
        when (ev.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y

            }

            // Example: down at y=800, move to 790 gives dy=-10, so showContent runs and the
            // baseline becomes 790; a move to 795 then gives dy=5 and nothing changes.
            MotionEvent.ACTION_MOVE -> {
                val currentY = ev.y

                var dy = currentY - lastTouchY

                if (dy < 0) {
                    findViewById<CashTaskProgressView>(R.id.cashTaskProgressView).showContent()

                    lastTouchY = currentY
                }

            }

        }
        // The event is always passed on, so the swipe tracking never consumes touches.
        return super.dispatchTouchEvent(ev)
    }

    //点击返回按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With the app-verify setting at "0" all keys, including back, get the default handling
        // and no exit dialog or double press is needed.
        if (CommonSettings.getAppVerify() == "0")
            return super.onKeyDown(keyCode, event)

        return when (keyCode) {
            // Back on any other tab first switches to book city; only on book city does it lead
            // toward exiting.
            KeyEvent.KEYCODE_BACK -> {
                //判读当前是不是首页

                if (findViewById<RadioGroup>(R.id.rgNav).checkedRadioButtonId != R.id.rbBookCity) {
                    findViewById<RadioGroup>(R.id.rgNav).check(R.id.rbBookCity)
                } else {
                    //退出弹窗口
                    if (firstBackPressPending) {
                        firstBackPressPending = false
                        ExitNewDialog().showDialog(currentFragmentManager())

                    } else {
                        // Example: a press at t=10000 ms stores the time and shows the toast; a
                        // press at 12000 ms is within 3000 ms and finishes, while one at 14000 ms
                        // restarts the window instead.
                        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                            finish()
                        } else {
                            lastBackPressTime = System.currentTimeMillis()
                            showExitToast(getString(R.string.app_double_finish_exit))
                        }
                    }
                }
                // The back key is always consumed here, so the default back handling never runs
                // while this branch is active.
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun initListener() {
        super.initListener()

        // The observer gets this activity so it can call the public trigger methods above.
        BusEvents.refreshReceiveAwardStateEvent().observe(this, SignStatusObserver(this))

        BusEvents.userLoadDetailsSuccessEvent().observe(this, BindDeviceObserver(this))

        BusEvents.readNightModeEvent().observe(this, Observer {

        })

        // Changes to the book shelf refresh the cash task progress view.
        BusEvents.changeBookShelfEvent().observe(this,Observer {
            findViewById<CashTaskProgressView>(R.id.cashTaskProgressView).refresh()
        })

        // Single place that maps a checked radio button to a fragment index, status bar font and
        // turntable button code; welfare uses a light status bar font and also reports a visit
        // event.
        findViewById<RadioGroup>(R.id.rgNav).setOnCheckedChangeListener { _, checkedId ->

            val lasFragment = fragmentChangeManager.currentFragment

            when (checkedId) {

                R.id.rbBookCity -> {
                    currentButtonCode = ButtonCodeForm.BUTTON_HOME_TURNTABLE_ICON
                    fragmentChangeManager.setCurrentIndex(0)
                    currentTabId = checkedId
                    ImmersionBar.with(this@MainActivity)
                        .statusBarDarkFont(true)
                        .init()
                }

                R.id.rbBookShelf -> {
                    currentButtonCode = ButtonCodeForm.BUTTON_SHELF_TURNTABLE_ICON
                    fragmentChangeManager.setCurrentIndex(1)
                    currentTabId = checkedId
                    ImmersionBar.with(this@MainActivity)
                        .statusBarDarkFont(true)
                        .init()
                }

                R.id.rbMine -> {
                    currentButtonCode = ButtonCodeForm.BUTTON_MY_TURNTABLE_ICON

                    // Index 3 is the user fragment and index 2 the welfare fragment, matching the
                    // order built in initFragments, not the order of the branches here.
                    fragmentChangeManager.setCurrentIndex(3)
                    currentTabId = checkedId
                    ImmersionBar.with(this@MainActivity)
                        .statusBarDarkFont(true)
                        .init()
                }

                R.id.rbWelFare -> {
                    currentButtonCode = ButtonCodeForm.BUTTON_WELFARE_TURNTABLE_ICON

                    fragmentChangeManager.setCurrentIndex(2)
                    currentTabId = checkedId
                    ImmersionBar.with(this@MainActivity)
                        .statusBarDarkFont(false)
                        .init()
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE,
                        ButtonBehavior.VISIT).apply { setParam(SourceParam("福利")) })
                }

            }

            // onHidden is called only when the visible fragment actually changed, so re-checking
            // the same tab does not hide it.
            if (lasFragment != fragmentChangeManager.currentFragment){
                (lasFragment as BaseFragment).onHidden()
            }

            // setBrightness is called with -1 on every tab change, including a re-check of the
            // same tab.
            BrightnessUtil.setBrightness(this@MainActivity, -1)
        }

        // Opens the in-app link from the welfare service subtitle and reports the click with the
        // code the tab listener last stored, so the event reflects the tab the icon was tapped on.
        findViewById<GifImageView>(R.id.turntableIcon).onClick {
            RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()?.let {
                RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(it)?.navigate(this@MainActivity)
            }

            //点击埋点
            EventReporter.getInstance().addEvents(ButtonClickEvent(currentButtonCode, ButtonBehavior.CLICK))
        }

        //切换到书架
        BusEvents.goBookShelfEvent().observe(this,Observer {
            // The go* events only check a radio button; the checked-change listener then performs
            // the actual switch, so deep links and popups share the tab logic.
            findViewById<RadioGroup>(R.id.rgNav).check(R.id.rbBookShelf)
        })


        //切换到书城
        BusEvents.goBookCityEvent().observe(this,Observer {
            findViewById<RadioGroup>(R.id.rgNav).check(R.id.rbBookCity)

        })

        //切换到福利
        BusEvents.goWelfareEvent().observe(this,Observer {
            findViewById<RadioGroup>(R.id.rgNav).check(R.id.rbWelFare)
        })

        BusEvents.goUserEvent().observe(this,Observer {
            findViewById<RadioGroup>(R.id.rgNav).check(R.id.rbMine)
        })

        // When the countdown started with 300 calls back, pendingRefresh is set so later resumes
        // retry; the dialog is checked at once only if the screen is visible now.
        CountdownTimer.startCountdown(300, this){
            pendingRefresh = true
            if (isActivityVisible()){
              checkSupposePush()
            }
        }

    }

    override fun loadData() {
        super.loadData()

        // The lottery popup needs all of these: not the first home visit, user type 1 and an
        // app-verify setting other than "0".
        if (!CommonSettings.isFirstHome() && UserPrefs.getUserType() == 1 && !TextUtils.equals(CommonSettings.getAppVerify(), "0")) {

            //启动抽奖弹窗
            if (CommonSettings.isLaunchAgreeDelegate()){

                PopupApi.INSTANCE.getUserPopup(1).setLifecycleOwner(this).execute(object : StringDataCallback(){
                    override fun onStringData(message: String) {
                        val pupInfo= JSON.parseObject(message)

                        // If the server does not ask for the popup, the welfare tab is selected
                        // instead, which goes through the tab listener.
                        if (pupInfo.containsKey("isPopUp") && pupInfo.getBooleanValue("isPopUp")){
                            LaunchLuckDrawDialog().showDialog(this@MainActivity.supportFragmentManager)
                        }else{
                            findViewById<RadioButton>(R.id.rbWelFare).isChecked = true
                        }
                    }
                })
            }

        }

        // Runs right after the request is sent, not after its response, so the first home visit
        // never shows the popup and later visits can.
        CommonSettings.setFirstHome(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initFragments(savedInstanceState)

        // The tag list goes along with the fragments; initFragments looks them up on restore with
        // these same tag strings, so names and order must match.
        fragmentChangeManager = FragmentSwitcher(supportFragmentManager, R.id.flMain, fragments as ArrayList<Fragment>, fragmentTags)
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // A fresh start builds the fragments from routed services and fails if a service is
        // missing; a restore expects all four tags to already be present in the fragment manager.
        if (savedInstanceState == null) {

            bookCityFragment =
                RouteInitializer.getService(IBookCityService::class.java)!!.createBannerView(this)
            bookShelfFragment =
                RouteInitializer.getService(IBookShelfService::class.java)!!
                    .createBookShelfView(this)
            welfareFragment = RouteInitializer.getService(IWelfareService::class.java)!!.createView(this)
            userFragment = RouteInitializer.getService(IUserService::class.java)!!.createView(this)
        } else {
            bookCityFragment =
                supportFragmentManager.findFragmentByTag("bookCity") as BaseFragment
            bookShelfFragment =
                supportFragmentManager.findFragmentByTag("bookShelf") as BaseFragment
            welfareFragment = supportFragmentManager.findFragmentByTag("welfare") as BaseFragment
            userFragment = supportFragmentManager.findFragmentByTag("user") as BaseFragment
        }

        //使用集合来强制持有引用
        fragments.clear()
        fragments.add(bookCityFragment)
        fragments.add(bookShelfFragment)
        fragments.add(welfareFragment)
        fragments.add(userFragment)

        fragmentTags.clear()
        fragmentTags.add("bookCity")
        fragmentTags.add("bookShelf")
        fragmentTags.add("welfare")
        fragmentTags.add("user")
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)


        //设置状态栏
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.common_transparent)
            .statusBarDarkFont(true)
            .init()

        // Starts on the book city tab; setCurrentIndex(0) below shows its fragment directly as
        // well.
        currentTabId = R.id.rbBookCity

        findViewById<AppCompatRadioButton>(R.id.rbBookCity).isChecked = true
        fragmentChangeManager.setCurrentIndex(0)

        checkUpdate()

        //判断福利按钮显示
        updateWelfareTips()

        bindDeviceInfo()

        AdManager.init(application)

        //openinstall动态参数获取,冷启
        WakeUpHandler.handleIntent(intent, openInstallListener)

        //签到提醒
        showSignReminder()

        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_APP_LAUNCH,
            ButtonBehavior.VISIT))

    }

    private fun showSignReminder() {
        // The reminder runs only when a sign-reminder flag was stored for the current user's phone
        // number; if calendar permission is denied, nothing happens.
        if (CommonSettings.isKeyStored("sign_remind_status_" + UserPrefs.getUserTel())) {
            AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CALENDAR)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(permissions: List<String>) {
                        val text =
                            if (UserPrefs.getLikes() == 0) ResourcesUtil.getString2(R.string.app_every_day_sign_tips1) else ResourcesUtil.getString2(
                                R.string.app_every_day_sign_tips2
                            )

                        ToastUtil.showCustom(text)
                        // The offset is (9*60+30)*60*1000 = 34,200,000 ms, so the calendar event
                        // is placed at 9:30 on the current day.
                        val timestamp = DateUtils.startOfDay(System.currentTimeMillis()) + (9 * 60 + 30) * 60L * 1000
                        CalendarUtils.addEvent(this@MainActivity, text, "", timestamp)
                    }
                }).start()
        }
    }

    /**
     * 唤端处理
     */
    private fun handleAfterAction(extraData: String?) {
        // Expects non-empty JSON, which the wake-up listener checks before calling; afterAction
        // values other than the two handled here are ignored.
        val pushExtras = JSON.parseObject(extraData).toJavaObject(PushExtrasEntity::class.java)
        //处理跳转
        when (pushExtras.afterAction) {

            "OPEN_BOOK" -> {
                RouteInitializer.getService(IBookCityService::class.java)!!.toBookCityDetail(
                    pushExtras.afterActionParam.bookId,
                    pushExtras.afterActionParam.chapterId,
                    pushExtras.afterActionParam.chapterNo,
                    pushExtras.afterActionParam.bookName,
                    true
                ).navigate(this)
            }
            "OPEN_PAGE" -> {
                //处理书城,书架,福利,我的
                when (pushExtras.afterActionParam.pageCode) {

                    // Tab pages are reached by posting the go* events, so the switch goes through
                    // the radio group listener rather than calling the switcher directly.
                    PageForm.BOOK_SELF.pageName -> {
                        BusEvents.goBookShelfEvent().post(Unit)
                    }

                    PageForm.BOOK_STORE.pageName -> {
                        BusEvents.goBookCityEvent().post(Unit)
                    }

                    PageForm.WEL_FARE.pageName -> {
                        BusEvents.goWelfareEvent().post(Unit)
                    }

                    PageForm.USER_CENTER.pageName -> {
                        BusEvents.goUserEvent().post(Unit)
                    }

                    PageForm.INVITE_FRIEND.pageName -> {
                        //邀请好友页面
                        RouteInitializer.getService(IWelfareService::class.java)
                            ?.getDescription()?.apply {
                                RouteInitializer.getService(INativeadService::class.java)
                                    ?.toInnerLink(this)?.navigate(this@MainActivity)
                            }
                    }

                    PageForm.TURNTABLE.pageName -> {
                        //转盘
                        RouteInitializer.getService(IWelfareService::class.java)
                            ?.getSubtitle()?.apply {
                                RouteInitializer.getService(INativeadService::class.java)
                                    ?.toInnerLink(this)?.navigate(this@MainActivity)
                            }
                    }
                }


            }

        }
    }

    /**
     * 唤端参数监听
     */
    private val openInstallListener = object : AdLoader() {
        override fun onOpenInstall(data: AppData?) {
            // Empty or missing wake-up data is ignored, so handleAfterAction only parses non-empty
            // strings.
            if (!TextUtils.isEmpty(data?.getData())) {
                handleAfterAction(data?.getData())
            }
        }
    }

    private fun updateWelfareTips(){
        // In the "0" case the receive tip is hidden as well; otherwise only the tab and progress
        // view are shown, and the tip's visibility is left to the cash-task and sign checks.
        if ( CommonSettings.getAppVerify() == "0"){
            gone(
                findViewById<AppCompatRadioButton>(R.id.rbWelFare),
                findViewById<CashTaskProgressView>(R.id.cashTaskProgressView),
                findViewById<TextView>(R.id.tvReceiveTips)
            )

        } else{
            visible(
                findViewById<AppCompatRadioButton>(R.id.rbWelFare),
                findViewById<CashTaskProgressView>(R.id.cashTaskProgressView)
            )
        }
    }

    private fun checkUpdate(){

        // The response is handled by MainActivityCheckUpdateCallback, parsed as AppVersion.
        RouteInitializer.getService(IAppService::class.java)?.getVipInfo()?.execute(MainActivityCheckUpdateCallback(this, AppVersion::class.java))
    }

    /**
     * 检查未读消息
     */
    private fun checkUnReadMessage(){

        // Guard against overlapping requests from rapid resumes; it is cleared only inside the
        // result callback.
        if (unreadMessageChecked) return
        unreadMessageChecked = true

        RouteInitializer.getService(IMessageService::class.java)?.checkMessageState(this
            , UserPrefs.userUuid, 0, DateUtils.addToNow(5, -7)) {

            // A positive count shows the small dot on the user tab; zero or less hides it and also
            // clears the launcher badge count.
            if (it > 0){
                findViewById<AppRadioButton>(R.id.rbMine).setShowSmallDot(true)
            }else{
                findViewById<AppRadioButton>(R.id.rbMine).setShowSmallDot(false)
                ShortcutBadger.removeCount(this)
            }

            unreadMessageChecked = false
        }

    }

    /**
     * Synchronized because both the countdown callback and the delayed resume task can call this
     * method.
     */
    @Synchronized
    private fun checkSupposePush(){

        // The key carries the formatted current date, so the counter restarts each day.
        val key = "has_show_suppose_push_dialog" + "_" + DateUtils.format(ElapsedTimer.getInstance().elapsedMillis,
            DateUtils.datePattern)

        //每天最多弹出3次
        val pushCount = CommonSettings.getIntValueOrDefault(key, 0)
        // Example: a stored count of 2 is written as 3 and the dialog is requested; a later call
        // the same day reads 3 and skips.
        if (pushCount<3 && !supposePushRequested){
            CommonSettings.setIntValue(key,pushCount + 1)

            supposePushRequested = true

            RouteInitializer.getService(IMessageService::class.java)?.showMessageDialog(currentFragmentManager())
        }


    }

    /**
     * onDone runs only when no reward is waiting (or the app-verify setting is "0"); when the
     * receive tip is shown, the sign check is skipped.
     */
    private fun loadCashTaskState(onDone: (() -> Unit)?) {
        RouteInitializer.getService(IWelfareService::class.java)?.getSignInPageUrl()?.setLifecycleOwner(this)?.execute(object :
            ObjectCallback<ResultValue>(ResultValue::class.java) {
            override fun onSuccess(data: ResultValue) {
                // The receive text takes priority over the sign text on the shared tvReceiveTips
                // view.
                if (data.result && CommonSettings.getAppVerify() != "0") {
                    findViewById<TextView>(R.id.tvReceiveTips).apply {
                        text = ResourcesUtil.getString2(R.string.app_receive)
                        this@MainActivity.visible(this)
                    }
                } else {
                    this@MainActivity.gone(findViewById<TextView>(R.id.tvReceiveTips))
                    onDone?.invoke()
                }
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }

    /**
     * 查询签到状态
     */
    private fun checkSignStatus() {
        RouteInitializer.getService(IWelfareService::class.java)?.getRewardPageUrl()?.setLifecycleOwner(this)?.execute(object :
            ObjectCallback<SingEntity>(SingEntity::class.java) {
            override fun onSuccess(data: SingEntity) {
                // The tip is hidden once signed or when the app-verify setting is "0"; otherwise
                // it shows the sign text.
                if ((data.sign || CommonSettings.getAppVerify() == "0") ) {
                    this@MainActivity.gone(findViewById<TextView>(R.id.tvReceiveTips))
                } else {
                    findViewById<TextView>(R.id.tvReceiveTips).apply {
                        text = ResourcesUtil.getString2(R.string.app_sign)
                        this@MainActivity.visible(this)
                    }
                }
            }
        })
    }

}
