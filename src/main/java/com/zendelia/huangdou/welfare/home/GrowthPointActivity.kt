/*
 * Runs the growth-point welfare page: a daily task list and a limited-time task list built as item
 * views, a carousel of recent awards, a calendar reminder toggle, and a title bar that turns white
 * as the page scrolls. Data comes from LiveData on WelfarePresenter.instance, subscribed in
 * initListener through observer classes that receive this activity. A daily task click records
 * pendingEventCode and, for the review task, waitingForReturn. onStop then records the leave time
 * and turns waitingForReturn into pendingAwardClaim. onRestart reloads the data, uses the time
 * away to decide whether to request the award through loadEventTask, and then clears that state.
 */
package com.zendelia.huangdou.welfare.home

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.zendelia.huangdou.common.BannerApi.UrlConfig
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.viewholder.ItemAdapter
import com.zendelia.huangdou.common.viewholder.ViewHolder
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.BeanInfoEntity
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.dpToPx
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import pl.droidsonroids.gif.GifImageView

/**
 * The route path lets this page be opened through the router by that string rather than by class.
 */
@Route(path = "/welfare/growthPoint")
class GrowthPointActivity : MyBaseActivity() {
    private val remindText = "【金豆小说】主人，我已经快要成熟了快来给我加一把劲吧！"
    /**
     * When true, onRestart shows a toast instead of claiming unless at least three minutes passed;
     * onRestart resets it to false on every return.
     */
    var needLogin = false
    /**
     * Set in onStop only while a task is pending, so the elapsed time checked in onRestart
     * measures time spent away for that task; onRestart resets it to 0.
     */
    private var stopTime: Long = 0
    private var waitingForReturn = false // when set, onStop marks the award as claimable
    private var pendingAwardClaim = false // award may be claimed on return
    /**
     * onRestart clears this on every return, so each task click leads to at most one claim
     * attempt.
     */
    var pendingEventCode = "" // event code of the task the user left the page for

    override fun getLayoutId() = R.layout.welfare_activity_growth_point

