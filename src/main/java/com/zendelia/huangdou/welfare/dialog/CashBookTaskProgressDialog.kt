/*
 * Shows a centered ad dialog that cannot be cancelled by back or outside taps. It reports how much
 * withdrawal progress was just added, then either offers another rewarded video or sends the user
 * to read. A caller passes the starting progress, the added percent and the number of ads watched
 * through setData before the dialog is shown, because initView and initEvents both read those
 * fields. initView builds the highlighted title, a three-layer progress bar and a label placed
 * over the added segment, and picks the button text. initEvents branches on the same watchCount <
 * 3 test, so the label and the action agree, and both paths report button events through
 * EventReporter.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * The base class supplies the dialog shell; the overrides below set the layout, top icon, gravity,
 * a zero countdown and no cancel on back or outside touch.
 */
class CashBookTaskProgressDialog : BaseAdDialog() {
    /**
     * Progress already earned, in percent of the bar width; 30 fills the first 30% from the left.
     */
    private var baseProgress = 0f
    /**
     * Percent just awarded; it is shown as text and also multiplied by 12 to size the added bar
     * segment in the same percent units as baseProgress.
     */
    private var percent = 0f
    /**
     * Ads watched so far, copied from setData's advNum; at 3 or more the button switches from
     * another video to reading.
     */
    private var watchCount = 0
    override fun initEvents() {
        super.initEvents()
        val readText = requireView().findViewById<TextView>(R.id.readText)
        readText.onClick {
            // Fewer than 3 ads watched: offer another video, otherwise open the book to read
            if (watchCount < 3) {
                // The dialog stays open until the ad callback delivers its uuid. Only then is the
                // award requested with that uuid and the dialog dismissed.
                WelfarePresenter.loadAdAndAction(
                    getSafeActivity(),
                    AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD
                ) { uuid: String ->
                    WelfarePresenter.getCashBookTaskAward(getSafeActivity(), uuid)
                    dismissSafely()
                }
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_ADD_READ_PROGRESS_AGAIN_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            } else {
                // If the user info value is null, nothing is opened, but the click is still
                // reported and the dialog is still closed.
                val bookInfo = WelfarePresenter.userInfoLiveData.value
                bookInfo?.let {
                    // Every call in this chain is null-safe, so a missing service or route skips
                    // navigation without an error.
                    RouteInitializer.getService(
                        IBookCityService::class.java
                    )?.toBookCityDetail(
                        it.id,
                        it.readChapterId,
                        it.readChapterNo
                    )?.navigate(getSafeActivity())
                }
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_WELFARE_ADD_READ_PROGRESS_DIALOG_CLICK_READ,
                        ButtonBehavior.CLICK
                    )
                )
                dismissSafely()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A Float is printed with a decimal point, so percent 2 reads as 2.0 here and in
        // valueText.
        val title = "恭喜获得 $percent% 提现进度奖励"
        val builder = SpannableStringUtil.Builder()
        // Index 5 is where the number starts, after the four-character greeting and its space. The
        // second argument is the number's text length plus one for the % sign, which is 4 for 2.0.
        builder.addSpan(title, 5, percent.toString().length + 1)
        // 1: text size, 2: text color
        builder.setAttr(
            1,
            DimensionUtils.dpToPx(25)
        )
        builder.setAttr(
            2,
            ResourcesUtil.getColor(R.color.common_red_FF1E33)
        )
        builder.applyTo(requireView().findViewById<TextView>(R.id.titleText))
        val valueText = requireView().findViewById<TextView>(R.id.valueText)
        valueText.text = "已加速${percent}%"

        val drawables = arrayOfNulls<Drawable>(3)
        val round = DimensionUtils.dpToPxFloat(5f)
        // Full bar width in pixels, the screen width minus 160dp; every inset below is a fraction
        // of it.
        val width = ScreenUtils.getScreenWidth() - DimensionUtils.dpToPx(160)
        val textWidth = DimensionUtils.dpToPx(9) //文字的宽度
        // With percent 2 the added segment spans 24 percent units of the bar.
        val currentProgressWidth = percent * 12
        /** 背景  **/
        drawables[0] = DrawableUtils.createSolidDrawable(
            ResourcesUtil.getColor(R.color.common_gray_A2_20),
            round.toInt()
        )
        /** 起始进度  **/
        drawables[1] = DrawableUtils.createRoundedColorDrawable(
            ResourcesUtil.getColor(R.color.common_red_FFDCCC),
            floatArrayOf(round, round, 0f, 0f, 0f, 0f, round, round)
        )

        // The right inset hides everything past baseProgress percent. With width 1000 and
        // baseProgress 30 it is 700, so the first 300px stay visible.
        drawables[1] = InsetDrawable(drawables[1], 0, 0, width - (width * baseProgress / 100f).toInt(), 0)
        /** 增加的  **/
        drawables[2] = DrawableUtils.createRoundedGradientDrawable(
            0,
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_red_FF7200),
                ResourcesUtil.getColor(R.color.common_red_FF1637)
            ),
            0,
            0,
            floatArrayOf(0f, 0f, round, round, round, round, 0f, 0f)
        )
        // The left inset starts the added segment where the base segment ends. With width 1000,
        // baseProgress 30 and currentProgressWidth 24, the right inset is 460.
        drawables[2] = InsetDrawable(
            drawables[2],
            (width * baseProgress / 100f).toInt(),
            0,
            width - (width * (baseProgress + currentProgressWidth) / 100f).toInt(),
            0
        )
        // LayerDrawable draws in array order: the gray track is at the bottom and the added
        // gradient segment is drawn last, on top.
        requireView().findViewById<View>(R.id.progressView).background =
            LayerDrawable(drawables)
        // Centers the label on the added segment, then shifts it 13dp to the right. With width
        // 1000, baseProgress 30 and currentProgressWidth 24 this gives 420px plus 13dp.
        val start = (width * (baseProgress + (currentProgressWidth / 2)) / 100f).toInt() + DimensionUtils.dpToPx(
            13
        )
        // The label's left margin is never set below 15dp, even when both progress values are near
        // zero.
        val fix = if (start < DimensionUtils.dpToPx(15)) {
            DimensionUtils.dpToPx(15)
        } else {
            start
        }
        (requireView().findViewById<TextView>(R.id.valueText).layoutParams as LinearLayout.LayoutParams).leftMargin =
            fix
        val readText = requireView().findViewById<TextView>(R.id.readText)
        DrawableUtils.setRadiusBackground(
            readText,
            ResourcesUtil.getColor(R.color.common_yellow),
            DimensionUtils.dpToPx(20)
        )
        // Uses the same threshold as the click handler in initEvents, so the text matches the
        // action the click takes.
        if (watchCount < 3) {
            readText.text = "再看一次加进度"
        } else {
            readText.text = "去阅读加速"
        }
        // Reported each time the view is built, as a visit to this dialog.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WELFARE_ADD_READ_PROGRESS_DIALOG,
                ButtonBehavior.VISIT
            )
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_cash_book_task_add_progress_layout
    }

    override fun getTopIconRes(): Int {
        return R.drawable.welfare_cash_book_add_progress_icon
    }

    /**
     * A zero countdown; together with the two false overrides below, the dialog is closed through
     * dismissSafely in the click handler.
     */
    override fun getCountdown(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * Call this before the dialog's view is created. It only stores the values, so calling it
     * later does not redraw anything.
     */
    fun setData(baseProgress: Float, percent: Float, advNum: Int) {
        this.baseProgress = baseProgress
        this.percent = percent
        this.watchCount = advNum
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
