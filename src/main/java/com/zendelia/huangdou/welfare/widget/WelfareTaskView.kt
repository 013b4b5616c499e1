/*
 * Builds the welfare screen's task card: a tabbed, auto-scrolling pager whose pages hold daily
 * tasks, optional welfare tasks and new-user tasks, with each row showing an icon, title, reward
 * and action button. A refresh event from WelfareEvents calls refreshTaskLayout, which rebuilds
 * the tab titles, the tip labels and the pages through RefreshTaskPageFactory. fillTaskList turns
 * a task list into rows inside a given container. A row's button either claims a reward through
 * WelfareTaskPresenter, launches, installs or downloads an app, or opens a link, and some of these
 * paths store pendingEventCode. The host's ON_STOP and ON_START callbacks then measure how long
 * the user was away and decide whether to ask WelfarePresenter to load that task's reward.
 */
package com.zendelia.huangdou.welfare.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ContentParam
import com.zendelia.huangdou.common.adcore.model.IndexActionParam
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.view.AutoPager
import com.zendelia.huangdou.common.view.ILayoutView
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.dialog.WelfareTaskDownloadApkDialog
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.home.WelfareTaskPresenter
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import pl.droidsonroids.gif.GifImageView

/**
 * 福利界面任务视图
 */
class WelfareTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), androidx.lifecycle.LifecycleObserver {

    /**
     * Not read or written anywhere in this class; it is internal, so code in the same module can
     * use it.
     */
    internal var taskCount = 0
    /**
     * Set to true when the user taps a claim button, so the next refreshTaskLayout keeps auto-play
     * off; refreshTaskLayout resets it to false at its end.
     */
    var refreshDataByReceiveAward = false
    /**
     * Wall-clock time of the last ON_STOP that had a pending task, or 0 when none; onStart
     * subtracts it from the current time to get how long the user was away.
     */
    private var lastStopTime = 0L
    /**
     * Set by the open-app-market event; the next onStop turns it into pendingReward and clears it.
     */
    private var wasVisible = false
    /**
     * True only when a trial-app launch is pending; it makes onStart require at least 180 seconds
     * away instead of 60.
     */
    private var needRegister = false
    /**
     * Lets the APP_GOOD_REPUTATION check in onStart load the reward only if the market was opened
     * before the last stop.
     */
    private var pendingReward = false
    /**
     * Makes only the first refreshTaskLayout select the last tab; later refreshes keep the current
     * page.
     */
    private var isFirstLoad = true
    /**
     * Fixed tab positions; only newUserTabIndex is read in this class, and only when the welfare
     * tab exists, which puts the new-user tab at index 2.
     */
    internal val welfareTabIndex = 1
    internal val newUserTabIndex = 2
    /**
     * Maps a page index to its height in pixels; onPageSelected applies it to the pager, or
     * WRAP_CONTENT when the page has no entry.
     */
    internal val heightMap = ArrayMap<Int, Int>()
    /**
     * Tip labels in tab order, rebuilt by refreshTaskLayout with two or three entries;
     * updateTipDots hides the one at the selected index.
     */
    private val tipViews = mutableListOf<View>()
    /**
     * Maps a page index to whether that page has an award waiting; a true value stops auto-play
     * when the page is selected or restored.
     */
    var waitReceiveAwardTaskMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Tab titles in page order; onTabSelect reads it for the click report, so it must match the
     * pager's page count.
     */
    val titleList = mutableListOf<String>()
    /**
     * Event code of a task the user left the app to complete; an empty value means nothing is
     * pending, and onStart always clears it.
     */
    private var pendingEventCode = ""

