/*
 * Fragment for a welfare home screen that shows wallet coins and cash, sign-in and withdraw
 * buttons, task lists, ad and activity slots, and a red-packet section. initView sets the loading
 * state, back button, styles and the embedded treasure-box child fragment. initListener subscribes
 * to WelfarePresenter LiveData and bus events to fill those views, wires clicks to wallet,
 * navigation and ad loading, and adds a scroll listener that fades the top bar and reports
 * red-packet exposure. The resume and stop hooks ask the presenter for fresh data. Every view
 * lookup goes through getCachedView, whose map is emptied in onDestroyView.
 */
package com.zendelia.huangdou.welfare.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.huangdou.welfare.widget.CashBookView
import com.zendelia.huangdou.welfare.widget.DailySeeVideoView
import com.zendelia.huangdou.welfare.widget.GetRedpacketView
import com.zendelia.huangdou.welfare.widget.WelfareTaskView
import com.zendelia.lib.core.common.util2.DimensionUtils.dpToPx
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import java.util.HashMap
import kotlin.random.Random

/**
 * Registered with ARouter under this path, so it can be created by route lookup.
 */
@Route(path = "/welfare/welfare/new")
class WelfareHomeFragment : BaseViewFragment2() {

    /**
     * Read from the launch params in initView. When true, the floating back layout is shown only
     * while the scroll view is exactly at the top (scrollY == 0).
     */
    private var showBackButton = false
    override fun getLayoutId(): Int {
        return R.layout.welfare_new_home_layout
    }

    override fun onStop() {
        super.onStop()
        // Requests a home refresh every time the fragment stops, as well as the refresh issued in
        // onResume3.
        WelfarePresenter.refreshHome(hostActivity)
    }


    override fun onResume2() {
        super.onResume2()
        val signEntity = WelfarePresenter.signInfo.value
        // The hourly red-packet dialog is offered only when the sign info says sign is true and
        // the presenter says the grow-bean dialog should not show. A null sign info skips it.
        if (signEntity?.sign == true && !WelfarePresenter.shouldShowGrowBeanDialog()) {
            WelfarePresenter.showHourRedPacketDialog(hostActivity, this)
        }
        // Restarts task auto-play on each resume. The non-null assertion requires the task view to
        // be in the current layout.
        getCachedView<WelfareTaskView>(R.id.taskContainerLayout)!!.startAutoPlay()
    }

    override fun onResume3() {
        super.onResume3()
        val fragmentActivity = hostActivity
        val presenter = WelfarePresenter
        // These calls are made on every onResume3, so data and the immersive status bar settings
        // are re-applied whenever this hook runs.
        presenter.showCashBookOrSign(fragmentActivity)
        presenter.loadHomeData(fragmentActivity)
        presenter.refreshHome(fragmentActivity)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        ApkUtils.setStatusBarPadding(hostActivity, -1)
        // 重置曝光标记
        layoutTracked = false
        cardTracked = false
        // 主动触发一次滚动检测
        checkRedpacketExposure(getCachedView<NestedScrollView>(R.id.scrollView)!!.scrollY)
    }

    // 曝光标记
    private var layoutTracked = false
    /**
     * Set when the card exposure event is sent. It is cleared when the offset leaves the pager
     * window, leaves the layout window, or in onResume3.
     */
    private var cardTracked = false