    /**
     * Page visits are tracked under GROWTH_POINT.
     */
    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.GROWTH_POINT)

    /**
     * All three subscriptions use this activity as the lifecycle owner, so updates arrive only
     * while it is active.
     */
    override fun initListener() {
        super.initListener()

        val model = WelfarePresenter.instance

        model.welfareTaskList.observe(this, GrowthPointTaskListObserver(this))

        model.taskList.observe(this, GrowthPointDailyTaskObserver(this))
        // One emission updates both the growth value text and the awards carousel.
        model.dailyTaskLiveData.observe(this, object : Observer<BeanInfoEntity> {
            override fun onChanged(value: BeanInfoEntity?) {
                if (value != null) {
                    findViewById<TextView>(R.id.tv_growth_time).text = value.growthValue.toString()
                }

                // Called even for a null value; the carousel list is then null and setAwardList
                // hides the flipper.
                setAwardList(value?.carousel)

            }
        })

        // task reminder
        findViewById<ImageView>(R.id.checkIcon).onClick(click = RemindClickListener(this))

    }

    /**
     * A null or empty list hides the list's parent view, which must be a View, and leaves the old
     * items in place. Otherwise the old items are removed before function runs, so a rebuild adds
     * items without duplicating them.
     */
    fun showTaskList(contentLayout: ViewGroup, taskList: List<*>?, function: () -> Unit) {
        val view = contentLayout.parent as View
        if (taskList.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            contentLayout.removeAllViews()
            view.visibility = View.VISIBLE
            function.invoke()
        }
    }

    /**
     * remindText is the key for both adding and deleting the calendar event, and initView uses it
     * to find the event, so the same text must be used everywhere.
     */
    fun updateCalendarRemind(context: FragmentActivity, isAddRemind: Boolean) {
        // 36 hours after the start of today
        val tomorrowTimestamp = DateUtils.startOfDay(System.currentTimeMillis()) + 129600000L
        if (isAddRemind) {
            CalendarUtils.addOverlayEventWithToast(
                context,
                remindText,
                "任务提醒",
                tomorrowTimestamp,
                7
            )
        } else {
            CalendarUtils.deleteEvents(context, remindText)
        }
    }

    /**
     * Builds the view of a daily task item.
     */
    fun getItemTaskLayout(taskInfo: TaskEntity): View {
        // NEW_USER_READ_TIME gets its own layout. That layout must contain every id looked up
        // below, or the property accesses fail on a null view.
        val itemLayout = View.inflate(
            this,
            if (taskInfo.eventCode == "NEW_USER_READ_TIME") R.layout.welfare_read_task_layout else R.layout.welfare_item_task_layout,
            null
        )
        // icon by event code
        itemLayout.findViewById<ImageView>(R.id.taskIcon).setImageResource(getTaskIconRes(taskInfo.eventCode))
        itemLayout.findViewById<TextView>(R.id.taskTitleText).text = taskInfo.taskName
        itemLayout.findViewById<TextView>(R.id.taskDescText).text = taskInfo.taskDesc
        // For example, finishCount 2 and total 5 append "(2/5)" to the description.
        if (taskInfo.eventCode == "GROW_WATCH_VIDEO") {// video task: show the hot badge and the progress
            itemLayout.findViewById<ImageView>(R.id.hotIcon).visibility = View.VISIBLE
            itemLayout.findViewById<TextView>(R.id.taskDescText).text =
                taskInfo.taskDesc + "(" + taskInfo.finishCount + "/" + taskInfo.total + ")"
        } else {
            itemLayout.findViewById<ImageView>(R.id.hotIcon).visibility = View.GONE
            itemLayout.findViewById<TextView>(R.id.taskDescText).text = taskInfo.taskDesc
        }
        // Only state 2 disables the button, so it starts out enabled.
        itemLayout.findViewById<TextView>(R.id.button).isEnabled = true
        // Button text, background and color depend on state: 1 and 2 use fixed texts, and any
        // other state uses the server's buttonName unless the special case below applies.
        when (taskInfo.state) {
            1 -> { // claimable
                itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                itemLayout.findViewById<TextView>(R.id.button).background =
                    ResourcesUtil.getDrawable(R.drawable.common_rect_orange_shadow_21)
                itemLayout.findViewById<TextView>(R.id.button)
                    .setTextColor(ResourcesUtil.getColor(R.color.common_white))
            }

            2 -> { // claimed
                itemLayout.findViewById<TextView>(R.id.button).isEnabled = false
                itemLayout.findViewById<TextView>(R.id.button).text = "明日再来"
                itemLayout.findViewById<TextView>(R.id.button).background =
                    ResourcesUtil.getDrawable(R.drawable.welfare_rect_gray_radius_21_cc)
                itemLayout.findViewById<TextView>(R.id.button)
                    .setTextColor(ResourcesUtil.getColor(R.color.common_gray_CC))
            }

            else -> { // push task with push already enabled: claim directly
                // Building this view also sends the claim request, so every rebuild of the list
                // while OPEN_PUSH is in another state with notifications on sends it again.
                if (taskInfo.eventCode == "OPEN_PUSH" && ApkUtils.isNotificationEnabled(
                        this
                    )
                ) {
                    WelfarePresenter.instance.loadEventTask(this, taskInfo.eventCode)
                    itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                    itemLayout.findViewById<TextView>(R.id.button).background =
                        ResourcesUtil.getDrawable(R.drawable.common_rect_orange_shadow_21)
                    itemLayout.findViewById<TextView>(R.id.button)
                        .setTextColor(ResourcesUtil.getColor(R.color.common_white))
                } else {
                    itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.buttonName
                    itemLayout.findViewById<TextView>(R.id.button).background =
                        ResourcesUtil.getDrawable(R.drawable.welfare_rect_red_radius_21_ff84)
                    itemLayout.findViewById<TextView>(R.id.button)
                        .setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                }
            }
        }

        // awardType picks the badge: 1 is coins, 2 is cash and 3 is growth value. Any other value
        // hides both badges.
        when (taskInfo.awardType) {
            1 -> { // coins
                itemLayout.findViewById<TextView>(R.id.awardValueText).text = "+" + taskInfo.award
                itemLayout.findViewById<TextView>(R.id.awardValueText)
                    .setPadding(4.dpToPx(), 0, 8.dpToPx(), 0)
                itemLayout.findViewById<TextView>(R.id.awardValueText)
                    .setTextColor(Color.parseColor("#F98D00"))
                itemLayout.findViewById<ImageView>(R.id.awardIcon)
                    .setImageResource(R.drawable.welfare_gold_coin_icon)
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(
                    Color.parseColor("#FFF7E4"),
                    9.dpToPx()
                )
            }

            2 -> { // cash
                // tipIcon is shown only for cash; other types keep the inflated layout's default.
                itemLayout.findViewById<GifImageView>(R.id.tipIcon).visibility = View.VISIBLE
                // "%.0f" rounds to a whole number with the default locale, for example 2.6 becomes
                // "+3元".
                itemLayout.findViewById<TextView>(R.id.awardValueText).text =
                    String.format("+%.0f元", taskInfo.cash)
                itemLayout.findViewById<TextView>(R.id.awardValueText)
                    .setPadding(4.dpToPx(), 0, 5.dpToPx(), 0)
                itemLayout.findViewById<TextView>(R.id.awardValueText)
                    .setTextColor(Color.parseColor("#ED3B0C"))
                itemLayout.findViewById<ImageView>(R.id.awardIcon)
                    .setImageResource(R.drawable.welfare_award_red_packet_icon)
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(
                    Color.parseColor("#1AED3B0C"),
                    2.dpToPx()
                )
            }

            // Growth awards replace the coin/cash badge with growValueText.
            3 -> { // growth value
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).visibility = View.GONE
                itemLayout.findViewById<TextView>(R.id.growValueText).visibility = View.VISIBLE
                itemLayout.findViewById<TextView>(R.id.growValueText).text =
                    "+" + taskInfo.award
                itemLayout.findViewById<TextView>(R.id.growValueText).setRadiusBackground(
                    ResourcesUtil.getColor(R.color.common_red_FFEFEC),
                    9.dpToPx()
                )
            }

            else -> {
                itemLayout.findViewById<LinearLayout>(R.id.awardLayout).visibility = View.GONE
                itemLayout.findViewById<TextView>(R.id.growValueText).visibility = View.GONE

            }
        }
        // Every item gets a fixed 65 dp height inside a vertical LinearLayout parent.
        itemLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 65.dpToPx()
        )
        // pendingEventCode must be set before the handler runs, because leaving the page triggers
        // onStop, which records stopTime only when a code is pending. Clicking any other task
        // resets waitingForReturn to false.
        itemLayout.findViewById<TextView>(R.id.button).onClick {
            pendingEventCode = taskInfo.eventCode
            waitingForReturn = taskInfo.eventCode == "APP_GOOD_REPUTATION" && ApkUtils.isMarketAvailable(this)
            TaskItemClickLambda(this, taskInfo, itemLayout).invoke(it)
        }

        return itemLayout
    }


    /**
     * Builds the view of a limited-time welfare task item.
     */
    fun getItemWelfareTaskLayout(taskInfo: WelfareTaskEntity, itemIndex : Int): View {
        // Limited-time items always use the standard item layout, with a coin badge and an
        // optional growth badge.
        val itemLayout = View.inflate(this, R.layout.welfare_item_task_layout, null)
        Logger.debug("============iconUrl==${taskInfo.iconUrl}")
        // URLs that already start with http are used as they are; others are appended to
        // staticBaseUrl. A null iconUrl also goes to the second branch.
        if (taskInfo.iconUrl?.startsWith("http") == true) {
            itemLayout.findViewById<ImageView>(R.id.taskIcon).loadRoundCorners(taskInfo.iconUrl, 8.dpToPx(), 0)
        } else {
            itemLayout.findViewById<ImageView>(R.id.taskIcon).loadRoundCorners(UrlConfig.staticBaseUrl + taskInfo.iconUrl, 8.dpToPx(), 0)
        }
        itemLayout.findViewById<TextView>(R.id.taskTitleText).text = taskInfo.name
        itemLayout.findViewById<TextView>(R.id.button).background =ResourcesUtil.getDrawable(R.drawable.welfare_rect_red_radius_21_ff84)
        itemLayout.findViewById<TextView>(R.id.taskDescText).text = taskInfo.appDescribe

        // Type 2 entries depend on an app package. When the state is neither 1 nor 2, the button
        // comes from the install and download status of apkName/appUrl. Other types only tell
        // claimable apart from everything else.
        if (taskInfo.type == 2) {
            when (taskInfo.state) {
                1 -> { // claimable
                    itemLayout.findViewById<TextView>(R.id.button).text = "领取"
                }

                2 -> {
                    itemLayout.findViewById<TextView>(R.id.button).text = "打开"
                }

                else -> {
                    // When the app is already installed, the button opens it, whatever the
                    // download state.
                    if (ApkUtils.isInstalled(this, taskInfo.apkName)) {
                        itemLayout.findViewById<TextView>(R.id.button).text = "打开"
                        itemLayout.findViewById<TextView>(R.id.taskDescText).text = "打开注册并试玩3分钟，返回领取"
                        itemLayout.findViewById<TextView>(R.id.taskDescText).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))

                    } else {
                        // If no INativeadService is registered, this block is skipped and the
                        // button keeps the layout's text.
                        RouteInitializer.getService(INativeadService::class.java)?.let {
                            val filePath = it.getApkFile(taskInfo.appUrl)
                            // The order matters: a downloaded file that passes the package check
                            // shows install, a valid but not finished download shows a greyed
                            // downloading state, and anything else falls back to pushButtonName.
                            if (it.isApkDownloaded(taskInfo.appUrl) && ApkUtils.isApkFileValid(this, filePath.path)) {
                                itemLayout.findViewById<TextView>(R.id.button).text = "安装"
                                itemLayout.findViewById<TextView>(R.id.taskDescText).text = "点击安装，返回此页面打开"
                                itemLayout.findViewById<TextView>(R.id.taskDescText).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                            }else if (it.isApkValid(taskInfo.appUrl)) {
                                // downloading
                                itemLayout.findViewById<TextView>(R.id.button).text = "下载中"
                                itemLayout.findViewById<TextView>(R.id.button).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_gray_radius_21_cc)
                                itemLayout.findViewById<TextView>(R.id.button).setTextColor(ResourcesUtil.getColor(R.color.common_gray_CC))
                            } else {
                                itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.pushButtonName
                            }

                        }
                    }
                }
            }
        } else {
            if (taskInfo.state == 1) {
                itemLayout.findViewById<TextView>(R.id.button).text = "领取"
            } else{
                itemLayout.findViewById<TextView>(R.id.button).text = taskInfo.pushButtonName
            }
        }


        // Every limited-time item shows coinNum as a coin badge, with the same style as daily
        // awardType 1.
        itemLayout.findViewById<TextView>(R.id.awardValueText).text = "+" + taskInfo.coinNum
        itemLayout.findViewById<TextView>(R.id.awardValueText)
            .setPadding(4.dpToPx(), 0, 8.dpToPx(), 0)
        itemLayout.findViewById<TextView>(R.id.awardValueText)
            .setTextColor(Color.parseColor("#F98D00"))
        itemLayout.findViewById<ImageView>(R.id.awardIcon)
            .setImageResource(R.drawable.welfare_gold_coin_icon)
        itemLayout.findViewById<LinearLayout>(R.id.awardLayout).setRadiusBackground(
            Color.parseColor("#FFF7E4"),
            9.dpToPx()
        )
        // A growValue of 0 or less leaves growValueText at the layout's default visibility.
        if (taskInfo.growValue > 0) {
            itemLayout.findViewById<TextView>(R.id.growValueText).visibility = View.VISIBLE
            itemLayout.findViewById<TextView>(R.id.growValueText).text =
                "+" + taskInfo.growValue
            itemLayout.findViewById<TextView>(R.id.growValueText).setRadiusBackground(
                ResourcesUtil.getColor(R.color.common_red_FFEFEC),
                9.dpToPx()
            )
        }
        itemLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 65.dpToPx()
        )
        // Unlike daily items, this click does not set pendingEventCode, so onRestart makes no
        // claim for these tasks. itemIndex is passed through to the handler.
        itemLayout.findViewById<TextView>(R.id.button).onClick {
            GrowthPointItemClick(this, taskInfo, itemIndex, itemLayout).invoke(it)
        }

        return itemLayout
    }

    /**
     * Maps the four growth event codes to drawables and returns 0 for any other code.
     */
    private fun getTaskIconRes(eventCode: String): Int {
        val iconRes = when (eventCode) {
            "GROW_BOOK_READ_TIME_10" -> R.drawable.welfare_grow_read_task_icon
            "GROW_TURNTABLE_LOTTERY" -> R.drawable.welfare_grow_read_turntable_icon
            "GROW_DEBRIS_LOTTERY" -> R.drawable.welfare_grow_phone_exchange_task_icon
            "GROW_WATCH_VIDEO" -> R.drawable.welfare_grow_video_task_icon
            else -> 0 // no icon
        }
        return iconRes
    }


    /**
     * Shows the carousel of recently claimed awards.
     */
    private fun setAwardList(awardList: List<String>?) {
        // A null or empty list hides the flipper rather than showing an empty board.
        if (awardList.isNullOrEmpty()) {
            findViewById<AdapterViewFlipper>(R.id.flipper_board).visibility = View.GONE
        } else {
            findViewById<AdapterViewFlipper>(R.id.flipper_board).visibility = View.VISIBLE
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A new adapter is set on every update, and each string is put into the item's
            // textView.
            findViewById<AdapterViewFlipper>(R.id.flipper_board).setAdapter(object :
                ItemAdapter<String?>(
                    this,
                    awardList,
                    R.layout.welfare_item_award_result_layout
                ) {
                override fun convert(holder: ViewHolder, item: String?, position: Int) {
                    holder.setText2(R.id.textView, item)
                }
            })
        }
    }

    /**
     * Auto-start is turned off while paused and turned back on in onResume.
     */
    override fun onPause() {
        super.onPause()
        findViewById<AdapterViewFlipper>(R.id.flipper_board).isAutoStart = false
    }

    /**
     * Runs only when returning from a stopped state. It always reloads the task status and home
     * data first, then judges the pending task by how long the user was away.
     */
    override fun onRestart() {
        super.onRestart()
        WelfarePresenter.instance.loadTaskStatus(this)
        WelfarePresenter.instance.refreshHome(this)

        if (!TextUtils.isEmpty(pendingEventCode)) {
            if (pendingEventCode == "APP_GOOD_REPUTATION") {
                // returned from the app store too early to have reviewed
                if (System.currentTimeMillis() - stopTime<60 * 1000) {
                    ToastUtil.showCustom("你还未评论哦，评论之后才能领取奖励")
                } else if (pendingAwardClaim) {
                    WelfarePresenter.instance.loadEventTask(this, pendingEventCode)
                    pendingAwardClaim = false
                }
            } else if (needLogin || System.currentTimeMillis() - stopTime >= 60 * 1000) {
                // With needLogin the minimum is 180 s: returning after 120 s shows the toast and
                // after 200 s claims.
                if (needLogin && (System.currentTimeMillis() - stopTime) < 60 * 3 * 1000) {
                    ToastUtil.showCustom("需要登录注册后，\n试玩3分钟才能领取奖励")
                } else {
                    WelfarePresenter.instance.loadEventTask(this, pendingEventCode)
                }
            }
        }
        // reset the state
        pendingEventCode = ""
        // Reset on every return so a later return does not reuse an old time or login requirement.
        stopTime = 0
        needLogin = false
    }

    override fun onResume() {
        super.onResume()
        findViewById<AdapterViewFlipper>(R.id.flipper_board).isAutoStart = true
    }

    /**
     * waitingForReturn becomes pendingAwardClaim only if the page actually stops after the click,
     * and the flag is consumed so the next stop does not set it again.
     */
    override fun onStop() {
        super.onStop()
        if (waitingForReturn) {
            pendingAwardClaim = true
            waitingForReturn = false
        }
        if (!TextUtils.isEmpty(pendingEventCode)) {
            stopTime = System.currentTimeMillis()
        }
    }

    /**
     * Sets up a transparent status bar with light icons, rounded white cards, the reminder icon's
     * state and the scroll-driven title.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            statusBarColor(R.color.common_transparent)
        }.init()
        // The drawable switches between the unchecked and checked icons through the selected
        // state, so isSelected drives the icon.
        val faqCompound = DrawableUtils.createStateListDrawableFromResources(
            this,
            android.R.attr.state_selected,
            intArrayOf(R.drawable.welfare_remind_unchecked_icon, R.drawable.welfare_remind_checked_icon)
        )
        findViewById<ConstraintLayout>(R.id.container_daily_growth_task).setRadiusBackground(
            Color.WHITE,
            10.dpToPx()
        )
        findViewById<ConstraintLayout>(R.id.container_limited_growth_task).setRadiusBackground(
            Color.WHITE,
            10.dpToPx()
        )
        findViewById<ImageView>(R.id.checkIcon).setImageDrawable(faqCompound)
        // The calendar is read only when READ_CALENDAR is granted; otherwise the icon stays
        // unselected.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_CALENDAR)) {
            findViewById<ImageView>(R.id.checkIcon).isSelected = CalendarUtils.hasEvent(this, remindText)
        }
        bindScrollListener()
    }

    private fun bindScrollListener() {
        // Makes the title bar fade in from transparent to white as the content scrolls.
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                view: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // alpha = min(scrollY / title height, 1) × 255. For example, a 100 px title and a
                // scrollY of 50 give 127 after toInt, and scrolling 100 px or more gives a fully
                // opaque 255.
                val alpha = (Math.min(Math.abs(findViewById<NestedScrollView>(R.id.scrollView).scrollY).toFloat() / findViewById<TitleLayout>(R.id.titleLayout).height, 1.0f) * 255)
                findViewById<TitleLayout>(R.id.titleLayout).setBackgroundColor(
                    Color.argb(
                        alpha.toInt(),
                        255,  // red
                        255,  // green
                        255   // blue
                    )
                )
            }
        })
    }

}
