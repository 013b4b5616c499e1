/*
 * Shows a reading-progress panel for cash red-packet tasks, with a folding floating button. It
 * inflates its layout and styles it, then watches the presenter's sign-record LiveData. Each
 * non-null entity drives bindTaskInfo, which fills the progress bar and a label placed along it.
 * It then chooses one of three modes from the task configs: withdraw, keep reading, or nothing
 * left. contentLayout and floatingLayout take turns being visible: showContent and
 * showFloatingLayout swap them and slide each in or out through animateSlide.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.createSolidDrawable
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util.setRoundedGradientBackground
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * 现金版红包任务进度布局
 */
class CashTaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 点击收起图标后置为 true
     */
    private var isExpanded = false

    /**
     * The hosting context must be a LifecycleOwner, because it is cast directly for the observer;
     * any other context throws ClassCastException here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.welfare_cash_redpacket_task_layout, this, true)

        // The progress area stays hidden until the first non-null task entity arrives, so no empty
        // bar or label is shown before data exists.
        findViewById<View>(R.id.progressContentLayout).setVisibility(View.GONE)
        initLayout()

        WelfarePresenter.signRecordLiveData?.observe(context as LifecycleOwner,
            object : Observer<CashReadProgressEntity?> {
            override fun onChanged(taskInfo: CashReadProgressEntity?) {
                // Null emissions are ignored, so the view keeps whatever state the last non-null
                // entity produced.
                if (taskInfo != null) {
                    findViewById<View>(R.id.progressContentLayout).setVisibility(View.VISIBLE)
                    bindTaskInfo(taskInfo)
                }
            }
        })
    }

    private fun initLayout() {
        // Elevation is set on contentLayout before its rounded white background is applied, so the
        // shadow follows the rounded shape.
        ViewCompat.setElevation(findViewById(R.id.contentLayout), DimensionUtils.dpToPxFloat(4f))
        //圆角底部布局
        findViewById<ConstraintLayout>(R.id.contentLayout).setRadiusBackground(
                Color.WHITE, DimensionUtils.dpToPx(5)
        )
        //自定义ProgressBar布局
        setupProgressBar()
        //内容文本布局
        findViewById<TextView>(R.id.progressValueText).setBorderedBackground(
                Color.WHITE,
                ResourcesUtil.getColor(R.color.common_orange_ff5),
                DimensionUtils.dpToPx(1),
                DimensionUtils.dpToPx(9))
        //悬浮按钮布局
        findViewById<FrameLayout>(R.id.floatingLayout).setRoundedGradientBackground(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                        ResourcesUtil.getColor(R.color.common_red_FF1637),
                        ResourcesUtil.getColor(R.color.common_red_FF7200)
                ),
                floatArrayOf(
                        0F, 0F, DimensionUtils.dpToPxFloat(18f), DimensionUtils.dpToPxFloat(18f),
                        DimensionUtils.dpToPxFloat(18f), DimensionUtils.dpToPxFloat(18f), 0F, 0F)
        )


    }

    /**
     * Restyling happens only when the bar's drawable is a LayerDrawable; otherwise the default
     * style from the layout stays in place.
     */
    private fun setupProgressBar() {
        //自定义进度条样式
        findViewById<ProgressBar>(R.id.progressBar).apply {
            progressDrawable?.let {
                if (it is LayerDrawable) {
                    val archDrawable = createSolidDrawable(
                            ResourcesUtil.getColor(R.color.common_orange_ff5),
                            DimensionUtils.dpToPx(2)
                    )
                    // A LEFT-gravity horizontal ClipDrawable shows a share of the orange fill that
                    // grows from the left edge. The share follows the drawable level, which
                    // ProgressBar sets from progress.
                    val clipDrawable = ClipDrawable(archDrawable, android.view.Gravity.LEFT, ClipDrawable.HORIZONTAL)

                    // Layers are swapped by their standard background and progress ids, so the
                    // layer order in the existing drawable is kept.
                    it.setDrawableByLayerId(
                        android.R.id.background, createSolidDrawable(
                            ResourcesUtil.getColor(R.color.common_orange_ff5_20),
                            DimensionUtils.dpToPx(2)
                        )
                    )
                    it.setDrawableByLayerId(android.R.id.progress, clipDrawable)
                }
            }
        }
    }

    /**
     * Called on every non-null LiveData value and from refresh(); all visibility and text state is
     * recomputed from the entity each time.
     */
    private fun bindTaskInfo(taskInfo: CashReadProgressEntity) {
        // An unparseable progress string falls back to 0, so the bar and label offset then start
        // at the left edge.
        val progress = taskInfo.progress.toFloatOrNull() ?: 0f


        // The fraction is dropped before scaling: "37.5" parses to 37.5, toInt gives 37, and the
        // bar gets 370.
        findViewById<ProgressBar>(R.id.progressBar).progress = (progress.toInt() * 10)
        // The label shows the raw progress string rather than the parsed value, so it can differ
        // from the bar when parsing fails.
        findViewById<TextView>(R.id.progressValueText).text = "已读${taskInfo.progress}%"

        //更新进度文本位置
        val progressTextLp = findViewById<TextView>(R.id.progressValueText).layoutParams as ConstraintLayout.LayoutParams
        // The offset is computed against a fixed 132dp width rather than the measured bar width.
        // At 50% the label starts 66dp in.
        val containerWidth = DimensionUtils.dpToPx(132)
        //progressbar 左边到剪切中间点的宽度
        var l = (containerWidth.toFloat() * (progress / 100F)).toInt()
        //progressText 的实际宽度
        val textWidth = findViewById<TextView>(R.id.progressValueText).paint.measureText(findViewById<TextView>(R.id.progressValueText).text.toString()) + findViewById<TextView>(R.id.progressValueText).paddingLeft + findViewById<TextView>(R.id.progressValueText).paddingRight
        //如果进度的总位置+进度文本总宽度大于整个容器宽度的
        if (l + textWidth > containerWidth) {
            // Clamps the label so its right edge lines up with the container. At 90% the start is
            // 118.8dp; with a 60dp label that overflows, so the margin becomes 72dp. A label wider
            // than 132dp would give a negative margin.
            l = containerWidth - textWidth.toInt()
        }
        progressTextLp.leftMargin = l
        //可提现的红包
        var firstRedPacketIndex = -1
        //下一个待完成的红包
        var secondRedPacketIndex = -1
        val configs = taskInfo.configs
        if (configs != null) {
            // Scans in list order and stops at whichever comes first: a claimable config (status
            // 1) or a pending one (status 0). A pending config placed before a claimable one hides
            // the claimable one. Configs with other statuses are skipped.
            for (config in configs) {
                if (config.progressStatus == 1) {
                    firstRedPacketIndex = configs.indexOf(config)
                    break
                }
                if (config.progressStatus == 0) {
                    secondRedPacketIndex = configs.indexOf(config)
                    break
                }
            }
        }
        // The no-packet branch below sets floatingLayout to GONE. This step turns it back to
        // INVISIBLE so the visibility checks in showContent and showFloatingLayout work again once
        // a packet appears.
        if (findViewById<View>(R.id.floatingLayout).visibility == View.GONE) {
            findViewById<View>(R.id.floatingLayout).visibility = View.INVISIBLE
        }
        if (firstRedPacketIndex != -1) {
            // The !! cannot fail here, because an index other than -1 is only set when configs was
            // non-null.
            val redPacketInfo = taskInfo.configs!![firstRedPacketIndex]
            //可提现金额
            val amount = redPacketInfo.showDraw
            findViewById<TextView>(R.id.tipText2).text = "$amount" + "元可提现"

            findViewById<TextView>(R.id.titleText).text = "您可领取当前红包"
            findViewById<LinearLayout>(R.id.tipLayout).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tipText2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.readBookText).visibility = View.GONE
            findViewById<TextView>(R.id.withdrawText).visibility = View.VISIBLE
            //添加缩放动画提示可提现
            val glimmerAnim = AnimationUtils.loadAnimation(context, R.anim.common_scale_anim)

            // Each bind loads a fresh scale animation and assigns it, replacing any earlier one on
            // withdrawText.
            findViewById<TextView>(R.id.withdrawText).animation = glimmerAnim
            findViewById<TextView>(R.id.floatingText).text = "去提现"
        } else {
            if (secondRedPacketIndex != -1) {
                val redPacketInfo = taskInfo.configs!![secondRedPacketIndex]
                //距离下一个红包还差的进度
                val lessAmount = redPacketInfo.needProgress - (taskInfo.progress.toFloatOrNull() ?: 0f)
                // The fixed prefix is nine characters long, so index 9 passed below is where the
                // formatted number begins. The "%" is appended after text is built, so text.length
                // does not count it.
                val text = "距离下一次红包还差" + String.format("%.2f", lessAmount)
                //设置标题文本样式
                SpannableStringUtil.fileName(
                        findViewById<TextView>(R.id.titleText), "$text" + "%", 2,
                        ResourcesUtil.getColor(R.color.common_orange_ff5), 9, text.length - 8
                )

                findViewById<TextView>(R.id.tipText).text = "${redPacketInfo.showDraw}元等你提现"
                findViewById<LinearLayout>(R.id.tipLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tipText2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.readBookText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.withdrawText).visibility = View.GONE

                // Stops the withdraw scale animation left over from an earlier bind in withdraw
                // mode.
                findViewById<TextView>(R.id.withdrawText).clearAnimation()

                val shakeAnim = AnimationUtils.loadAnimation(context, R.anim.common_shake_anim)

                findViewById<ImageView>(R.id.redpacketIcon).animation = shakeAnim
                findViewById<TextView>(R.id.floatingText).text = "去阅读"
            } else {
                findViewById<TextView>(R.id.titleText).text = ""
                findViewById<LinearLayout>(R.id.tipLayout).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tipText2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.readBookText).visibility = View.GONE
                findViewById<TextView>(R.id.withdrawText).visibility = View.GONE
                // With no packet left, the floating entry is hidden too and the panel is shown.
                // Only the progress bar and label remain.
                findViewById<View>(R.id.contentLayout).clearAnimation()
                // Forces the panel visible even if it was folded, since the floating button it
                // would unfold from is hidden.
                findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.floatingLayout).clearAnimation()
                findViewById<FrameLayout>(R.id.floatingLayout).visibility = View.GONE
                findViewById<TextView>(R.id.withdrawText).clearAnimation()
            }
        }

        //监听阅读按钮
        findViewById<TextView>(R.id.readBookText).onClick {
            // The click is reported before navigating, so it is counted even when navigation
            // cannot happen. These listeners are registered again on every bind.
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_BOTTOM_GO_READ_BOOK, ButtonBehavior.CLICK))
            // Navigation uses the user info's book id and last-read chapter. When that value is
            // null, or no IBookCityService is registered, the click does nothing after reporting.
            val bookList = WelfarePresenter.userInfoLiveData.value
            //跳转阅读时传入书籍及章节信息
            bookList?.let {
                RouteInitializer.getService(IBookCityService::class.java)?.toBookCityDetail(it.id, it.readChapterId, it.readChapterNo)?.navigate(context)
            }

        }
        //监听提现按钮
        findViewById<TextView>(R.id.withdrawText).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_BOTTOM_GO_WITHDRAW, ButtonBehavior.CLICK))
            // Opens the wallet through the routed service; if none is registered, only the event
            // is reported.
            RouteInitializer.getService(IWalletService::class.java)?.toWallet(context)
        }

        // Tapping the folded button unfolds the panel.
        findViewById<FrameLayout>(R.id.floatingLayout).onClick {
            showContent()
        }

        // The collapse icon folds the panel into the floating button and sets isExpanded.
        findViewById<ImageView>(R.id.unpackIcon).onClick {
            showFloatingLayout()
            isExpanded = true
        }
    }

    /** Binds the cash-book progress again from the presenter's latest value. */
    fun refresh() {
        // Does nothing while the LiveData holds no value.
        WelfarePresenter.signRecordLiveData.value?.let { bindTaskInfo(it) }
    }

    /** Folds the panel into the floating button, as the collapse icon does; WelfareActivity calls it on an upward swipe. */
    fun setExpanded() {
        showFloatingLayout()
        isExpanded = true
    }

    fun showContent() {
        // Returns early when the content state is already showing, so repeated calls do not
        // restart the slide.
        if (findViewById<View>(R.id.contentLayout).visibility == View.VISIBLE &&
                findViewById<View>(R.id.floatingLayout).visibility == View.INVISIBLE) return
        // Pending slides are cleared first so the new visibility takes effect at once and an old
        // end callback cannot interrupt the new animation.
        findViewById<ViewGroup>(R.id.contentLayout).clearAnimation()
        findViewById<ViewGroup>(R.id.floatingLayout).clearAnimation()
        findViewById<ViewGroup>(R.id.contentLayout).visibility = View.VISIBLE
        findViewById<ViewGroup>(R.id.floatingLayout).visibility = View.INVISIBLE
        //展示中布局,隐藏底布局
        animateSlide(findViewById<View>(R.id.contentLayout), 500, true)
        // The floating button is already INVISIBLE, but a view with a running animation is still
        // drawn, so it visibly slides out over 300ms while the panel slides in over 500ms.
        animateSlide(findViewById<View>(R.id.floatingLayout), 300, false)
    }

    /**
     * Mirrors showContent: the panel slides out to the left and the floating button slides in.
     */
    fun showFloatingLayout(isNeedAnim: Boolean = true) {
        if (findViewById<View>(R.id.contentLayout).visibility == View.INVISIBLE &&
                findViewById<View>(R.id.floatingLayout).visibility == View.VISIBLE) return
        findViewById<ViewGroup>(R.id.contentLayout).clearAnimation()
        findViewById<ViewGroup>(R.id.floatingLayout).clearAnimation()
        findViewById<ViewGroup>(R.id.contentLayout).visibility = View.INVISIBLE
        findViewById<ViewGroup>(R.id.floatingLayout).visibility = View.VISIBLE
        // With isNeedAnim false, the swap happens instantly through visibility alone.
        if (isNeedAnim) {

            animateSlide(findViewById<View>(R.id.contentLayout), 500, false)
            //展示底布局
            animateSlide(findViewById<View>(R.id.floatingLayout), 300, true)
        }
    }

    /**
     * Slides a view horizontally by one parent width. Showing moves it from one width to the left
     * (-1) to its own place (0); hiding moves it from 0 to -1.
     */
    private fun animateSlide(targetView: View, dur: Long, isShown: Boolean) {
        val distance = when {
            isShown -> -1f
            else -> 0f
        }

        val distance1 = when {
            isShown -> 0f
            else -> -1f
        }
        val slideAnim = TranslateAnimation(Animation.RELATIVE_TO_PARENT, distance,
                Animation.RELATIVE_TO_PARENT, distance1,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = dur
            // fillAfter holds the end position until the end listener clears the animation, after
            // which the view's visibility alone decides what is drawn.
            fillAfter = true
            setAnimationListener(object :Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // Clearing the animation at the end also lets an INVISIBLE view stop being
                    // drawn.
                    targetView.clearAnimation()
                }
            })
        }
        // startAnimation replaces any animation still set on the view.
        targetView.startAnimation(slideAnim)
    }
}