    init {
        // Inflates the card layout directly into this FrameLayout, so the findViewById calls below
        // and elsewhere look it up from this view.
        LayoutInflater.from(context).inflate(R.layout.welfare_task_layout, this, true)
        findViewById<LinearLayout>(R.id.contentLayout).setRadiusBackground(Color.WHITE, 10.dp)
        // The lifecycle observer is added only for a FragmentActivity context, but the event
        // observers below cast the context to LifecycleOwner unconditionally, so the context must
        // be a LifecycleOwner or construction fails.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
        setupAutoPager()
        // 任务状态改变时刷新
        WelfareEvents.INSTANCE.getRefreshWelfareTaskEvent().observe(context as LifecycleOwner, Observer<Unit> {
            // The hour-red-packet list must already be loaded for a rebuild; the welfare list is
            // passed as is and may be null, which refreshTaskLayout treats as having no welfare
            // tab.
            val data = WelfarePresenter.hourRedPacketTasks.value
            if (data != null) {
                refreshTaskLayout(
                    data,
                    WelfarePresenter.welfareTaskList.value
                )
            }
        })
        // Opening the app market marks the review task as started and clears any older reward
        // flag; onStop then sets pendingReward once the user actually leaves.
        WelfareEvents.INSTANCE.getOpenAppMarketEvent().observe(context as LifecycleOwner, Observer<Unit> {
            wasVisible = true
            pendingReward = false
        })
    }

    /**
     * Maps a task event code to a bundled icon for daily and new-user rows; an unlisted code
     * returns 0, which is not a drawable id, so the row gets no icon image.
     */
    private fun getIconRes(eventCode: String): Int {
        return when (eventCode) {
            "TASK_SHARE" -> R.drawable.welfare_share_icon
            "TASK_WECHAT" -> R.drawable.welfare_attention_icon
            "WATCH_VIDEO_FREE_ADV" -> R.drawable.welfare_avoid_ad_icon
            "TASK_HOUR_DIVIDE" -> R.drawable.welfare_hour_redpacket_icon
            "TASK_BIND" -> R.drawable.welfare_bind_mobile_icon
            "NEW_USER_READ_TIME" -> R.drawable.welfare_read_icon
            "NEW_USER_READ_WEAL" -> R.drawable.welfare_read_welfare_icon
            "TURNTABLE_LOTTERY" -> R.drawable.welfare_turntable_icon
            "APP_GOOD_REPUTATION" -> R.drawable.welfare_appraise_app_icon
            "FIRST_CASH_WITHDRAW" -> R.drawable.welfare_first_withdraw_icon
            "OPEN_SIGN_REMIND" -> R.drawable.welfare_sign_remind_icon
            "OPEN_PUSH" -> R.drawable.welfare_open_push_icon
            "NEW_USER_INVITE_FRIEND", "TASK_INVITE_FRIEND" -> R.drawable.welfare_invite_friend_icon
            "WATCH_VIDEO_ADD_PROGRESS" -> R.drawable.welfare_watch_video_add_progress_icon
            "USER_FEEDBACK" -> R.drawable.welfare_feedback_icon
            "FIRST_COIN_WITHDRAW" -> R.drawable.welfare_first_coin_withdraw_icon
            "TASK_ADD_SHELF" -> R.drawable.welfare_book_shelf_icon
            "OPEN_INTEGRAL_POINT_REMIND" -> R.drawable.welfare_hour_redpacket_remind_icon
            "NEW_USER_INPUT_INVITE" -> R.drawable.welfare_invite_code_icon
            "DEBRIS_LOTTERY" -> R.drawable.welfare_exchange_award_icon
            else -> 0
        }
    }

