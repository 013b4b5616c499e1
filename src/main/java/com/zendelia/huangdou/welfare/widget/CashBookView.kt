/*
 * A welfare-page card that shows cash book reading progress, a row of withdrawal task items, and
 * buttons leading to the book city, the wallet or a rewarded video. The constructor inflates the
 * layout, styles it once and wires the clicks that do not depend on data. initTaskLayout then
 * fills the bar, places the percent label, switches the add-progress button and rebuilds the task
 * row from a CashReadProgressEntity; it can be called again because the row is cleared first. The
 * add-progress button decides what to do at click time from its current text, so the text set in
 * initTaskLayout also acts as state. The hosting context is cast to LifecycleOwner, and for task
 * clicks to FragmentActivity.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.UserIndexParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.dialog.WithdrawTipDialog
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import pl.droidsonroids.gif.GifImageView

class CashBookView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the label the add-progress button shows once progressStatusReadNum reaches 3. The
     * button's click handler compares its text against this exact string to choose between opening
     * the reader and playing a video.
     */
    private val readAccelerateText = "去阅读加速"

    init {
        LayoutInflater.from(context).inflate(R.layout.welfare_cash_book_layout, this, true)
        // Styling has to follow inflation, because initLayout looks up children of the layout that
        // was just inflated.
        initLayout()
        (context as LifecycleOwner).let {
            BusEvents.showWatchVideoGuideEvent()
                .observe(it, Observer<Unit> {
                    // Each guide event only makes the GIF visible; nothing in this class hides it
                    // again.
                    findViewById<GifImageView>(R.id.guideImage).visibility = View.VISIBLE
                })
        }
    }

    private fun initLayout() {
        // 设置卡片背景
        DrawableUtils.setRadiusBackground(this, Color.WHITE, DimensionUtils.dpToPx(10))
        // 初始化进度条样式
        initProgressBar()
        // 设置进度值文字样式
        DrawableUtils.setBorderedBackground(
            findViewById<TextView>(R.id.progressValueText),
            Color.WHITE,
            ResourcesUtil.getColor(R.color.common_orange_ff5),
            DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(10)
        )
        // 设置待提现金额文字背景渐变色
        DrawableUtils.setGradientBackground(
            findViewById<TextView>(R.id.readToWithdrawText),
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_red_FF7200),
                ResourcesUtil.getColor(R.color.common_red_FF1637)
            ),
            DimensionUtils.dpToPx(14)
        )

        // 设置任务布局
        findViewById<LinearLayout>(R.id.taskLayout).apply {
            // 创建分隔线
            dividerDrawable = DrawableUtils.createSizedColorDrawable(
                Color.TRANSPARENT,
                DimensionUtils.dpToPx(11),
                DimensionUtils.dpToPx(11)
            )
        }

        val cashBookText = findViewById<TextView>(R.id.cashBookText)
        // This opens the book city and reports a cash book button click; the click is reported
        // even when the book city service is missing.
        cashBookText.onClick { view ->
            val bookCityService = RouteInitializer.getService(IBookCityService::class.java)
            bookCityService?.openBookCity(context)
            EventReporter.getInstance().addEvents(ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_CASH_BOOK_CLICK,
                ButtonBehavior.CLICK
            ))
        }
        val withdrawTipText = findViewById<TextView>(R.id.withdrawTipText)
        // The withdraw tip text and the cash amount text below both open the wallet.
        withdrawTipText.onClick { view ->
            RouteInitializer.getService(IWalletService::class.java)?.toWallet(context)
        }

        val cashValueText = findViewById<TextView>(R.id.cashValueText)
        cashValueText.onClick { view ->
            RouteInitializer.getService(IWalletService::class.java)?.toWallet(context)
        }
        val seeVideoAddProgressText = findViewById<TextView>(R.id.seeVideoAddProgressText)
        // The whole action runs inside the user service's runAfterAgreement, so a missing user
        // service makes the tap do nothing.
        seeVideoAddProgressText.onClick { view ->
            RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                // The text is read again at click time, so the branch follows whatever
                // initTaskLayout last set, not the state when the handler was attached.
                val view = findViewById<TextView>(R.id.seeVideoAddProgressText)
                // 按钮为去阅读加速时打开阅读页，否则看激励视频加进度
                if (view.text.toString() == readAccelerateText) {
                    // This opens the reader for the book held in WelfarePresenter.userInfoLiveData
                    // at its read chapter; when that value is null, a toast is shown instead.
                    WelfarePresenter.userInfoLiveData.value?.also {
                        RouteInitializer.getService(IBookCityService::class.java)
                            ?.toBookCityDetail(it.id, it.readChapterId, it.readChapterNo)
                            ?.navigate(context)
                    } ?: ToastUtil.show("暂无现金书信息")
                } else {
                    // On the video path, the click is reported before the ad is requested.
                    EventReporter.getInstance().addEvents(ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_AWARD_VIDEO_AD_GET_ACTIVE_PROCESS,
                        ButtonBehavior.CLICK
                    ))
                    // The trailing lambda is the action passed to loadAdAndAction for this ad
                    // slot. The award request is made only from inside it, with the value that
                    // loadAdAndAction hands to it.
                    WelfarePresenter.loadAdAndAction(
                        context,
                        AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD
                    ) {
                        WelfarePresenter.getCashBookTaskAward(context, it)
                    }
                }
            }

        }
    }

    /**
     * This replaces the background and progress layers of the bar's LayerDrawable with rounded
     * solid drawables. If the bar's drawable is not a LayerDrawable, the bar keeps its default
     * look.
     */
    private fun initProgressBar() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // 设置进度条颜色
        val progressDrawable = progressBar.progressDrawable
        if (progressDrawable != null && progressDrawable is LayerDrawable) {
            // 现金书进度
            val progressColorDrawable =
                DrawableUtils.createSolidDrawable(
                    ResourcesUtil.getColor(R.color.common_orange_ff5), DimensionUtils.dpToPx(2)
                )
            // ClipDrawable shows a share of its width from the left that matches its level, and
            // ProgressBar sets that level from its progress, so the fill grows from left to right.
            val cashBookProgress = ClipDrawable(
                progressColorDrawable,
                Gravity.LEFT, ClipDrawable.HORIZONTAL
            )
            // The track uses the light variant of the same orange, so the unfilled part is a pale
            // tint of the fill.
            progressDrawable.setDrawableByLayerId(
                android.R.id.background,
                DrawableUtils.createSolidDrawable(
                    ResourcesUtil.getColor(R.color.common_orange_ff5_20), DimensionUtils.dpToPx(2)
                )
            )
            progressDrawable.setDrawableByLayerId(android.R.id.progress, cashBookProgress)
        }
    }

    /**
     * 现金书布局
     */
    fun initTaskLayout(cashBookTaskInfo: CashReadProgressEntity) {
        // Fills the card from one progress entity in this order: bar and percent label, label
        // position, add-progress button, task items, then the unlock hint. The unlock hint depends
        // on values collected during the task loop.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        findViewById<TextView>(R.id.progressValueText).visibility = View.VISIBLE
        // progress arrives as a string; a null or unparsable value is treated as 0.
        val progress = cashBookTaskInfo.progress?.toFloatOrNull() ?: 0f
        // The fraction is cut off before scaling, so 37.8 gives a bar value of 370, while the
        // label below still shows the raw string as 已读37.8%.
        findViewById<ProgressBar>(R.id.progressBar).progress = progress.toInt() * 10
        findViewById<TextView>(R.id.progressValueText).text = "已读${cashBookTaskInfo.progress}%"

        // 计算进度值书文本控件左边距
        val progressBarWidth = ScreenUtils.getScreenWidth() - DimensionUtils.dpToPx(50)
        // This puts the label's left edge at the end of the fill. For example, with a bar width of
        // 1000 px and progress 37.8, the margin is 378 px. The bar width is the screen width minus
        // 50 dp.
        val progressLeftMargin = ((progressBarWidth * (progress / 100f)).toInt())
        // 计算文字控件的实际宽度（包括内边距）
        val textView = findViewById<TextView>(R.id.progressValueText)
        // The width includes horizontal padding, so the whole bordered box is checked against the
        // bar's end, not just the glyphs.
        val textWidth = textView.paint.measureText(textView.text.toString()) +
                textView.paddingLeft + textView.paddingRight
        // 根据文字宽度调整左边距位置
        val finalLeftMargin = progressLeftMargin.toFloat() + textWidth
        // This keeps the label inside the bar. With width 1000, margin 950 and a 120 px label,
        // 1070 is over 1000, so the margin becomes 880. With margin 378, the sum is 498 and the
        // margin stays 378.
        val adjustedLeftMargin = if (finalLeftMargin > progressBarWidth) {
            // 如果右端点超出进度条，则将文字右端点移动到进度条右端点
            progressBarWidth - textWidth.toInt()
        } else {
            // 否则保持原来的左边距
            progressLeftMargin
        }
        // The label's layout params must be ConstraintLayout params, or this cast throws.
        val params = findViewById<TextView>(R.id.progressValueText).layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = adjustedLeftMargin

        // 加进度按钮文字和图标
        if (cashBookTaskInfo.progressStatusReadNum >= 3){
            // From 3 upward, the button shows readAccelerateText with no icon, which makes its
            // click open the reader.
            findViewById<TextView>(R.id.seeVideoAddProgressText).text = readAccelerateText
            findViewById<TextView>(R.id.seeVideoAddProgressText)
                .setCompoundDrawables(null, null, null, null)
        }else{
            // Below 3, the button offers a video for extra progress and shows the video icon.
            findViewById<TextView>(R.id.seeVideoAddProgressText).text = "加提现进度"
            ResourcesUtil.getDrawable(R.drawable.welfare_video_icon)?.let {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size first.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                findViewById<TextView>(R.id.seeVideoAddProgressText)
                    .setCompoundDrawables(it, null, null, null)
            }
        }

        //任务列表
        // 待解锁的提现金额
        var unloadValue = 0f
        // 任务配置列表
        val needShowTaskConfigs = cashBookTaskInfo.configs
        // A null or empty config list hides the row. Otherwise the old items are removed, so
        // repeated calls do not pile up items.
        if (needShowTaskConfigs.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.taskLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.taskLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.taskLayout).removeAllViews()
        }
        // One item is added per config, in list order; the index is also reported when that item
        // is clicked.
        cashBookTaskInfo.configs?.forEachIndexed { index, config ->
            // 创建子项布局
            val itemLayout = View.inflate(context, R.layout.welfare_item_cash_task_layout, null)
            // The last item always shows a fixed remaining-amount label in smaller text instead of
            // its showDraw value.
            if (index == cashBookTaskInfo.configs!!.size - 1) {
                itemLayout.findViewById<TextView>(R.id.valueText).text = "剩余\n金额"
                itemLayout.findViewById<TextView>(R.id.valueText).textSize = 10f
            } else {
                itemLayout.findViewById<TextView>(R.id.valueText).text = "${config.showDraw}元"
            }
            // 已完成
            if (config.progressStatus == 2) {
                // Status 2 renders the item greyed out, with an invalid red packet icon, as
                // already withdrawn.
                val grayColor = ResourcesUtil.getColor(R.color.common_gray_B3)
                itemLayout.findViewById<TextView>(R.id.valueText).setTextColor(grayColor)
                itemLayout.findViewById<TextView>(R.id.withdrawText).text = "已提现"
                itemLayout.findViewById<TextView>(R.id.withdrawText).setTextColor(Color.WHITE)
                DrawableUtils.setRadiusBackground(
                    itemLayout.findViewById<TextView>(R.id.withdrawText),
                    grayColor,
                    DimensionUtils.dpToPx(11)
                )
                itemLayout.findViewById<ImageView>(R.id.redpacketIcon)
                    .setImageResource(R.drawable.welfare_cash_task_redpacket_invalid_icon)
            } else {
                itemLayout.findViewById<TextView>(R.id.valueText).setTextColor(Color.WHITE)
                // Status 1 marks the item as ready to withdraw, with an opened red packet icon.
                if (config.progressStatus == 1) {
                    itemLayout.findViewById<TextView>(R.id.withdrawText).text = "可提现"
                    itemLayout.findViewById<TextView>(R.id.withdrawText)
                        .setTextColor(
                            ResourcesUtil.getColor(R.color.common_red_7A3D13)
                        )
                    itemLayout.findViewById<TextView>(R.id.withdrawText)
                        .setBackgroundResource(R.drawable.welfare_cash_task_can_withdraw_bg)
                    itemLayout.findViewById<ImageView>(R.id.redpacketIcon)
                        .setImageResource(R.drawable.welfare_cash_task_redpacket_opened_icon)
                } else {
                    // Any other status is treated as locked and shows its needProgress threshold
                    // as a percentage.
                    val progress = cashBookTaskInfo.progress?.toFloatOrNull() ?: 0f
                    // unloadValue takes the canDraw of the first locked item, in list order, whose
                    // threshold is above current progress. For example, progress 40 with locked
                    // thresholds 30, 50 and 80 takes the canDraw of the 50 item. A canDraw of 0
                    // leaves unloadValue at 0, so a later item can still be picked.
                    if (unloadValue == 0f && progress < config.needProgress) {
                        unloadValue = config.canDraw
                    }
                    itemLayout.findViewById<TextView>(R.id.withdrawText).text = "${config.needProgress}%"
                    itemLayout.findViewById<TextView>(R.id.withdrawText).setTextColor(Color.parseColor("#F88500"))
                    DrawableUtils.setRadiusBackground(
                        itemLayout.findViewById<TextView>(R.id.withdrawText),
                        Color.parseColor("#FFE1BE"),
                        DimensionUtils.dpToPx(11)
                    )
                    itemLayout.findViewById<ImageView>(R.id.redpacketIcon)
                        .setImageResource(R.drawable.welfare_cash_task_redpacket_icon)
                }
            }
            // 绑定事件
            itemLayout.onClick {
                // Every item click waits for the agreement check, then reports the item index
                // together with the user uuid.
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    EventReporter.getInstance().addEvents(ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_ACTIVE_PROCESS_RED_PACKAGE,
                        ButtonBehavior.CLICK
                    ).apply {
                        addParam(UserIndexParam(index,
                            UserPrefs.getUserUuid()))
                    })
                    // Status 2 and any locked status both open WithdrawTipDialog with the whole
                    // entity; only status 1 goes to the wallet.
                    if (config.progressStatus == 2) {
                        WithdrawTipDialog().run {
                            setCashBookInfo(cashBookTaskInfo)
                            // Showing the dialog casts the context to FragmentActivity, so any
                            // other host throws here.
                            showDialog((this@CashBookView.context as FragmentActivity).supportFragmentManager)
                        }
                    } else {
                        itemLayout.findViewById<TextView>(R.id.valueText).setTextColor(Color.WHITE)
                        if (config.progressStatus == 1) {
                            RouteInitializer.getService(IWalletService::class.java)
                                ?.toWallet(context)
                        } else {
                            WithdrawTipDialog().run {
                                setCashBookInfo(cashBookTaskInfo)
                                showDialog((this@CashBookView.context as FragmentActivity).supportFragmentManager)
                            }
                        }
                    }
                }

            }
            // 添加到布局
            findViewById<LinearLayout>(R.id.taskLayout).addView(itemLayout)
        }
        // The unlock hint appears only when the task loop found a locked item above current
        // progress with a non-zero canDraw; otherwise it is hidden.
        if (unloadValue != 0f) {
            findViewById<TextView>(R.id.readToWithdrawText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.readToWithdrawText).text = "解锁${unloadValue}元提现额度"
        } else {
            findViewById<TextView>(R.id.readToWithdrawText).visibility = View.GONE
        }
    }

}
