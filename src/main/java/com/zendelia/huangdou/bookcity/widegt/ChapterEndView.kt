/*
 * Builds the chapter-end panel from the layout `bookcity_chapter_end_view` and ties it to the host
 * activity's lifecycle so that wallet, sign-in and review state refresh as the activity resumes,
 * starts and stops. `refresh()` drives the main path: it requests `bookRank`, shows one randomly
 * chosen promotional panel, then calls `loadChapterList`, whose result goes through
 * `initChapterEndLayout` to build the reward row and apply the theme. A tap on an unfinished
 * reward calls `showRecoAd`, which passes the item to `ChapterEndAdRequestListener`;
 * `receiveAwardFor` claims a reward, marks the item finished in the cached `chapterList` and
 * rebuilds the row. The casts in this class require the host context to be a `MyBaseActivity`,
 * `LifecycleOwner`, `FragmentActivity` and `BusinessView` all at once. The review prompt is a
 * small state machine spread over the click handler, `onStop` and `onStart`, using `isAppraising`,
 * `hasAppraised`, `appraiseFrom` and `lastCloseTime`.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookEntity2
import com.zendelia.huangdou.bookcity.entity.ChapterEndInfo
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.widegt.chapterend.BookView
import com.zendelia.huangdou.bookcity.widegt.chapterend.FragmentView
import com.zendelia.huangdou.bookcity.widegt.chapterend.IntegralPointView
import com.zendelia.huangdou.bookcity.widegt.chapterend.InviteView
import com.zendelia.huangdou.bookcity.widegt.chapterend.TurntableView
import com.zendelia.huangdou.common.R.raw
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.BookIndexParam
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.entity.NoReadAdEntity
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setColorStateBackground
import com.zendelia.lib.core.common.util.setGradientBackground
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util.setTextColorStateList
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_item_get_coin_by_video_layout.view.*

class ChapterEndView(context: Context, private val type: String, private val bookId: Long) : FrameLayout(context), LifecycleObserver {
    // Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
    // and every later `findViewById` resolves inside it. Registering as an observer is what makes
    // the annotated `onResume`, `onStart` and `onStop` methods run. The cast throws if the context
    // is not a `MyBaseActivity`.
    init {
        LayoutInflater.from(context).inflate(R.layout.bookcity_chapter_end_view, this, true)

        (context as MyBaseActivity).lifecycle.addObserver(this)

        // 领取更多福利
        findViewById<View>(R.id.toWelfare).onClick { ReadWelfareClick(context)(it) }

        // 去提现
        findViewById<View>(R.id.toWallet).onClick { ReadRewardClick(context)(it) }

        // 评论我们
        findViewById<TextView>(R.id.appraiseAPPText).onClick {
            // The click stores whether a store app exists; `onStop` later reads this flag to tell
            // that the user left for the store. When no store is available nothing opens and the
            // flag stays false, so no review reminder or reward check follows.
            isAppraising = ApkUtils.isMarketAvailable(context)
            if (isAppraising) {
                // A non-empty `appraiseFrom` marks a review round trip in progress; `onStop`
                // records a close time only while it is set, and `onStart` acts only while it is
                // set.
                appraiseFrom = "APP_GOOD_REPUTATION"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            }

            // Reported on every tap, including taps where no store app was found and nothing
            // opened.
            EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END_GO_TO_COMMENT, ButtonBehavior.CLICK))
        }

        // 评论完成，之后就不显示入口
        BusEvents.appraiseCompletedEvent().observe(context as LifecycleOwner, Observer {
            // Uses safe calls, so a layout without these views is ignored rather than crashing
            // when the event arrives.
            findViewById<TextView>(R.id.appraiseAPPText)?.visibility = View.GONE
            findViewById<TextView>(R.id.awardText)?.visibility = View.GONE
        })

        // One VISIT event is recorded per constructed view, not per `refresh()` call.
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END, ButtonBehavior.VISIT))
    }

    // These panels are created lazily by `refresh()` and then reused, so repeated refreshes that
    // pick the same branch add the existing instance back instead of building a new one.
    var inviteView: InviteView? = null
    var fragmentView: FragmentView? = null
    var turntableView: TurntableView? = null
    var integralPointView: IntegralPointView? = null
    var bookView: BookView? = null

    // Stays empty except between a review click that opened the store and the next `onStart`,
    // which clears it.
    private var appraiseFrom = "" // 评论
    // Set only by the review click when a store app exists; `onStop` consumes it and turns it into
    // `hasAppraised`, while `refresh()` clears it.
    private var isAppraising = false // 是否跳转去评论了
    // Zero means no close has been recorded; `onStop` sets it only during a review round trip, and
    // `onStart` measures the time away against it and then resets it.
    private var lastCloseTime = 0L //最后关闭的时间

    // Chooses one palette of fourteen colours and applies it to the titles, the review button, the
    // content card, every reward row and the wallet texts. The reward-row loop styles only rows
    // that already exist, so `initChapterEndLayout` calls this after rebuilding `coinLayout`.
    fun applyTheme() {
        val titleTextColor: Int
        val tipsTextColor: Int
        val mainBgColor: Int
        val unselectedTextColor: Int
        val selectedTextColor: Int
        val selectedBgColor: Int
        val unselectedBgColor: Int
        val leftLineColor: Int
        val rightLineColor: Int
        val cashTextColor: Int
        val adTextColor: Int
        val walletTextColor: Int
        val lineColor: Int
        val evaluateBgColor: Int //评论
        // Night mode takes precedence: when it returns 1 the colour theme setting is not consulted
        // at all.
        if (CommonSettings.getReadDayNightMode() == 1) {
            titleTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
            tipsTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            mainBgColor = ResourcesUtil.getColor(R.color.common_black_2B)
            unselectedTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            selectedTextColor = ResourcesUtil.getColor(R.color.common_black_2B)
            selectedBgColor = ResourcesUtil.getColor(R.color.common_black_41)
            unselectedBgColor = ResourcesUtil.getColor(R.color.common_gray_99)
            leftLineColor = ResourcesUtil.getColor(R.color.common_black_4D)
            rightLineColor = ResourcesUtil.getColor(R.color.common_black_4D)
            cashTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            adTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
            walletTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            lineColor = ResourcesUtil.getColor(R.color.common_black_4D)
            evaluateBgColor = ResourcesUtil.getColor(R.color.common_black_1D)
        } else {
            when (CommonSettings.getReadColorTheme()) {
                2 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_green_21)
                    tipsTextColor = ResourcesUtil.getColor(R.color.common_green_73)
                    mainBgColor = ResourcesUtil.getColor(R.color.common_green_DAEDD9)
                    unselectedTextColor = ResourcesUtil.getColor(R.color.common_green_788E79)
                    selectedTextColor = ResourcesUtil.getColor(R.color.common_green_DAEDD9)
                    selectedBgColor = ResourcesUtil.getColor(R.color.common_green_CE)
                    unselectedBgColor = ResourcesUtil.getColor(R.color.common_green_27)
                    leftLineColor = ResourcesUtil.getColor(R.color.common_green_97AD97)
                    rightLineColor = ResourcesUtil.getColor(R.color.common_green_97AD97)
                    cashTextColor = ResourcesUtil.getColor(R.color.common_green_73)
                    adTextColor = ResourcesUtil.getColor(R.color.common_green_27)
                    walletTextColor = ResourcesUtil.getColor(R.color.common_green_73)
                    lineColor = ResourcesUtil.getColor(R.color.common_green_97AD97)
                    evaluateBgColor = ResourcesUtil.getColor(R.color.common_green_C7E2C7)
                }
                1 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    tipsTextColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    mainBgColor = ResourcesUtil.getColor(R.color.common_gray_43494D)
                    unselectedTextColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    selectedTextColor = ResourcesUtil.getColor(R.color.common_gray_43494D)
                    selectedBgColor = ResourcesUtil.getColor(R.color.common_gray_51595D)
                    unselectedBgColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    leftLineColor = ResourcesUtil.getColor(R.color.common_gray_51595D)
                    rightLineColor = ResourcesUtil.getColor(R.color.common_gray_51595D)
                    cashTextColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    adTextColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    walletTextColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    lineColor = ResourcesUtil.getColor(R.color.common_gray_51595D)
                    evaluateBgColor = ResourcesUtil.getColor(R.color.common_gray_474E51)
                }
                3 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_gray_33)
                    tipsTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    mainBgColor = Color.WHITE
                    unselectedTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    selectedTextColor = ResourcesUtil.getColor(R.color.common_white)
                    selectedBgColor = ResourcesUtil.getColor(R.color.common_gray_E6)
                    unselectedBgColor = ResourcesUtil.getColor(R.color.common_orange_ff5)
                    leftLineColor = ResourcesUtil.getColor(R.color.common_white_F2)
                    rightLineColor = ResourcesUtil.getColor(R.color.common_white_F2)
                    cashTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    adTextColor = ResourcesUtil.getColor(R.color.common_black_33)
                    walletTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    lineColor = ResourcesUtil.getColor(R.color.common_gray_E0)
                    evaluateBgColor = ResourcesUtil.getColor(R.color.common_white_EFEFEF)
                }
                else -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    tipsTextColor = Color.parseColor("#AE832F")
                    mainBgColor = Color.parseColor("#E8CE9A")
                    unselectedTextColor = ResourcesUtil.getColor(R.color.common_yellow_DFBA72)
                    selectedTextColor = ResourcesUtil.getColor(R.color.common_yellow_DFBA72)
                    selectedBgColor = ResourcesUtil.getColor(R.color.common_yellow_C09D5C)
                    unselectedBgColor = ResourcesUtil.getColor(R.color.common_yellow_5C4218)
                    leftLineColor = ResourcesUtil.getColor(R.color.common_yellow_C09D5C)
                    rightLineColor = ResourcesUtil.getColor(R.color.common_yellow_C09D5C)
                    cashTextColor = ResourcesUtil.getColor(R.color.common_yellow_AE832F)
                    adTextColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    walletTextColor = ResourcesUtil.getColor(R.color.common_yellow_AE832F)
                    lineColor = ResourcesUtil.getColor(R.color.common_yellow_C09D5C)
                    evaluateBgColor = ResourcesUtil.getColor(R.color.common_yellow_ECCA89)
                }
            }
        }

        findViewById<TextView>(R.id.titleText).setTextColor(titleTextColor)
        findViewById<TextView>(R.id.tvBeizhu).setTextColor(tipsTextColor)
        findViewById<TextView>(R.id.appraiseAPPText).setTextColor(tipsTextColor)

        // Gives the content card a 10dp corner radius on the chosen main background.
        findViewById<LinearLayout>(R.id.contentLayout).setRadiusBackground(mainBgColor, DimensionUtils.dpToPx(10).toFloat())
        //评论
        findViewById<TextView>(R.id.appraiseAPPText).setBorderedBackground(evaluateBgColor, tipsTextColor, DimensionUtils.dpToPx(1), DimensionUtils.dpToPx(22).toFloat())

        // Assumes every child was inflated from `bookcity_item_get_coin_by_video_layout`, because
        // the synthetic accessors `indexText`, `leftLine`, `rightLine` and `valueText` look up
        // views of that layout.
        findViewById<LinearLayout>(R.id.coinLayout).children.forEach {
            // The first array entry applies in the selected state. `initChapterEndLayout` sets
            // `isSelected` from `isFinish`, so finished rewards get the selected text and
            // background colours and pending rewards get the unselected ones.
            it.indexText.setTextColorStateList(android.R.attr.state_selected, intArrayOf(selectedTextColor, unselectedTextColor))
            it.indexText.setColorStateBackground(android.R.attr.state_selected, 1, intArrayOf(selectedBgColor, unselectedBgColor), 0)
            it.leftLine.setBackgroundColor(leftLineColor)
            it.rightLine.setBackgroundColor(rightLineColor)
            it.valueText.setTextColor(cashTextColor)
        }

        // 广告,去广告
        findViewById<TextView>(R.id.fuli).setTextColor(adTextColor)
        findViewById<TextView>(R.id.cash).setTextColor(adTextColor)
        findViewById<TextView>(R.id.more).setTextColor(walletTextColor)
        findViewById<TextView>(R.id.cashTitle).setTextColor(walletTextColor)
        findViewById<View>(R.id.divider).setBackgroundColor(lineColor)
    }

    // Holds the same list instance that `initChapterEndLayout` receives, so an item marked
    // finished in `receiveAwardFor` shows up when the row is rebuilt. It stays null until
    // `loadChapterList` succeeds.
    private var chapterList: ArrayList<ChapterEndInfo>? = null //章节奖励列表
    private fun getCapitalInfo() {
        // If the wallet service is not registered, or it returns no request, the call is skipped
        // and the cash text keeps its previous value. Binding the request to the host lifecycle
        // scopes it to the activity.
        RouteInitializer.getService(IWalletService::class.java)?.getWalletPage()?.also { request ->
            request.setLifecycleOwner(context as LifecycleOwner)
            (request as GetRequest).execute(object : ObjectCallback<WalletAsset>(WalletAsset::class.java) {
                override fun onSuccess(data: WalletAsset) {
                    // Only the success path writes the text. Any failure is left to the base
                    // `ObjectCallback`.
                    findViewById<TextView>(R.id.cash).text = "${data.todayAddCash}元"
                }
            })
        }
    }

    //刷新签到状态
    private fun refreshSignState() {
        // Shows "更多奖励" (more rewards) when `sign` is true and "未签到" (not signed in) otherwise.
        // Nothing happens when the welfare service or its request is null.
        RouteInitializer.getService(IWelfareService::class.java)?.getRewardPageUrl()?.also { request ->
            request.setLifecycleOwner(context as LifecycleOwner)
            (request as GetRequest).execute(object : ObjectCallback<SingEntity>(SingEntity::class.java) {
                override fun onSuccess(data: SingEntity) {
                    findViewById<TextView>(R.id.more).text = if (data.sign) "更多奖励" else "未签到"
                }
            })
        }
    }

    // Runs on every resume of the host activity, so today's cash and the sign-in label refresh
    // after the user returns from another screen. The cash title here is shown only for user type
    // 2 and otherwise differs from the one `refresh()` sets.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        getCapitalInfo()
        refreshSignState()
        findViewById<TextView>(R.id.cashTitle).text = if (UserPrefs.getUserType() == 2) "今日已赚" else "登录领0.3元"
    }

    // Runs on every start, including the first. It acts only after a review round trip: the store
    // was opened (`appraiseFrom` set) and `onStop` then marked `hasAppraised`.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (!TextUtils.isEmpty(appraiseFrom) && hasAppraised) {
            // Example: the activity stopped at 1,000 ms and started again at 31,000 ms. That gives
            // 30,000 ms, which is under 60,000, so the "not yet reviewed" toast shows. If it
            // started at 70,000 ms instead, the elapsed 69,000 ms passes to the login check.
            val lostLastTime: Long = System.currentTimeMillis() - lastCloseTime
            if (lostLastTime < 60 * 1000) { //1分钟内
                ToastUtil.showCustom("你还未评论哦，评论之后才能领取奖励")
            } else {
                val welfareService: IWelfareService? = RouteInitializer.getService(IWelfareService::class.java)
                if (welfareService != null) {
                    // The entry and the award text are hidden only inside the `checkLogin`
                    // callback, so they stay visible if that callback never runs.
                    welfareService.checkLogin(context as FragmentActivity) {
                        findViewById<TextView>(R.id.appraiseAPPText).visibility = View.GONE
                        findViewById<TextView>(R.id.awardText).visibility = View.GONE
                        ToastUtil.show("评论成功，快去福利中心领奖励吧~")
                    }
                }
            }
        }

        // These three resets run on every start whatever branch was taken above, so each round
        // trip to the store is judged once.
        appraiseFrom = ""
        lastCloseTime = 0
        hasAppraised = false
    }

    // Must run before the matching `onStart`, because it turns the click-time flag into
    // `hasAppraised` and stamps the close time that `onStart` compares against.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        if (isAppraising) { //是否是评论
            isAppraising = false
            hasAppraised = true
        }
        if (!TextUtils.isEmpty(appraiseFrom)) {
            lastCloseTime = System.currentTimeMillis()
        }
    }

    /**
     * 初始化章后奖励布局
     *
     * @param data
     */
    private fun initChapterEndLayout(data: ArrayList<ChapterEndInfo>) {
        // Rebuilds the reward row from `data`. The first item with `isFinish` false is the one the
        // next tap will claim. If there is none, which includes an empty list, the card is hidden,
        // the theme is still applied, and `coinLayout` keeps whatever rows it had before.
        val chapterEndInfo = data.firstOrNull {
            !it.isFinish
        }
        if (chapterEndInfo == null) {
            findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
            applyTheme()
            return
        }

        findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE

        // Paints the claim button with a left-to-right gradient between two red colour resources,
        // using a 13dp radius.
        findViewById<TextView>(R.id.getAwardText).setGradientBackground(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(ResourcesUtil.getColor(R.color.common_red_FF7200), ResourcesUtil.getColor(R.color.common_red_FF1637)), DimensionUtils.dpToPx(13))
        // The target is looked up again at tap time rather than captured from above. After
        // `receiveAwardFor` marks an item finished in this same list, the next tap therefore moves
        // on to the following unfinished item. A tap does nothing once every item is finished.
        findViewById<TextView>(R.id.getAwardText).onClick {
            data.firstOrNull {
                !it.isFinish
            }?.also {
                // This position is passed both to the ad listener and to the reported
                // `BookIndexParam`, so the two always refer to the same row.
                val index = data.indexOf(it)
                showRecoAd(it, index)
                EventReporter.getInstance().addEvents(
                        ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_WATCH_VIDEO, ButtonBehavior.VISIT).apply {
                            setParam(BookIndexParam(index))
                        }
                )
            }
        }

        // Taps on the whole reward row behave the same way as the claim button above.
        findViewById<LinearLayout>(R.id.coinLayout).onClick {
            data.firstOrNull {
                !it.isFinish
            }?.also {
                val index = data.indexOf(it)
                showRecoAd(it, index)
                EventReporter.getInstance().addEvents(
                        ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CHAPTER_END_WATCH_VIDEO, ButtonBehavior.VISIT).apply {
                            setParam(BookIndexParam(index))
                        }
                )
            }
        }

        // Clears the previous rows first, so calling this again after a claim does not duplicate
        // items.
        findViewById<LinearLayout>(R.id.coinLayout).removeAllViews()
        data.forEachIndexed { index, it ->
            val itemView = View.inflate(context, R.layout.bookcity_item_get_coin_by_video_layout, null)
            // Shows the server's `orderIndex` rather than the list position.
            itemView.indexText.text = it.orderIndex.toString()
            // The selected state stands for "finished", and the state lists set in `applyTheme`
            // colour rows by it.
            itemView.indexText.isSelected = it.isFinish
            // Type 1 is a coin reward. Every other type is treated as ad-free minutes and shows
            // `skipAdTime`.
            if (it.type == 1) { // 金币奖励
                itemView.valueText.text = "${it.award}金币"
                if (it.isFinish) {
                    itemView.coinIcon.setImageResource(R.drawable.bookcity_coin_disable_icon)
                } else {
                    itemView.coinIcon.setImageResource(R.drawable.bookcity_coin_enable_icon)
                }
            } else { // 去广告, 分钟
                itemView.valueText.text = "${it.skipAdTime}分钟"
                if (it.isFinish) {
                    itemView.coinIcon.setImageResource(R.drawable.bookcity_coin_ad_disable_icon)
                } else {
                    itemView.coinIcon.setImageResource(R.drawable.bookcity_coin_ad_enable_icon)
                }
            }

            // Only positions 0 and 3 lose a connector line. With four items both ends of the row
            // have no outer line; with three items the last row (index 2) keeps its right line.
            if (index == 0) {
                itemView.leftLine.visibility = View.GONE
            } else if (index == 3) {
                itemView.rightLine.visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.coinLayout).addView(itemView)
        }

        // Has to come after the rows are added, because `applyTheme` colours only the children
        // that already exist in `coinLayout`.
        applyTheme()
    }

    /**
     * 领取奖励
     *
     * @param chapterEndInfo
     * @param uuid
     */
    fun receiveAwardFor(chapterEndInfo: ChapterEndInfo, uuid: String) {
        // Claims the reward for the item's `eventCode` with the given `uuid`. If the welfare
        // service or its request is null, nothing happens.
        RouteInitializer.getService(IWelfareService::class.java)?.getRewardLink(chapterEndInfo.eventCode, uuid)?.execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
            override fun showError(code: Int, message: String) {
                // Runs the base error handling first and then shows the server message in a toast.
                super.showError(code, message)
                ToastUtil.show(message)
            }

            override fun onSuccess(data: CashReward) {
                // A success response with `result` false still counts as a failed claim and only
                // shows the failure toast.
                if (data.result) {
                    // Posted before the item is updated, so other listeners learn that task state
                    // has changed.
                    BusEvents.updateTaskEvent().post(Unit)
                    // Mutates the item in place. When the item came from `chapterList`, as the tap
                    // handlers' items do, the rebuild below shows it as finished and the next
                    // unfinished item becomes the claim target.
                    chapterEndInfo.isFinish = true
                    chapterList?.also {
                        initChapterEndLayout(it) // 刷新章后奖励
                    }
                    if (chapterEndInfo.type == 1) { // 返回金币的
                        showAwardToast(data.award)
                    } else {  // 免广告的
                        recordAdFreeTime(chapterEndInfo.skipAdTime)
                        ToastUtil.show("成功免${chapterEndInfo.skipAdTime}分钟广告")
                    }
                } else {
                    ToastUtil.show("奖励领取失败")
                }
            }
        })
    }

    /**
     * 记录免广告的时间
     *
     * @param skipAdTime
     */
    private fun recordAdFreeTime(skipAdTime: Int) {
        // Stores one ad-free deadline for the current user. Example: `skipAdTime` is 5 and the
        // elapsed clock reads 100,000 ms, so the deadline is 100,000 + 5 × 60 × 1000 = 400,000 ms
        // on the `ElapsedTimer` clock.
        MyDatabase.getInstance(context).noReadAdEntityDao().let { dao ->
            dao.insertEntityByReplace(NoReadAdEntity().also {
                it.userId = UserPrefs.getUserUuid()
                it.deadLine = ElapsedTimer.getInstance().elapsedMillis + skipAdTime * 60 * 1000
            })
        }
        // Posts `false` on the read-ad control event right after the deadline is stored.
        BusEvents.readAdControlEvent().post(false)
    }

    /**
     * 显示奖励弹窗
     *
     * @param awardValue 奖励的金额
     */
    private fun showAwardToast(awardValue: Int) {
        // Builds a custom centred toast: a coin icon above two lines of text, the first being
        // "+N金币" and the second a fixed caption. A coin sound plays when the toast appears.
        val toastTv = TextView(context)
        toastTv.minWidth = DimensionUtils.dpToPx(145)
        toastTv.minHeight = DimensionUtils.dpToPx(143)
        toastTv.gravity = Gravity.CENTER
        toastTv.setPadding(0, DimensionUtils.dpToPx(18), 0, DimensionUtils.dpToPx(14))
        toastTv.setTextColor(Color.WHITE)
        toastTv.textSize = 14f
        toastTv.setLineSpacing(DimensionUtils.dpToPx(5).toFloat(), 1.0f)

        val drawable = ResourcesUtil.getDrawable(R.drawable.bookcity_toast_coin_icon)
        if (drawable != null) {
            // `setCompoundDrawables` draws with the drawable's own bounds, so without this call
            // the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            toastTv.setCompoundDrawables(null, drawable, null, null)
            toastTv.compoundDrawablePadding = DimensionUtils.dpToPx(21)
        }

        // Example: an award of 50 gives "+50金币", which is 5 characters long. That length bounds
        // the styled range to the first line only.
        val tip1 = "+${awardValue}金币"
        val showTips = """$tip1
通过看书、互动获得"""
        // The two `setSpan` calls style the range that `append` marks, and `into` writes the
        // result into `toastTv`.
        SpannableStringUtil.Builder().apply {
            append(showTips, 0, tip1.length)
            setSpan(3, 1)
            setSpan(1, DimensionUtils.dpToPx(18))
        }.into(toastTv)
        toastTv.setRadiusBackground(Color.parseColor("#cc000000"), DimensionUtils.dpToPx(8).toFloat())
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastTv)

        val mediaPlayer: MediaPlayer = MediaPlayer.create(context, raw.coin_ad)
        // Releases the player once playback finishes; nothing else holds a reference to it.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }

    /**
     * 显示推荐广告
     *
     * @param itemInfo
     * @param index
     */
    private fun showRecoAd(itemInfo: ChapterEndInfo, index: Int) {
        // showLoading is shown before the ad loads. The host must be an BusinessView.
        val baseView = context as BusinessView
        // The host's loading indicator is shown here, before the ad request starts.
        baseView.showLoading()
        // The outcome of the ad is handled by `ChapterEndAdRequestListener`, which receives this
        // view, the host, the item and its row position.
        val adCallback = ChapterEndAdRequestListener(this, baseView, itemInfo, index)
        // Requests the ad for the `CHAPTER_END_BOOK_RECO` slot.
        AdManager.getInstance().loadAd(context, AdSense.CHAPTER_END_BOOK_RECO, adCallback)
    }

    // True only between an `onStop` that followed a store-opening review click and the next
    // `onStart`, which always clears it.
    private var hasAppraised = false

    /**
     * 加载章后奖励列表
     */
    private fun loadChapterList() {
        // Fetches the chapter-end reward list, bound to the host lifecycle.
        BookChapterApi.chapterEndTaskList().also {
            it.setLifecycleOwner(context as LifecycleOwner)
            (it as GetRequest).execute(object : ArrayResponseCallback<ChapterEndInfo>(ChapterEndInfo::class.java) {
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    // A failure leaves the current rows and the card visibility as they are and
                    // only shows the message.
                    ToastUtil.showCustom(message)
                }

                // Scrolls the host to the top as soon as the request starts, before any data
                // arrives.
                override fun onStart() {
                    super.onStart()
                    (context as BusinessView).scrollToTop()
                }

                override fun onDataLoaded(data: ArrayList<ChapterEndInfo>) {
                    // Cached before the layout is built, so `receiveAwardFor` can later rebuild
                    // from this same instance.
                    chapterList = data
                    initChapterEndLayout(data)
                }
            })
        }
    }

    // Reloads the whole panel. It hides the reward card, shows the host's loading state, then
    // loads the book rank and after it the reward list, in that order. It also refreshes the
    // wallet and sign-in state and the review prompt.
    fun refresh() {
        // Drops any pending store-open flag, so a refresh between the review click and `onStop`
        // will not count as a review.
        isAppraising = false
        findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
        (context as BusinessView).showLoading()
        BookChapterApi.bookRank(type, bookId, 1).also {
            it.setLifecycleOwner(context as LifecycleOwner)
            (it as GetRequest).execute(object : ArrayResponseCallback<BookEntity2>(BookEntity2::class.java) {
                // A failed rank request still continues to the reward list, so the reward row can
                // appear without a promotional panel.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    loadChapterList()
                }

                override fun onDataLoaded(data: ArrayList<BookEntity2>) {
                    // Removing the previous panel detaches it from `content`. A cached panel can
                    // then be added again without already having a parent.
                    findViewById<LinearLayout>(R.id.content).removeAllViews()
                    // Results 0 to 3 pick the book, fragment, integral and invite panels, and any
                    // other result falls to the turntable.
                    when (NumberFormatUtils.randomInt(0, 4)) {
                        // With an empty response this branch adds nothing, leaving `content` empty
                        // for this refresh.
                        0 -> if (data.isNotEmpty()) {
                            bookView = if (null == bookView) BookView(context) else bookView
                            // Only this branch reads the response, and it takes data[0]; an
                            // empty list shows nothing here.
                            bookView?.setData(data[0])
                            findViewById<LinearLayout>(R.id.content).addView(bookView)
                            bookView?.applyThemeColors()
                        }
                        1 -> {
                            fragmentView = if (null == fragmentView) FragmentView(context) else fragmentView
                            findViewById<LinearLayout>(R.id.content).addView(fragmentView)
                            fragmentView?.updateThemeColors()
                        }
                        2 -> {
                            integralPointView = if (null == integralPointView) IntegralPointView(context) else integralPointView
                            findViewById<LinearLayout>(R.id.content).addView(integralPointView)
                            integralPointView?.updateThemeColors()
                        }
                        3 -> {
                            inviteView = if (null == inviteView) InviteView(context) else inviteView
                            findViewById<LinearLayout>(R.id.content).addView(inviteView)
                            inviteView?.applyTheme()
                        }
                        else -> {
                            turntableView = if (null == turntableView) TurntableView(context) else turntableView
                            findViewById<LinearLayout>(R.id.content).addView(turntableView)
                            turntableView?.applyTheme()
                        }
                    }
                    // The reward list loads only after the panel is placed, so the two requests
                    // run one after the other.
                    loadChapterList()
                }
            })
        }

        // 获取余额
        getCapitalInfo()

        // 检查签到状态
        refreshSignState()

        // 领取提示
        findViewById<TextView>(R.id.cashTitle).text = if (UserPrefs.getUserType() == 2) "今日已赚" else "登录领100元"
        //跳转好评
        if (RouteInitializer.getService(IWelfareService::class.java)?.isLoggedIn(context as FragmentActivity) == true) {
            // Logged-in users never see the review entry or its award text.
            findViewById<TextView>(R.id.appraiseAPPText).visibility = View.GONE
            findViewById<TextView>(R.id.awardText).visibility = View.GONE
        } else {
            EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END_GO_TO_COMMENT, ButtonBehavior.VISIT))

            // A missing service counts as 0. Example: a balance of 20 shows "+20金币", while 0 or
            // less hides the award text.
            val award = RouteInitializer.getService(IWelfareService::class.java)?.getBalance() ?: 0
            if (award > 0) {
                findViewById<TextView>(R.id.awardText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.awardText).text = "+" + award + "金币"
            } else {
                findViewById<TextView>(R.id.awardText).visibility = View.GONE
            }
        }
    }

}
