/*
 * Shows a reading-reward bar in the reader. It counts reading time in one-second timer ticks,
 * claims a reward through the welfare service each time a full reward period has built up, and
 * animates the coins that were won. Settings fetched from the server set the period length, the
 * coins per period and the tip limit; until they arrive, the defaults in the shared companion
 * state apply. After each claim, the task progress is fetched, and the bar is hidden and stopped
 * once the task is complete. The theme and day/night methods restyle the coin icon, the progress
 * bar and the bookmark icon.
 */
package com.zendelia.huangdou.bookcity.read.reward

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.BookLabelEntity
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.entity.TaskProgress
import com.zendelia.huangdou.common.entity.UploadStats
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.route.RouteInitializer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicLong

class ReadRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Time from `ElapsedTimer` when counting last started. A tick adds reading time only within 30
     * s of this value.
     */
    private var startTime: Long = 0
    /**
     * A cancelled `java.util.Timer` cannot schedule again, so `startTimer` replaces both the timer
     * and its task rather than reusing them.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * The last chapter position passed to `setChapterInfo`. The theme methods pass it back in so
     * the bookmark icon is refreshed for the same place.
     */
    private var bookId = 0L
    private var chapterId = 0L
    private var chapterPos = 0
    // 奖励状态，由所有阅读奖励视图共享
    companion object RewardState {
        // 累积阅读时间（毫秒）
        var readTime: AtomicLong = AtomicLong()
        // 每次奖励需要的阅读时长（毫秒）
        var rewardDuration: Long = 30 * 1000
        // 提示文字显示的阅读时长上限（毫秒）
        var tipThreshold: Long = 3 * 60 * 60 * 1000
        // 奖励金币数量
        var coins: Int = 0
    }

    // 动画结束后显示的金币数量
    private var coinCount: Int = 0

    // 双倍时间截止日期时间戳（毫秒）
    private var uploadTime: Long = 0

    /**
     * Set once in `init`. It is replayed on `tvCoinsAnim` after each successful claim.
     */
    private val coinAnimation: Animation?

    init {
        // The layout must be inflated first, because every later step in this block looks up its
        // children by id.
        LayoutInflater.from(context)
            .inflate(R.layout.bookcity_read_reward_view, this, true)
        coinAnimation = AnimationUtils.loadAnimation(context, R.anim.bookcty_get_read_coins_translat_anim)
        coinAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // Hides the flying "+coins" text and writes the running coin total into `tvCoins` only
            // when the animation has finished.
            override fun onAnimationEnd(animation: Animation?) {
                this@ReadRewardView.invisible(findViewById<TextView>(R.id.tvCoinsAnim))
                findViewById<TextView>(R.id.tvCoins).text = "$coinCount" + ResourcesUtil.getString2(R.string.bookcity_coins)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Starts the timing in the background. At this point `setChapterInfo` has not run yet, so
        // the theme calls below look up a bookmark with ids of 0.
        loadRewardData()
        applyThemeFromSettings()
        getTaskProgress()
        updateTipVisibility()
        // Tapping anywhere on the bar opens the welfare tab, if that service is registered.
        setOnClickListener {
            RouteInitializer.getService(IWelfareService::class.java)
                ?.openWelfareTab()
                ?.navigate(context)
        }
    }


    // 设置当前章节信息，并根据该位置是否有书签刷新书签图标
    fun setChapterInfo(bookId: Long, chapterId: Long, chapterPos: Int) {
        // Stores the position first so that `applyTheme` and `applyDayNight` can refresh the
        // bookmark icon later without being given the ids again.
        this.bookId = bookId;
        this.chapterId = chapterId
        this.chapterPos = chapterPos
        var bookLabel: BookLabelEntity? = null
        // A missing DAO or a database error only prints the stack trace. `bookLabel` then stays
        // null and the icon is hidden.
        try {
            val myDatabase = MyDatabase.getInstance(context)
            val bookLabelEntityDao = myDatabase.bookLabelEntityDao()
            if(bookLabelEntityDao != null){
                bookLabel = bookLabelEntityDao.getBookLabelByChapterPos(
                    UserPrefs.getUserUuid(),
                    bookId,
                    chapterId,
                    chapterPos
                )
            }

        }catch (ex : Exception){
            ex.printStackTrace(System.out)
        }
        if (bookLabel != null) {
            // 显示并设置书签图标
            findViewById<ImageView>(R.id.bookmarkIcon).visibility = View.VISIBLE;
            findViewById<ImageView>(R.id.bookmarkIcon).setImageResource(getBookmarkIcon())
        } else {
            // 隐藏书签图标
            findViewById<ImageView>(R.id.bookmarkIcon).visibility = View.GONE;
        }
    }

    // 获得相应的书签图标
    private fun getBookmarkIcon(): Int {
        // A mode value of 1 means night and takes priority over the colour theme. Theme codes 1–3
        // pick their own icons, and any other code falls back to the default icon.
        val mode = CommonSettings.getReadDayNightMode()
        // 夜间模式使用单独的书签图标
        if(mode == 1){
           return R.drawable.bookcity_reader_bookmark_five_icon
        }
        val dayTheme = CommonSettings.getReadColorTheme()
        val drawable = when(dayTheme){
            // 黑色主题
            1 -> R.drawable.bookcity_reader_bookmark_four_icon
            // 绿色主题
            2 -> R.drawable.bookcity_reader_bookmark_two_icon
            // 白色主题
            3 -> R.drawable.bookcity_reader_bookmark_one_icon
            else -> R.drawable.bookcity_reader_bookmark_three_icon
        }
        return drawable
    }

    /**
     * 停止阅读奖励
     */
    fun stopReward() {
        // Hides the whole bar and cancels both the timer and its task, so no further ticks add
        // reading time or claim rewards.
        gone(findViewById<ConstraintLayout>(R.id.root))
        if (timer != null) {
            timer!!.cancel()
        }
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        // 更新提示文字
        updateTipVisibility()
    }

    /**
     * 重置启动时间
     * 将启动时间重置为当前同步时间
     */
    fun resetStartTime(){
        // Calling this again keeps the 30-second window open. For example, if it is called at 100
        // 000 ms, ticks count until 130 000 ms unless it is called again.
        startTime = ElapsedTimer.getInstance().elapsedMillis
    }

    // 根据主题变化更新UI样式
    fun applyTheme(theme: ColorTheme) {
        //夜间模式
        if (theme == ColorTheme.BLACK || CommonSettings.getReadDayNightMode() == 1){
            // Dims when either the theme is black or the stored night mode is on, so the black
            // theme looks the same as night mode.
            findViewById<ImageView>(R.id.ivCoinIcon).setImageResource(R.drawable.bookcity_coins2)
            //部分控件降低亮度
            setViewAlpha(findViewById(R.id.pbTask), 0.5f)
            setViewAlpha(findViewById(R.id.tvDouble), 0.5f)
        }else{
            findViewById<ImageView>(R.id.ivCoinIcon).setImageResource(R.drawable.bookcity_coins)
            setViewAlpha(findViewById(R.id.pbTask), 1f)
            setViewAlpha(findViewById(R.id.tvDouble), 1f)
        }
        updateTipVisibility()
        // Refreshes the bookmark icon, whose picture also depends on the theme.
        setChapterInfo(bookId, chapterId, chapterPos)
    }

    // 根据日夜模式变化更新UI样式
    fun applyDayNight(mode: DayNightMode) {
        // Mirrors `applyTheme`: stored theme code 1 (black) dims the controls even in day mode.
        if(mode == DayNightMode.NIGHT || CommonSettings.getReadColorTheme() == 1){
            findViewById<ImageView>(R.id.ivCoinIcon).setImageResource(R.drawable.bookcity_coins2)
            //部分控件降低亮度
            setViewAlpha(findViewById(R.id.pbTask), 0.5f)
            setViewAlpha(findViewById(R.id.tvDouble), 0.5f)
        }else{
            findViewById<ImageView>(R.id.ivCoinIcon).setImageResource(R.drawable.bookcity_coins)
            setViewAlpha(findViewById(R.id.pbTask), 1f)
            setViewAlpha(findViewById(R.id.tvDouble), 1f)
        }
        setChapterInfo(bookId, chapterId, chapterPos)
    }

    // 按保存的阅读设置应用日夜模式和主题
    private fun applyThemeFromSettings() {
        // Converts the stored integer codes into enums. Any mode other than 1 counts as day, and
        // any theme other than 1–3 counts as basic.
        val mode = if (CommonSettings.getReadDayNightMode() != 1) DayNightMode.DAY else DayNightMode.NIGHT
        val theme = when (CommonSettings.getReadColorTheme()) {
            1 -> ColorTheme.BLACK
            2 -> ColorTheme.GREEN
            3 -> ColorTheme.WHITE
            else -> ColorTheme.BASIC
        }
        // `applyTheme` runs last and also updates the tip visibility. Both calls re-query the
        // bookmark.
        applyDayNight(mode)
        applyTheme(theme)
    }

    // 根据日夜模式和主题获取提示文字颜色
    private fun getTipTextColor(): Int {
        // Uses the same priority as `getBookmarkIcon`: night mode first, then the colour theme,
        // with red as the fallback for every other theme.
        val mode = CommonSettings.getReadDayNightMode()
        val normalColor = Color.RED
        if(mode == 1){
            return Color.parseColor("#F93E3E")
        }
        val dayTheme = CommonSettings.getReadColorTheme()
        val drawable = when(dayTheme){
            // 黑色主题
            1 -> Color.parseColor("#F93E3E")
            // 绿色主题
            2 -> Color.parseColor("#2E8D2E")
            else -> normalColor
        }
        return drawable
    }

    private fun setViewAlpha(view: View?, @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        if (view == null) return

        // 处理当前视图的背景（最底层）
        view.background?.mutate()?.alpha = (alpha * 255).toInt()

        // 处理当前视图本身的透明度
        view.alpha = alpha

        // 递归处理子视图（ViewGroup）
        if (view is ViewGroup) {
            // Walks the whole subtree so that each descendant's background and alpha are set as
            // well. With 0.5f, each background alpha becomes 127.
            for (i in 0 until view.childCount) {
                setViewAlpha(view.getChildAt(i), alpha)
            }
        }
    }


    /**
     * 从服务端加载奖励时长、金币数和提示时长
     * 初始化计时开始时间
     */
    private fun loadRewardData() {
        // Counting starts now, before the server reply, so reading time builds up from the first
        // tick.
        startTime = ElapsedTimer.getInstance().elapsedMillis
        RouteInitializer.getService(IWelfareService::class.java)?.getTaskPageUrl()
            ?.execute(object : ObjectCallback<UploadStats>(UploadStats::class.java) {
                override fun onSuccess(data: UploadStats) {
                    // `uploadTime` is in seconds. For example, 60 gives a 60 000 ms reward period.
                    rewardDuration = data.uploadTime * 1000L
                    coins = data.award
                    tipThreshold = (data.totalUploadTime * 1000).toLong()
                    // The timer only starts once the request has ended, either here or in
                    // `showError`.
                    this@ReadRewardView.startTimer()
                }

                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    // On failure the timer still runs, using the companion defaults of 30 s and 3
                    // h.
                    this@ReadRewardView.startTimer()
                }
            })
    }

    /**
     * 开始计时器，每秒更新一次阅读时长，并在达到奖励时长时尝试领取奖励
     */
    private fun startTimer() {
        // Cancels any earlier timer so that a second call does not double the rate at which time
        // is counted.
        timer?.cancel()
        timerTask?.cancel()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // 只有距上次计时开始不超过 30 秒时才累计阅读时长
                if (ElapsedTimer.getInstance().elapsedMillis - startTime <= 30000) {
                    // Each tick is treated as one second of reading.
                    readTime.set(readTime.get() + 1000)
                }
                // Claims exactly one period. The remainder carries over to the next period.
                if (readTime.get() >= rewardDuration) {
                    claimReward(rewardDuration)
                }
                // Both updates run on the timer thread after every tick, whether or not anything
                // was claimed.
                updateDoubleVisibility()
                updateProgressBar()
            }
        }
        timerTask = task
        timer?.schedule(task, 0, 1000)
    }

    /**
     * 根据双倍时间截止时间切换加倍提示的显示
     */
    private fun updateDoubleVisibility() {
        // Posting to the root view runs the check on the UI thread.
        findViewById<ConstraintLayout>(R.id.root).post {
            // The double-reward label shows only while `uploadTime` is later than the current
            // elapsed time.
            if(uploadTime > ElapsedTimer.getInstance().elapsedMillis){
                visible(findViewById<TextView>(R.id.tvDouble))
            } else {
                invisible(findViewById<TextView>(R.id.tvDouble))
            }
        }

    }

    /**
     * 更新阅读任务进度条（单位：秒）
     */
    private fun updateProgressBar() {
        // 当前奖励周期内已累积的阅读时长
        val progress = (readTime.get() % rewardDuration)
        // 进度条的最大值为奖励时长
        findViewById<ProgressBar>(R.id.pbTask).max = (rewardDuration / 1000).toInt()
        // 进度条的当前值
        findViewById<ProgressBar>(R.id.pbTask).progress = (progress / 1000).toInt()
    }

    /**
     * 根据已读时间更新提示文字的显示
     * 阅读时间未超过设定阈值时显示提示文字，否则隐藏
     */
    private fun updateTipVisibility() {
        // Shows the tip while the accumulated reading time is at or below `tipThreshold`, and
        // hides it beyond that.
        if (readTime.toInt() <= tipThreshold) {
            findViewById<TextView>(R.id.tipText)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tipText)?.setTextColor(getTipTextColor())
        } else {
            findViewById<TextView>(R.id.tipText)?.visibility = View.GONE
        }
    }

    /**
     * 调用接口领取奖励
     *
     * @param amount 需要领取的阅读时长（毫秒）
     */
    private fun claimReward(amount: Long) {
        // Deducts the time before the request is sent. Later ticks then stay below
        // `rewardDuration` and do not claim the same period again while the request is pending.
        // Example: 31 000 ms with a 30 000 ms period leaves 1 000 ms.
        readTime.set(readTime.get() - amount)
        RouteInitializer.getService(IWelfareService::class.java)?.reportReadTime(amount,
            ReadActivity.bookId, ReadActivity.lastReadTime)
            ?.execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    // When a success comes in, this claims again straight away if enough time
                    // built up during the request, for example 70 s read against a 30 s duration.
                    // The chain stops once less than one duration is left, and then the progress
                    // is fetched. The period's coins fly in and are added to the count shown.
                    coinCount += coins
                    findViewById<TextView>(R.id.tvCoinsAnim).apply { text = "+$coins"; this@ReadRewardView.visible(this); startAnimation(coinAnimation) }
                    if (readTime.get() >= rewardDuration) {
                        this@ReadRewardView.claimReward(rewardDuration)
                    }else{
                        this@ReadRewardView.getTaskProgress()
                    }
                }

                // Adds the deducted time back so the next tick claims it again. In the example
                // above, readTime returns to 31 000 ms.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    // 领取失败时退回扣除的阅读时长
                    readTime.set(readTime.get() + amount)
                    this@ReadRewardView.getTaskProgress()
                }

            })


    }

    private fun getTaskProgress() {
        RouteInitializer.getService(IWelfareService::class.java)?.getHistoryPageUrl()
            ?.execute(object : ObjectCallback<TaskProgress>(TaskProgress::class.java) {
                override fun onSuccess(data: TaskProgress) {
                    // Clamps a reported progress above 1, for example 1.2, to exactly 1 so the
                    // completion check below matches.
                    if (data.progress > 1) {
                        data.progress = 1f
                    }
                    // A complete task stops the timer and tells the hosting `ReadActivity`, if the
                    // view's context is one.
                    if (data.progress == 1f) {
                        this@ReadRewardView.stopReward()
                        (context as? ReadActivity)?.onReadTaskFinished()
                    } else {
                        // An unfinished task shows the bar again. If this request fails, the bar
                        // stays in whatever state it was in.
                        this@ReadRewardView.visible(this@ReadRewardView.findViewById<ConstraintLayout>(R.id.root))
                    }
                }
            })
    }

}