    // 全局容器，用于存储边界点
    private val bounds = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
    // 全局容器，用于存储边界点
    private val redpacketBounds = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)

    private var pendingRefresh = false
    /**
     * Last cash value shown. A different incoming value makes updateAssets animate instead of
     * setting the text directly.
     */
    private var lastCash = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Observers below are bound to this fragment's lifecycle. The presenter's own event
        // binding is tied to the host activity.
        WelfarePresenter.run {
            bindEvents(hostActivity)
            // floatIconView is itself nullable, so nothing is observed when the presenter has
            // none. Each non-null view goes into the activity container.
            floatIconView?.observe(this@WelfareHomeFragment) {
                it?.let {
                    showActivityContent(it)
                }
            }
            // Each wallet update first sets the numbers, then re-evaluates the sign and withdraw
            // buttons, which depend on user type.
            cashBookInfo.observe(this@WelfareHomeFragment) {
                it?.let {
                    updateAssets(it)
                    refreshSignViews()
                }
            }
            // A task-update bus event only re-runs the button visibility logic. It brings no new
            // data.
            BusEvents.updateTaskEvent().observe(this@WelfareHomeFragment) {
                refreshSignViews()
            }

            welfareTaskLiveData.observe(this@WelfareHomeFragment) { data ->
                data?.let {
                    // A finished task hides the "watch again" button and stops its pulse.
                    // Otherwise the text shows the next reward, e.g. reward 50 gives 再领50金币.
                    if (it.isFinish) {
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.clearAnimation()
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.visibility = View.GONE
                    } else {
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.text = "再领${it.reward}金币"
                    }
                }
            }

            hourRedPacketTasks.observe(this@WelfareHomeFragment) { tasks ->
                if (tasks != null) {
                    // Only TASK_VIDEO tasks go to the watch-video card. The full list, together
                    // with the current welfareTaskList value, goes to the task view.
                    updateWatchVideoTasks(tasks.filter { entity -> entity.eventCode == "TASK_VIDEO" })
                    val taskEntities = welfareTaskList.value
                    getCachedView<WelfareTaskView>(R.id.taskContainerLayout)!!.refreshTaskLayout(tasks, taskEntities)
                    getCachedView<StatusLayout>(R.id.statusLayout)!!.showContent()
                } else {
                    getCachedView<StatusLayout>(R.id.statusLayout)!!.showError()
                }

            }
            signRecordLiveData.observe(this@WelfareHomeFragment) { list ->
                if (list != null) {
                    // Null records are ignored. The cash book view is accessed with a safe call,
                    // so a missing view is skipped rather than throwing.
                    getCachedView<CashBookView>(R.id.cashBookLayout)?.initTaskLayout(list)
                }
            }
            hotActivityView?.observe(this@WelfareHomeFragment) {
                // The container is made visible and emptied on every emission. A null view
                // therefore leaves it visible but empty.
                getCachedView<FrameLayout>(R.id.adLayout)!!.visibility = View.VISIBLE
                getCachedView<FrameLayout>(R.id.adLayout)!!.removeAllViews()
                // A View can have only one parent, so a view still attached elsewhere is not
                // added.
                if (it != null && it.parent == null) {
                    getCachedView<FrameLayout>(R.id.adLayout)!!.addView(it)
                }
            }

        }
        BusEvents.welfareScrollToTopEvent().observe(this) {
            // The scroll listener itself posts this event whenever scrollY reaches 0, so in that
            // case this scroll is a no-op.
            getCachedView<NestedScrollView>(R.id.scrollView)!!.scrollTo(0, 0)
        }
        BusEvents.autoSwitchEvent().observe(this) {
            // true resumes the task view's auto-switching, and false pauses it.
            if (it) {
                getCachedView<WelfareTaskView>(R.id.taskContainerLayout)!!.startAutoPlay()
            } else {
                getCachedView<WelfareTaskView>(R.id.taskContainerLayout)!!.pauseAutoSwitch()
            }

        }
        WelfareEvents.INSTANCE.hourRedpacketAddRemindEvent.observe(this) {
            // Scrolls so the red-packet layout's bottom ends about 160dp above the screen bottom:
            // target = top + height − screenHeight + 160dp. E.g. top 2000, height 600, screen 1920
            // and 160dp = 480px gives 1160.
            getCachedView<NestedScrollView>(R.id.scrollView)!!.smoothScrollTo(
                0,
                getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.top - ScreenUtils.getScreenHeight() + dpToPx(
                    160
                ) + getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.height
            )
        }

        WelfareEvents.INSTANCE.watchVideoAddProgressEvent.observe(this) {
            getCachedView<NestedScrollView>(R.id.scrollView)!!.smoothScrollTo(0, 0)
        }


        // The host context is the lifecycle owner here, so the cast requires a LifecycleOwner
        // host, else ClassCastException. This observation lasts as long as the host, not this
        // fragment.
        WelfareEvents.INSTANCE.startGrowBeanEvent.observe(context as LifecycleOwner) {
            pendingRefresh = true
        }


        getCachedView<TextView>(R.id.signText)!!.onClick {
            // Runs only after the user-service agreement gate. If no IUserService is registered,
            // the safe call makes the click do nothing.
            RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                WelfarePresenter.loadSignInfo(hostActivity, false) {
                    val signInfo = WelfarePresenter.signInfo
                    val value = signInfo.value
                    // The dialog opens only when the freshly reloaded sign info reports sign true.
                    if (value?.sign == true) {
                        WelfarePresenter.showSignDialog(hostActivity, false)
                    }
                }
            }
        }
        // The coin value and the withdraw button do the same thing. The click event is reported
        // even when no wallet service is found.
        getCachedView<TextView>(R.id.coinValueText)!!.onClick {
            (RouteInitializer.getService(IWalletService::class.java))
                ?.toWallet(requireContext())
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_GO_WITHDRAW, ButtonBehavior.CLICK))
        }

        getCachedView<TextView>(R.id.withdrawText)!!.onClick {
            (RouteInitializer.getService(IWalletService::class.java))
                ?.toWallet(requireContext())

            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_GO_WITHDRAW, ButtonBehavior.CLICK))
        }

        getCachedView<TextView>(R.id.activityRuleText)!!.onClick {
            (WelfareNavigator.activityExplainRoute().navigate(
                requireContext()
            ))
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_SHOW_ACTIVITY_RULES, ButtonBehavior.CLICK))
        }

        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.onClick {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_TOP_AWARD_VIDEO_AD_GET_COIN_AGAIN,
                        ButtonBehavior.CLICK
                    )
                )
            // Loads the see-video ad, and the callback passes the returned uuid on to load
            // activity info under the video-coin key.
            WelfarePresenter.loadAdAndAction(
                requireContext(),
                AdSense.SEE_VIDEO_GET_COIN_VIDEO_AD
            ) { uuid ->
                WelfarePresenter.loadActivityInfo(
                    requireContext(),
                    "WELFARE_CENTER_VIDEO_COIN",
                    uuid
                )
            }
        }


        // The empty-state and error-state buttons both retry with the same home refresh.
        getCachedView<StatusLayout>(R.id.statusLayout)!!.setOnEmptyLayoutButtonClick {
            WelfarePresenter.refreshHome(hostActivity)
        }
        getCachedView<StatusLayout>(R.id.statusLayout)!!.setOnErrorLayoutButtonClick {
            WelfarePresenter.refreshHome(hostActivity)
        }


        // Fade distance is the status bar height plus 44dp. E.g. 72px + 132px = 204, so scrollY
        // 102 gives alpha 0.5, and 204 or more is fully opaque.
        var top = ApkUtils.getStatusBarHeight(activity) + dpToPx(44)
        getCachedView<NestedScrollView>(R.id.scrollView)!!.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                // Guards the one-time bounds measurement. It runs on the first scroll callback,
                // after layout has given the red-packet view its top and height.
                private var isFirst = false
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {

                    val alpha = scrollY.toFloat() / top  // 计算透明度
                    // Alpha is clamped only from above, at 1.
                    getCachedView<LinearLayout>(R.id.topLayout)!!.alpha = if (alpha > 1) 1f else alpha  // 更新背景透明度
                    if (scrollY == 0 && showBackButton) {
                        getCachedView<FrameLayout>(R.id.backLayout)!!.visibility = View.VISIBLE
                    } else {
                        getCachedView<FrameLayout>(R.id.backLayout)!!.visibility = View.GONE
                    }
                    ApkUtils.setStatusBarPadding(hostActivity, -1)
                    if (!isFirst) {
                        isFirst = true
                        // Start of the window is the offset where the layout's top rises to 130dp
                        // above the screen bottom: top − (screenHeight − 130dp). E.g. 2500 − (2000
                        // − 390) = 890. A negative result is clamped to 0.
                        bounds[0] =
                            getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.top - (ScreenUtils.getScreenHeight() - dpToPx(
                                130
                            ))
                        if (bounds[0] < 0) bounds[0] = 0
                        val redpacketPager =
                            getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.findViewById<View>(R.id.redpacketPager)
                        // The pager window starts later by the pager's offset inside the layout,
                        // e.g. 890 + 200 = 1090.
                        redpacketBounds[0] = bounds[0] + redpacketPager.top
                        // End = start + screenHeight − 200dp + layout height, e.g. 890 + 2000 −
                        // 600 + 800 = 3090. The pager window then ends 20dp (60px) earlier, at
                        // 3030.
                        bounds[1] = (bounds[0] + ScreenUtils.getScreenHeight() - dpToPx(200)) + getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.height
                        redpacketBounds[1] = bounds[1] - dpToPx(20)
                    }
                    Logger.debug("scrollY==$scrollY")
                    // Checked on every scroll change so the flags follow the viewport. Reaching
                    // the top also posts the scroll-to-top bus event, which this fragment
                    // observes.
                    checkRedpacketExposure(scrollY)
                    if (scrollY == 0) {
                        BusEvents.welfareScrollToTopEvent().post(Unit)
                    }
                }
            }
        )

    }

    /**
     * 判断是否符合红包曝光条件，分别处理布局和卡片埋点
     */
    private fun checkRedpacketExposure(scrollY: Int) {
        // Both windows are inclusive, and the card is tested only inside the layout window. With
        // windows 890–3090 and 1090–3030: scrollY 1000 sends only the layout event, 1500 adds the
        // card event, 3050 clears cardTracked only, and 3100 clears both flags.
        if (scrollY >= bounds[0] && scrollY <= bounds[1]) {
            // 红包卡片item曝光
            if (scrollY >= redpacketBounds[0] && scrollY <= redpacketBounds[1]) {
                if (!cardTracked) {
                    cardTracked = true
                    Logger.debug("=========红包卡片埋点")
                    EventReporter.getInstance()
                        .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_LIST, ButtonBehavior.VISIT))
                }
            } else {
                cardTracked = false
            }

            // 整个布局曝光
            if (!layoutTracked) {
                layoutTracked = true
                Logger.debug("=========红包布局埋点")
                EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_CARD, ButtonBehavior.VISIT))
            }
        } else {
            layoutTracked = false
            cardTracked = false
        }
    }


    /**
     * Skips the reload batch on the first onResume, so the five loads below run only when the
     * fragment is resumed again later.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            WelfarePresenter.run {
                loadHomeData(hostActivity)
                loadBookCityTask(hostActivity)
                loadWelfareTaskList(hostActivity)
                loadSignAwards(hostActivity)
                loadDailyTasks(hostActivity)
            }
        }
        firstResume = false
    }

    /**
     * Last coin count shown. A different value triggers the 300ms animation, and an equal one sets
     * the text directly.
     */
    private var lastCoin: Int = 0


    override fun onDestroyView() {
        super.onDestroyView()
        // The cache must be emptied because its views belong to the destroyed hierarchy and would
        // otherwise be returned for the next view.
        WelfarePresenter.clearAdViews(this)
        clearCache()
    }


    private fun showActivityContent(it: View) {
        // Same rule as the ad container: it is shown and emptied on each call, and the view is
        // added only when it has no parent.
        getCachedView<FrameLayout>(R.id.activityContentLayout)!!.visibility = View.VISIBLE
        getCachedView<FrameLayout>(R.id.activityContentLayout)!!.removeAllViews()
        if (it.parent == null) {
            getCachedView<FrameLayout>(R.id.activityContentLayout)!!.addView(it)
        }
    }

    private fun refreshSignViews() {
        // User type 2 gets the withdraw button plus a pulsing "watch again" button. That button
        // shows while there is no video-task data or the task is unfinished. Every other type gets
        // only the sign button.
        if (UserPrefs.getUserType() == 2) {
            WelfarePresenter.run {
                val value1 = cashBookInfo.value
                // The cashBookInfo observer calls updateAssets just before this. The second pass
                // sees lastCoin and lastCash unchanged and only sets the text.
                value1?.let { updateAssets(it) }
                getCachedView<TextView>(R.id.signText)!!.visibility = View.GONE
                getCachedView<TextView>(R.id.withdrawText)!!.visibility = View.VISIBLE
                val value = welfareTaskLiveData.value
                if (value == null) {
                    getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.visibility = View.VISIBLE
                    // Pulses between 100% and 110% around the view centre, 300ms each way,
                    // reversing until clearAnimation is called.
                    val scaleAnimation =
                        ScaleAnimation(
                            1f,
                            1.1f,
                            1f,
                            1.1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    scaleAnimation.duration = 300
                    scaleAnimation.repeatCount = Animation.INFINITE
                    scaleAnimation.repeatMode = Animation.REVERSE
                    getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.startAnimation(scaleAnimation)
                } else {
                    if (welfareTaskLiveData.value!!.isFinish) {
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.clearAnimation()
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.visibility = View.GONE
                    } else {
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.visibility = View.VISIBLE
                        val scaleAnimation =
                            ScaleAnimation(
                                1f,
                                1.1f,
                                1f,
                                1.1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            )
                        scaleAnimation.duration = 300
                        scaleAnimation.repeatCount = Animation.INFINITE
                        scaleAnimation.repeatMode = Animation.REVERSE
                        getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.startAnimation(scaleAnimation)
                    }
                }
            }
        } else {
            getCachedView<TextView>(R.id.signText)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.withdrawText)!!.visibility = View.GONE
            // Clearing the animation before hiding matters because an infinite animation keeps
            // running on a view until it is cleared.
            getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.clearAnimation()
            getCachedView<TextView>(R.id.seeVideoGetCoinText)!!.visibility = View.GONE
        }

    }

    private fun updateAssets(it: WalletAsset) {
        if (lastCoin != it.coin) {
            // 金币动画
            val valueAnimator = ValueAnimator.ofInt(it.coin).apply {
                duration = 300
                addUpdateListener { animator ->
                    getCachedView<TextView>(R.id.coinValueText)?.text = animator.animatedValue.toString()
                }
            }
            valueAnimator.start()
        } else {
            getCachedView<TextView>(R.id.coinValueText)!!.text = it.coin.toString()
        }

        // Coins convert at 10000 per yuan with two decimals, e.g. 12345 coins shows ≈1.23元. Zero
        // or negative coins hide the hint.
        if (it.coin > 0) {
            getCachedView<TextView>(R.id.aboutCashValueText)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.aboutCashValueText)!!.text =
                "≈" + NumberFormatUtils.formatTwoDecimals(it.coin / 10000.0f) + "元"
        } else {
            getCachedView<TextView>(R.id.aboutCashValueText)!!.visibility = View.GONE
        }
        lastCoin = it.coin

        // 现金动画
        if (lastCash != it.cash) {

            // suffix is the number of digits after the point in the float's string form, so
            // animated frames keep the final precision. E.g. 12.5 gives suffix 1, so a frame might
            // show 7.3.
            var suffix = 0
            val valueAnimator = ValueAnimator.ofFloat(it.cash).apply {
                if (it.cash.toString().contains(".")) {
                    val split = it.cash.toString().split(".")
                    suffix = split[1].length
                }
                duration = 300
                addUpdateListener { animator ->
                    (getCachedView<CashBookView>(R.id.cashBookLayout)?.findViewById<View>(R.id.cashValueText) as TextView?)?.text =
                        String.format("%.${suffix}f", animator.animatedValue)
                }

            }
            valueAnimator.start()
        } else {
            (getCachedView<CashBookView>(R.id.cashBookLayout)?.findViewById<View>(R.id.cashValueText) as TextView?)?.text =
                it.cash.toString()
        }
        lastCash = it.cash
    }


    override fun getPageSwitcher(): PageVisit {
        // Identifies this page as WEL_FARE for page-visit tracking.
        return PageVisit(PageForm.WEL_FARE)
    }

    private fun updateWatchVideoTasks(it: List<TaskEntity>) {
        // An empty list hides the whole card and stops here.
        if (it.isEmpty()) {
            getCachedView<DailySeeVideoView>(R.id.watchVideoLayout)!!.visibility = View.GONE
            return
        }
        getCachedView<DailySeeVideoView>(R.id.watchVideoLayout)!!.visibility = View.VISIBLE
        (getCachedView<DailySeeVideoView>(R.id.watchVideoLayout)!!.findViewById<View>(R.id.awardTipText) as TextView).visibility =
            View.GONE
        // Binds each task in list order on the same card view.
        it.forEach { action ->
            getCachedView<DailySeeVideoView>(R.id.watchVideoLayout)!!.bindTask(action)
        }
        // The tip was hidden above and is reshown with probability 2/3, since nextInt(0, 3)
        // returns 0, 1 or 2 and any value above 0 shows it.
        if (Random.nextInt(0, 3) > 0) {
            getCachedView<DailySeeVideoView>(R.id.watchVideoLayout)!!.run {
                (findViewById<View>(R.id.awardTipText) as TextView).visibility = View.VISIBLE
            }
        }

    }

    override fun onHidden() {
        super.onHidden()
        // Hides the cash book's guide image when the fragment is hidden. If that child is missing,
        // nothing happens.
        getCachedView<CashBookView>(R.id.cashBookLayout)!!.findViewById<View>(R.id.guideImage)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Created lazily by getCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


        // Loading stays until hourRedPacketTasks emits, which switches the layout to content or
        // error.
        getCachedView<StatusLayout>(R.id.statusLayout)!!.showLoading()
        getCachedView<StatusLayout>(R.id.statusLayout)!!.setErrorLayoutMessage("网络异常！福利中心遭到邪恶势力攻击\n主人快帮我联网啊")

        // Defaults to false, which hides the title's back button. true shows a separate floating
        // back layout with a translucent rounded background, placed below the status bar, that
        // finishes the host activity.
        showBackButton = ActivityParams(this).getBoolean("WELFARE_SHOW_BACK_IN_SIDE", false)
        if (!showBackButton) {
            getCachedView<TitleLayout>(R.id.welfareTitle)!!.hideBackButton()
        } else {
            getCachedView<FrameLayout>(R.id.backLayout)!!.visibility = View.VISIBLE
            // 返回按钮圆角背景
            dpToPx(18).toFloat().let {
                DrawableUtils.setRoundedSolidBackground(
                    getCachedView<FrameLayout>(R.id.backLayout)!!,
                    Color.parseColor("#4d000000"),
                    floatArrayOf(0f, 0f, it, it, it, it, 0f, 0f)
                )
            }
            (getCachedView<FrameLayout>(R.id.backLayout)!!.layoutParams as FrameLayout.LayoutParams).topMargin =
                ApkUtils.getStatusBarHeight(
                    activity
                )
            getCachedView<FrameLayout>(R.id.backLayout)!!.onClick {
                hostActivity?.finish()
            }
        }

        getCachedView<StatusLayout>(R.id.statusLayout)!!.setErrorLayoutIconTopSpaceDimen(R.dimen.dp_150)
        // Top padding equal to the status bar height keeps the fading top bar clear of the status
        // bar.
        getCachedView<LinearLayout>(R.id.topLayout)!!.setPadding(0, ApkUtils.getStatusBarHeight(activity), 0, 0)
        // =======================================活动规则=======================================
        val str: String = getCachedView<TextView>(R.id.activityRuleText)!!.text.toString()
        SpannableStringUtil.setSpan(
            getCachedView<TextView>(R.id.activityRuleText)!!,
            str,
            2, ResourcesUtil.getColor(R.color.common_red_FF2E2C), str.length - 4,
            4
        )

        // =======================================领取按钮=======================================
        DrawableUtils.setBorderedBackground(
            getCachedView<TextView>(R.id.signText)!!,
            0,
            ResourcesUtil.getColor(R.color.common_red_7A3D13),
            dpToPx(1),
            dpToPx(15)
        )
        DrawableUtils.setBorderedBackground(
            getCachedView<TextView>(R.id.seeVideoGetCoinText)!!,
            0,
            ResourcesUtil.getColor(R.color.common_red_7A3D13),
            dpToPx(1),
            dpToPx(15)
        )
        // commitNow attaches the treasure box before this method continues. The state-loss variant
        // avoids an exception if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fcvTreasureBox, TreasureBoxFragment())
            .commitNowAllowingStateLoss()
        // Sets the initial button visibility from the user type before any wallet data arrives.
        refreshSignViews()

        if (activity?.intent?.getBooleanExtra("scollTo_Integral_Point", false) == true) {
            // Posting waits for layout, so the red-packet view has a real top before the scroll is
            // computed.
            getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.post {
                // pos = top − screenHeight/2 + 140dp, which puts the layout's top 140dp above
                // mid-screen. E.g. 3000 − 1000 + 420 = 2420.
                val pos =
                    getCachedView<GetRedpacketView>(R.id.redpacketLayout)!!.top - ScreenUtils.getScreenHeight() + (ScreenUtils.getScreenHeight() / 2) + dpToPx(
                        140
                    )
                getCachedView<NestedScrollView>(R.id.scrollView)!!.smoothScrollTo(
                    0,
                    pos
                )
            }
        }

    }


    /**
     * 查找对应id的view对象
     * @param id resId
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(id: Int): T? {
        // Returns a cached view when present. Otherwise it looks the id up in the current root and
        // caches only non-null results, returning null when there is no root or no match. Because
        // of erasure, the unchecked cast to T fails at the caller's use, not here.
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            cache[id] = view ?: return null
        }
        return view as T
    }

    override fun clearCache() {
        // Only empties the map and keeps the instance, so later lookups refill it from the new
        // view.
        viewCache?.clear()
    }

}