    /**
     * Configures the pager to advance every 5000 ms and wrap around. It also wires the page
     * listener that resizes the pager, moves the tip labels and pauses on pages with a waiting
     * award, plus the tab listener that reports tab clicks.
     */
    private fun setupAutoPager() {
        findViewById<AutoPager>(R.id.taskPager).apply {
            autoPlay = true
            switchTime = 5000
            loopPlay = true
        }
        findViewById<AutoPager>(R.id.taskPager).viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs for both swipes and auto-advance. The pager height follows heightMap, so pages
            // of different lengths resize the card.
            override fun onPageSelected(position: Int) {
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightMap[position] ?: ViewGroup.LayoutParams.WRAP_CONTENT)
                findViewById<AutoPager>(R.id.taskPager)?.layoutParams = lp
                updateTipDots(position, *tipViews.toTypedArray())
                val waitReceiveAward = waitReceiveAwardTaskMap[position]
                // This only ever turns auto-play off. Moving from a waiting page to one without a
                // waiting award does not turn it back on; that happens only through startAutoPlay
                // or refreshTaskLayout.
                if (waitReceiveAward != null && waitReceiveAward == true) {
                    findViewById<AutoPager>(R.id.taskPager)?.autoPlay = !waitReceiveAward
                }
            }
        })
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Guards against a tab index beyond titleList, for example while titles are being
                // rebuilt, before the title is used as the report parameter.
                if (position >= titleList.size) return
                EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_PANE_CLICK, ButtonBehavior.CLICK).apply {
                    setParam(ContentParam(titleList[position]))
                })
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    @SuppressLint("SetTextI18n")
    internal fun fillTaskList(contentLayout: LinearLayout, taskList: List<Any?>, welfare: Boolean) {
        contentLayout.removeAllViews()
        taskList.forEachIndexed { index, any ->
            var itemView: View? = null
            if (welfare) {
                (any as WelfareTaskEntity).apply {
                    if (!iconUrl.startsWith("http")){
                        iconUrl = BannerApi.UrlConfig.adBaseUrl + iconUrl
                    }
                    if (!appUrl.startsWith("http")){
                        appUrl = BannerApi.UrlConfig.adBaseUrl + appUrl
                    }
                    // The list index is passed through so click reports can name the row position.
                    itemView = getItemWelfareTaskLayout(any, index)
                }
            } else {
                itemView = getItemTaskLayout(any as TaskEntity)
            }
            itemView?.let { contentLayout.addView(it) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getItemWelfareTaskLayout(taskInfo: WelfareTaskEntity, itemIndex: Int): View {
        val itemLayout = View.inflate(context, R.layout.welfare_item_task_layout, null)
        // Repeats fillTaskList's prefix rule for icon URLs that still lack an "http" prefix.
        if (taskInfo.iconUrl.startsWith("http")) {
            itemLayout.findViewById<ImageView>(R.id.taskIcon).loadRoundCorners(taskInfo.iconUrl, 8.dp, 0)
        } else {
            itemLayout.findViewById<ImageView>(R.id.taskIcon).loadRoundCorners(BannerApi.UrlConfig.adBaseUrl + taskInfo.iconUrl, 8.dp, 0)
        }
        itemLayout.findViewById<TextView>(R.id.taskTitleText).text = taskInfo.name
        itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_red_radius_21_ff84)
        itemLayout.findViewById<TextView>(R.id.taskDescText).text = taskInfo.appDescribe
        if (taskInfo.type == 2) {
            when (taskInfo.state) {
                1 -> itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                2 -> itemLayout.findViewById<TextView>(R.id.button).text = "打开"
                else -> {
                    // Once the trial app is installed, the row tells the user to open it,
                    // register, play for 3 minutes and come back; onStart enforces this through
                    // needRegister.
                    if (ApkUtils.isAppInstalled(context, taskInfo.apkName)) {
                        itemLayout.findViewById<TextView>(R.id.button).text = "打开"
                        itemLayout.findViewById<TextView>(R.id.taskDescText).text = "打开注册并试玩3分钟，返回领取"
                        itemLayout.findViewById<TextView>(R.id.taskDescText).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    } else {
                        val nativeService = RouteInitializer.getService(INativeadService::class.java)
                        // If the native ad service is not available, none of the download states
                        // is checked and the button keeps the layout's default text.
                        if (nativeService != null) {
                            val apkFile = nativeService.getApkFile(taskInfo.appUrl)
                            when {
                                // An APK counts as ready to install only if the service reports it
                                // downloaded and the file passes ApkUtils' validity check. A
                                // partial or corrupt file falls through to the next case.
                                nativeService.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(context, apkFile.path) -> {
                                    itemLayout.findViewById<TextView>(R.id.button).text = "安装"
                                    itemLayout.findViewById<TextView>(R.id.taskDescText).text = "点击安装，返回此页面打开"
                                    itemLayout.findViewById<TextView>(R.id.taskDescText).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                                }
                                // Reached when the file is not ready but the URL is still valid
                                // with the service; the button turns grey with the "downloading"
                                // label.
                                nativeService.isApkValid(taskInfo.appUrl) -> {
                                    itemLayout.findViewById<TextView>(R.id.button).text = "下载中"
                                    itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_gray_radius_21_cc)
                                    itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_gray_CC))
                                }
                                else -> {
                                    itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.pushButtonName
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (taskInfo.state == 1) {
                itemLayout.findViewById<TextView>(R.id.button).text = "领取"
            } else {
                itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.pushButtonName
            }
        }
        // Welfare tasks always reward coins, so the award badge always uses the coin style. For
        // example, coinNum 50 shows "+50".
        itemLayout.findViewById<TextView>(R.id.awardValueText).text = "+${taskInfo.coinNum}"
        itemLayout.findViewById<TextView>(R.id.awardValueText).setPadding(4.dp, 0, 8.dp, 0)
        itemLayout.findViewById<TextView>(R.id.awardValueText).setTextColor(Color.parseColor("#F98D00"))
        itemLayout.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_gold_coin_icon)
        itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(Color.parseColor("#FFF7E4"), 9.dp)
        // 成长值
        if (taskInfo.growValue > 0) {
            itemLayout.findViewById<TextView>(R.id.growValueText).apply {
                isVisible = true
                text = "+${taskInfo.growValue}"
                setRadiusBackground(ResourcesUtil.getColor(R.color.common_red_FFEFEC), 9.dp)
            }
        }
        // Every row is a fixed 65 dp high.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 65.dp)
        itemLayout.layoutParams = lp
        // The click action follows the task state rather than the button text, so the text set
        // above and the action must agree. Each report's second IndexActionParam value marks the
        // action taken: 3 claim, 2 open app, 1 install, 0 download.
        itemLayout.findViewById<TextView>(R.id.button).onClick {
            when (taskInfo.state) {
                1 -> {
                    // Keeps auto-play off after the refresh that follows a claim.
                    refreshDataByReceiveAward = true
                    // Adapts the welfare task into a TaskEntity so the shared presenter listener
                    // can claim it; type 7 is set here for that listener.
                    WelfareTaskPresenter.getListener(context as FragmentActivity, TaskEntity().apply {
                        this.taskId = taskInfo.id.toLong()
                        this.eventCode = taskInfo.eventCode
                        this.state = taskInfo.state
                        this.type = 7
                    }).onClick(it)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                        setParam(
                            IndexActionParam(
                                itemIndex,
                                3
                            )
                        )
                    })
                }
                // A task in state 2 is handled as already started: the app is opened, installed or
                // downloaded again without recording a pending task, or a non-app task opens its
                // H5 page.
                2 -> {
                    if (taskInfo.type == 2) {
                        if (ApkUtils.isAppInstalled(context, taskInfo.apkName)) {
                            ApkUtils.launchApp(context, taskInfo.apkName)
                            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                setParam(
                                    IndexActionParam(
                                        itemIndex,
                                        2
                                    )
                                )
                            })
                        } else {
                            val nativeService = RouteInitializer.getService(INativeadService::class.java)
                            if (nativeService != null) {
                                val apkFile = nativeService.getApkFile(taskInfo.appUrl)
                                if (nativeService.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(context, apkFile.path)) {
                                    ApkUtils.installApk(context as Activity, apkFile)
                                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                        setParam(
                                            IndexActionParam(
                                                itemIndex,
                                                1
                                            )
                                        )
                                    })
                                } else {
                                    nativeService.downloadApk(context, taskInfo.appUrl)
                                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                        setParam(
                                            IndexActionParam(
                                                itemIndex,
                                                0
                                            )
                                        )
                                    })
                                }
                            }
                        }
                    } else {
                        // Both the null service and a null link result are skipped by the safe
                        // calls, so the tap then does nothing.
                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(taskInfo.h5Url, "")?.navigate(context)
                    }
                }
                else -> {
                    if (taskInfo.type == 2) {
                        if (ApkUtils.isAppInstalled(context, taskInfo.apkName)) {
                            // Launching the trial app requires 180 seconds away in onStart,
                            // because needRegister is true.
                            pendingEventCode = taskInfo.eventCode
                            needRegister = true
                            ApkUtils.launchApp(context, taskInfo.apkName)
                            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                setParam(
                                    IndexActionParam(
                                        itemIndex,
                                        2
                                    )
                                )
                            })
                        } else {
                            val nativeService = RouteInitializer.getService(INativeadService::class.java)
                            if (nativeService != null) {
                                val apkFile = nativeService.getApkFile(taskInfo.appUrl)
                                when {
                                    nativeService.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(context, apkFile.path) -> {
                                        ApkUtils.installApk(context as Activity, apkFile)
                                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                            setParam(
                                                IndexActionParam(
                                                    itemIndex,
                                                    1
                                                )
                                            )
                                        })
                                    }
                                    nativeService.isApkValid(taskInfo.appUrl) -> {
                                        ToastUtil.showCustom("下载中，请稍后")
                                    }
                                    else -> {
                                        // When no download exists or is running, the row opens a
                                        // confirmation dialog instead of downloading directly; the
                                        // dialog gets the row index for its own reporting.
                                        val dialog = WelfareTaskDownloadApkDialog()
                                        dialog.setTaskInfo(taskInfo, itemIndex)
                                        dialog.showDialog((context as FragmentActivity).supportFragmentManager)
                                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_FULI_PANE_ITEM_CLICK, ButtonBehavior.CLICK).apply {
                                            setParam(
                                                IndexActionParam(
                                                    itemIndex,
                                                    0
                                                )
                                            )
                                        })
                                    }
                                }
                            }
                        }
                    } else {
                        // For H5 tasks needRegister is false, so onStart asks for the reward after
                        // 60 seconds away.
                        pendingEventCode = taskInfo.eventCode
                        needRegister = false
                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(taskInfo.h5Url, "", true)?.navigate(context)
                    }
                }
            }
        }
        return itemLayout
    }

    @SuppressLint("SetTextI18n")
    private fun getItemTaskLayout(taskInfo: TaskEntity): View {
        val layoutId = if (taskInfo.eventCode == "NEW_USER_READ_TIME") R.layout.welfare_read_task_layout else R.layout.welfare_item_task_layout
        val itemLayout = View.inflate(context, layoutId, null)
        itemLayout.findViewById<ImageView>(R.id.taskIcon).setImageResource(getIconRes(taskInfo.eventCode))
        itemLayout.findViewById<TextView>(R.id.taskTitleText).text = taskInfo.taskName
        // State 1 gets the highlighted claim button. State 2 and other states show the server's
        // buttonName in the outlined style, except OPEN_PUSH, which is promoted to claim below.
        when (taskInfo.state) {
            1 -> {
                itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.common_rect_orange_shadow_21)
                itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_white))
            }
            2 -> {
                itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.buttonName
                itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_red_radius_21_ff84)
                itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
            }
            else -> {
                // If notifications are already on, building this row immediately asks the
                // presenter to load the OPEN_PUSH task, so every rebuild of this row repeats that
                // request while the state is unchanged.
                if (taskInfo.eventCode == "OPEN_PUSH" && ApkUtils.isNotificationEnabled(context)) {
                    WelfarePresenter.loadEventTask(context as FragmentActivity, taskInfo.eventCode)
                    itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                    itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.common_rect_orange_shadow_21)
                    itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_white))
                } else {
                    itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.buttonName
                    itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_red_radius_21_ff84)
                    itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                }
            }
        }
        itemLayout.findViewById<TextView>(R.id.taskDescText).text = taskInfo.taskDesc
        // Award type 1 shows coins and type 2 shows cash with the animated tip icon. Cash is
        // formatted with no decimals, so 5.0 shows "+5元" and any fraction is rounded away. Any
        // other type hides the award badge.
        when (taskInfo.awardType) {
            1 -> {
                itemLayout.findViewById<TextView>(R.id.awardValueText).text = "+${taskInfo.award}"
                itemLayout.findViewById<TextView>(R.id.awardValueText).setPadding(4.dp, 0, 8.dp, 0)
                itemLayout.findViewById<TextView>(R.id.awardValueText).setTextColor(Color.parseColor("#F98D00"))
                itemLayout.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_gold_coin_icon)
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(Color.parseColor("#FFF7E4"), 9.dp)
            }
            2 -> {
                itemLayout.findViewById<GifImageView>(R.id.tipIcon).isVisible = true
                itemLayout.findViewById<TextView>(R.id.awardValueText).text = String.format("+%.0f元", taskInfo.cash)
                itemLayout.findViewById<TextView>(R.id.awardValueText).setPadding(4.dp, 0, 5.dp, 0)
                itemLayout.findViewById<TextView>(R.id.awardValueText).setTextColor(Color.parseColor("#ED3B0C"))
                itemLayout.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_award_red_packet_icon)
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(Color.parseColor("#1AED3B0C"), 2.dp)
            }
            else -> {
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).isVisible = false
            }
        }
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 65.dp)
        itemLayout.layoutParams = lp
        itemLayout.findViewById<TextView>(R.id.button).onClick {
            // Only the app-review task records a pending code here; its result is checked in
            // onStart when the user comes back from the market.
            if (taskInfo.eventCode == "APP_GOOD_REPUTATION") {
                pendingEventCode = taskInfo.eventCode
            }
            if (taskInfo.state == 1) {
                refreshDataByReceiveAward = true
            }
            // Passes the label currently on screen to the listener; for OPEN_PUSH this may be the
            // claim label set above instead of buttonName.
            taskInfo.currentButtonName = itemLayout.findViewById<TextView>(R.id.button).text.toString()
            WelfareTaskPresenter.getListener(context as FragmentActivity, taskInfo).onClick(it)
        }
        return itemLayout
    }

    /**
     * Hides the tip label at the selected index and shows all others. An index with no label, such
     * as a page past the last tip, shows every label.
     */
    private fun updateTipDots(position: Int, vararg views: View) {
        views.forEachIndexed { index, view ->
            if (index == position) {
                view.isVisible = false
            } else {
                view.isVisible = true
            }
        }
    }

    /**
     * Runs when the host becomes visible again. It decides whether the user spent enough time away
     * for the pending task, and always clears pendingEventCode, lastStopTime and needRegister
     * afterwards, so each departure gets one check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!TextUtils.isEmpty(pendingEventCode)) {
            // Review task: back within 60 s shows the "not reviewed yet" toast. Otherwise the
            // reward is requested only if the market was opened before leaving. For example,
            // stopping at t and starting at t+30 s shows the toast, while t+90 s with
            // pendingReward set loads the reward.
            if (pendingEventCode == "APP_GOOD_REPUTATION") {
                // 离开不足一分钟视为未评论
                if (System.currentTimeMillis() - lastStopTime < 60 * 1000) {
                    ToastUtil.showCustom("你还未评论哦，评论之后才能领取奖励")
                } else if (pendingReward) {
                    WelfarePresenter.loadEventTask(context as FragmentActivity, pendingEventCode)
                    pendingReward = false
                }
            } else {
                // Other tasks: a trial-app launch always gets a verdict, while an H5 task needs 60
                // s away or else nothing happens. An app launch back after 100 s shows the
                // register-and-play toast; after 200 s the reward is loaded.
                val needShow = needRegister || (System.currentTimeMillis() - lastStopTime) >= 60 * 1000
                if (needShow) {
                    if (needRegister && (System.currentTimeMillis() - lastStopTime) < 180 * 1000) {
                        ToastUtil.showCustom("需要登录注册后，\n试玩3分钟才能领取奖励")
                    } else {
                        WelfarePresenter.loadEventTask(context as FragmentActivity, pendingEventCode)
                    }
                }
            }
        }
        // If no ON_STOP was recorded, lastStopTime stays 0 and the elapsed time is the whole epoch
        // time, which counts as long enough.
        pendingEventCode = ""
        lastStopTime = 0
        needRegister = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Turns an opened market into a reward that onStart may request, and only on this first
        // stop after opening.
        if (wasVisible) {
            pendingReward = true
            wasVisible = false
        }
        // The leave time is recorded only when a task is pending, so lastStopTime stays 0
        // otherwise.
        if (!TextUtils.isEmpty(pendingEventCode)) {
            // 记录离开时间，在onStart时判断
            lastStopTime = System.currentTimeMillis()
        }
    }

    /**
     * Stops carousel paging whenever the host pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAutoSwitch() {
        findViewById<AutoPager>(R.id.taskPager).autoPlay = false
    }

    /**
     * Turns carousel paging back on. No lifecycle event in this class calls it, unlike
     * pauseAutoSwitch.
     */
    fun startAutoPlay() {
        findViewById<AutoPager>(R.id.taskPager).autoPlay = true
    }

    /**
     * Rebuilds the tab strip and pager from fresh data. Titles are daily tasks, then welfare tasks
     * only if welfareTaskList is non-empty, then new-user tasks, so there are two or three pages,
     * and tipViews gets the same count.
     */
    fun refreshTaskLayout(taskList: List<TaskEntity>, welfareTaskList: List<WelfareTaskEntity>?) {
        // Auto-play stays off during the rebuild and is turned back on at the end only if the
        // selected page has a recorded award state that allows it.
        findViewById<AutoPager>(R.id.taskPager).autoPlay = false
        val hasWelfareTask = !welfareTaskList.isNullOrEmpty()
        val pageFactory = RefreshTaskPageFactory(this, taskList, hasWelfareTask, welfareTaskList)
        findViewById<AutoPager>(R.id.taskPager).setItemView(object : ILayoutView {
            // The factory must return a page view for every position, because the non-null
            // assertion throws otherwise.
            override fun initView(position: Int): View = pageFactory.createPageView(null, position)!!
        })
        titleList.clear()
        titleList.add("每日任务")
        tipViews.clear()
        tipViews.add(findViewById<TextView>(R.id.dailyTaskTipText))
        tipViews.add(findViewById<TextView>(R.id.welfareTaskTipText))
        if (hasWelfareTask) {
            titleList.add("福利任务")
            tipViews.add(findViewById<TextView>(R.id.newUserTaskTipText))
            // The second tip label's text depends on whether the welfare tab exists. Without it,
            // the third label is hidden and has no tab.
            findViewById<TextView>(R.id.welfareTaskTipText).text = "大额奖励"
        } else {
            findViewById<TextView>(R.id.welfareTaskTipText).text = "限时任务"
            findViewById<TextView>(R.id.newUserTaskTipText).isVisible = false
        }
        titleList.add("新手任务")
        val currentWaitReceiveAward: Int
        // The first load selects the last tab: index 2 with three tabs, index 1 with two. Later
        // loads keep the current page, clamped to the new count, so dropping from three tabs to
        // two while on index 2 selects index 1.
        if (isFirstLoad) {
            currentWaitReceiveAward = titleList.size - 1
            isFirstLoad = false
        } else {
            // 防止当前页越界
            currentWaitReceiveAward = if (findViewById<AutoPager>(R.id.taskPager).currentItem < titleList.size) findViewById<AutoPager>(R.id.taskPager).currentItem else titleList.size - 1
        }
        // The pager's page count is set before the tab layout is bound to it, so the tabs match
        // the rebuilt pages.
        findViewById<AutoPager>(R.id.taskPager).setPageCount(titleList.size, titleList.size)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<AutoPager>(R.id.taskPager).viewPager, titleList.toTypedArray())
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setCurrentTab(currentWaitReceiveAward)
        val waitReceiveAward = waitReceiveAwardTaskMap[currentWaitReceiveAward]
        // A page with no entry in waitReceiveAwardTaskMap leaves auto-play off from the start of
        // this method. An entry enables it only when nothing is waiting and this refresh did not
        // follow a claim.
        if (waitReceiveAward != null) {
            findViewById<AutoPager>(R.id.taskPager).autoPlay = !waitReceiveAward && !refreshDataByReceiveAward
        }
        // With three tabs and a page other than new-user selected, the new-user tip label is shown
        // again after updateTipDots may have hidden it.
        if (currentWaitReceiveAward != newUserTabIndex && hasWelfareTask) {
            findViewById<TextView>(R.id.newUserTaskTipText).isVisible = true
        }
        // Cleared so that only the refresh right after a claim keeps auto-play off.
        refreshDataByReceiveAward = false
    }
}
