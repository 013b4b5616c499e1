/*
 * Shows the daily sign-in result as a fragment dialog: a headline for the chosen day's award, a
 * two-row strip of sign-in days, a claim button, a close button and a calendar-reminder toggle.
 * Data arrives through the second constructor. initView picks the day (index, or currentDay - 1
 * when index is negative) and dismisses at once when that day is out of range. Otherwise it fills
 * every view, binds the claim click and builds the day strip through initSignDays. Views are
 * looked up through findViewCached, whose map is cleared when the view is destroyed, and every
 * close path ends in dismissSafely.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.DayIndexParam
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.AwardEntity
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.SignSuccessContainerActivity
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.glide.GlideApp
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * 签到成功新UI页面
 */
class SignSuccessNewDialog : BaseViewFragment {
    /**
     * Sign state read by initView, initSignDays and the click handler; when the no-arg constructor
     * is used this default instance is kept as is.
     */
    private var signInfo = SingEntity()
    /**
     * Zero-based award index to show; any negative value means fall back to signInfo.currentDay -
     * 1, by the same rule in initView and setButtonClickListener.
     */
    private var index = -1
    /**
     * Gate for onCloseCallback: when false, dismissSafely closes without invoking it even if a
     * callback was given.
     */
    private var callbackEnabled = false
    private var onCloseCallback: (() -> Unit)? = null

    /**
     * No-arg constructor, as the fragment framework needs for re-creation; all fields keep their
     * defaults here.
     */
    constructor() : super()

    /**
     * Only way to supply data: the four values are stored in fields, not in the fragment
     * arguments.
     */
    constructor(
        signInfo: SingEntity,
        callbackEnabled: Boolean,
        onClose: (() -> Unit)?,
        index: Int,
    ) : this() {
        this.signInfo = signInfo
        this.index = index
        this.callbackEnabled = callbackEnabled
        this.onCloseCallback = onClose
    }

    override fun getLayoutId() = R.layout.welfare_dialog_sign_success_layout

    /**
     * Clears the view cache once the view hierarchy is torn down, so a later view never gets
     * references to the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }

    /**
     * Outside touches do not close the dialog; the delayed close icon, which goes through the
     * interceptor, and the claim button are the ways out.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    /************************** interceptor start ********************************/
    private fun showSignInterceptor() {
        // Interception needs a MyBaseActivity host; in any other host the dialog just closes.
        val activity = getSafeActivity()
        if (activity is MyBaseActivity) {
            // Service is looked up at click time; when none is registered nothing happens and the
            // dialog stays open.
            val nativeadService = RouteInitializer.getService(INativeadService::class.java)
            if (nativeadService != null) {
                nativeadService.showInterceptAd(
                    activity,
                    PageForm.SIGN_SUCCESS,
                    InterceptEvent.BACK,
                    InterceptTerm.DAYLY_SIGN
                ) {
                    // Dismissal is left to the callback handed to showInterceptAd.
                    dismissSafely()
                }
            }
        } else {
            dismissSafely()
        }
    }
    /************************** interceptor end ********************************/

    private fun getTipText(): String {
        // Choice between the two tip strings depends only on whether UserPrefs.likes is zero. The
        // same text is passed to CalendarUtils.addEvent and deleteEvents, so the two calls use one
        // text only while likes stays on the same side of zero.
        return if (UserPrefs.likes == 0) {
            ResourcesUtil.getString2(R.string.welfare_every_day_sign_tips1)
        } else {
            ResourcesUtil.getString2(R.string.welfare_every_day_sign_tips2)
        }
    }

    private fun addRemindToCalendar() {
        // Removes events under the same text first, without a toast, so turning the reminder on
        // repeatedly does not stack duplicate events.
        cancelRemind(false)
        val dayStartTime = DateUtils.startOfDay(System.currentTimeMillis())  //一天的开始时间
        // 34,200,000 ms is 9.5 hours after the day start from startOfDay; it is today's time even
        // when that moment has already passed.
        val reminderTime = dayStartTime + 34200000L  //设置九点半是提醒的时候
        // The boolean result decides which toast shows and whether
        // WelfarePresenter.updateRemindSetting is called.
        val addResult = CalendarUtils.addEvent(getSafeActivity(), getTipText(), "", reminderTime)
        if (addResult) {
            WelfarePresenter.updateRemindSetting(getSafeActivity(), "OPEN_SIGN_REMIND", true)
            ToastUtil.showCustom("签到提醒添加成功")
        } else {
            ToastUtil.showCustom("签到提醒添加失败")
        }
    }

    /**
     * Builds one item view per award and splits them into two rows: indices 0-3 go to dayLayout,
     * the rest to dayLayout2. Needs the view to exist, since findViewCached results are used with
     * !! and casts.
     */
    private fun initSignDays() {   //初始化底下那个小表
        val radius = DimensionUtils.dpToPx(3).toFloat() //角的半径
        val highlightColor = Color.parseColor("#FF5800")
        val normalColor = Color.parseColor("#FFE2B4")
        // Number of days counted as done; today counts only once signed. Example: currentDay 3
        // gives 3 when signed and 2 when not, and indices below this value get the highlight
        // color.
        val dayStatus =
            if (signInfo.sign) signInfo.currentDay else signInfo.currentDay - 1
        // Connector and vertical line turn highlight only when more than four days are done, that
        // is once an item of the second row (index 4 and up) is done.
        val lineColor = if (dayStatus > 4) highlightColor else normalColor  //根据不同的日期显示
        findViewCached(R.id.gapLine)!!.setBackgroundColor(lineColor)
        DrawableUtils.setRadiusBackground(findViewCached(R.id.verticalLineView)!!, lineColor, radius.toInt()) //给日历竖线着色
        // Ensures only the first qualifying later day gets the bouncing extra-text label.
        var isShowFirstCashReward = false
        for ((dayIndex, awardEntity) in signInfo.awards.withIndex()) {
            val bgColor = if (dayIndex < dayStatus) highlightColor else normalColor
            val item = View.inflate(getSafeActivity(), R.layout.welfare_sign_dialog_item_day_layout, null)
            // awardType 2 shows the 元 suffix; every other type shows the bare number.
            if (awardEntity.awardType == 2) {
                item.findViewById<TextView>(R.id.valueText).text = "${awardEntity.showAward}元"
            } else {
                item.findViewById<TextView>(R.id.valueText).text = "${awardEntity.showAward}"
            }
            // Cash styling applies to type 2 awards and, in the first round, also to indices 2 and
            // 6 (third and seventh day) whatever their type. Done days use the disabled icon.
            if (awardEntity.awardType == 2 || (signInfo.isFirstSignRound && (dayIndex == 2 || dayIndex == 6))) {
                if (dayIndex < dayStatus) {
                    item.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_sign_cash_award_disable_icon)  //那个钞票的改变
                } else {
                    item.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_sign_cash_award_enable_icon)
                }
                // -1 is ConstraintLayout.LayoutParams.UNSET, dropping the top constraint so the
                // text sits by its 3dp bottom margin. Changed before addView, so the new params
                // are used when the item is first laid out.
                item.findViewById<TextView>(R.id.valueText).apply {
                    textSize = 12f
                    setTextColor(Color.WHITE)
                    (layoutParams as ConstraintLayout.LayoutParams).topToTop = -1
                    (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DimensionUtils.dpToPx(3)
                }
            } else {
                if (dayIndex < dayStatus) {
                    item.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_sign_coin_disable_icon)
                } else {
                    item.findViewById<ImageView>(R.id.awardIcon).setImageResource(R.drawable.welfare_sign_coin_enable_icon)
                }
            }
            // Three status cases by position against dayStatus. Example with currentDay 3 and
            // signed (dayStatus 3): indices 0 and 1 take this past-day branch, index 2 the 已签
            // branch, indices 3 and up the plain branch.
            if (dayIndex < dayStatus - 1) {
                // isRetroactive == 1 marks a day signed later; it keeps full opacity and gets an
                // orange bordered 补签 label instead of the faded day number.
                if (awardEntity.isRetroactive == 1) {
                    item.findViewById<TextView>(R.id.statusText).apply {  //某天补签
                        text = "补签"
                        setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                        DrawableUtils.setBorderedBackground(this, 0, ResourcesUtil.getColor(R.color.common_orange_ff5), DimensionUtils.dpToPx(1), DimensionUtils.dpToPx(8))
                    }
                } else {
                    item.findViewById<TextView>(R.id.statusText).apply {
                        alpha = 0.5f
                    }
                    item.findViewById<ImageView>(R.id.awardIcon).apply {
                        alpha = 0.5f
                    }
                    item.findViewById<TextView>(R.id.statusText).apply {
                        text = "${dayIndex + 1}天"
                        setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                    }
                }
                // Past and signed-today cases fill the dot white; the plain case leaves the dot as
                // the layout defines it.
                DrawableUtils.setSolidShapeBackground(item.findViewById<View>(R.id.dotView), GradientDrawable.OVAL, Color.WHITE, 0)
            } else if (dayIndex == dayStatus - 1 && signInfo.sign) {
                // Reached only when today is signed, so dayStatus - 1 is today's index (currentDay
                // - 1).
                item.findViewById<TextView>(R.id.statusText).apply {
                    alpha = 0.5f
                }
                item.findViewById<ImageView>(R.id.awardIcon).apply {
                    alpha = 0.5f
                }
                item.findViewById<TextView>(R.id.statusText).apply {
                    text = "已签"
                    setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))  //把颜色改成橙色
                }
                DrawableUtils.setSolidShapeBackground(item.findViewById<View>(R.id.dotView), GradientDrawable.OVAL, Color.WHITE, 0)
            } else {
                // Covers every index from dayStatus on when today is signed, and from dayStatus -
                // 1 on when it is not.
                item.findViewById<TextView>(R.id.statusText).apply {
                    text = "${dayIndex + 1}天"
                    setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
                }
            }
            // Extra text is hidden for done days or when it is empty; INVISIBLE keeps the label's
            // space, and the bottom bar is then fixed at 51dp.
            if (TextUtils.isEmpty(awardEntity.extraText) || dayIndex < dayStatus) {
                item.findViewById<TextView>(R.id.cashValueText).apply {
                    text = " "
                    setBackgroundColor(Color.TRANSPARENT)
                    visibility = View.INVISIBLE
                }
                item.findViewById<View>(R.id.bottomLine).apply {
                    (layoutParams as ConstraintLayout.LayoutParams).width = DimensionUtils.dpToPx(51)
                }
            }
            // Eight radii set in pairs (0,1,6,7 and 2-5). The same array is reused for bottomLine
            // below, so bottomLine gets the corners set here plus any from the current-day step.
            val roundArray: FloatArray =
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            // The first and last items round entries 0,1,6,7 of the track background; index 3, the
            // end of the first row, rounds entries 2-5.
            if (dayIndex == 0 || dayIndex == signInfo.totalDay - 1) {
                roundArray[0] = radius
                roundArray[1] = radius
                roundArray[6] = radius
                roundArray[7] = radius
                DrawableUtils.setRoundedSolidBackground(item.findViewById<View>(R.id.bottomLineBgView), normalColor, roundArray)
            } else if (dayIndex == 3) {
                roundArray[2] = radius
                roundArray[3] = radius
                roundArray[4] = radius
                roundArray[5] = radius
                DrawableUtils.setRoundedSolidBackground(item.findViewById<View>(R.id.bottomLineBgView), normalColor, roundArray)
            }

            // The last done item rounds one more side of its highlight. Example: dayIndex 1 with
            // dayStatus 2 gets 2-5; dayIndex 0 with dayStatus 1 gets 0,1,6,7 above and 2-5 here,
            // so all eight. Index 3 and the last index are skipped because the step above already
            // set that side for them.
            if (dayIndex == dayStatus - 1) {
                if (dayIndex < 3) {
                    roundArray[2] = radius
                    roundArray[3] = radius
                    roundArray[4] = radius
                    roundArray[5] = radius
                } else if (dayIndex > 3 && dayIndex < signInfo.totalDay - 1) {
                    roundArray[0] = radius
                    roundArray[1] = radius
                    roundArray[6] = radius
                    roundArray[7] = radius
                }
            }
            // Bar color is the per-day highlight or normal color chosen at the top of the loop.
            DrawableUtils.setRoundedSolidBackground(item.findViewById<View>(R.id.bottomLine), bgColor, roundArray)
            if (dayIndex < 4) {
                (findViewCached(R.id.dayLayout) as LinearLayout).addView(item)
            } else {
                (findViewCached(R.id.dayLayout2) as LinearLayout).addView(item)
            }
            // dayIndex >= currentDay means an index after today's (today is currentDay - 1).
            // Example: currentDay 3 makes index 3 the earliest candidate; its label is visible
            // because such indices are never below dayStatus.
            if (!isShowFirstCashReward && dayIndex >= signInfo.currentDay && !TextUtils.isEmpty(awardEntity.extraText)) { //显示第一笔红包
                startBlinkAnimation(item.findViewById<View>(R.id.cashValueText))
                isShowFirstCashReward = true
            }

        }
    }

    /**
     * Called once from initView after the day index was range-checked there by the same rule, so
     * awards[day] in both branches below is in range.
     */
    private fun setButtonClickListener(awardEntity: AwardEntity) {
        val buttonImageView = findViewCached(R.id.buttonImage) as ImageView //点我领红包的那个图层
        buttonImageView.onClick {
            // Click is reported with currentDay before any branch, so every tap is counted.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WELFARE_SIGN_SUCCESS_BOTTOM_BUTTON,
                    ButtonBehavior.CLICK
                ).apply {
                    addParam(
                        DayIndexParam(
                            signInfo.currentDay
                        )
                    )
                }
            )
            // Video-award days only close; their button label reads 好的.
            if (awardEntity.isVideoAward) {
                dismissSafely()
                return@onClick
            }
            // First round with extra text: the sign is reported with the current time as a string
            // in the second argument, and only in its callback is the award click handled and the
            // dialog closed.
            if (signInfo.isFirstSignRound && !TextUtils.isEmpty(awardEntity.extraText)) {
                var day = signInfo.currentDay - 1
                if (index >= 0) {
                    day = index
                }
                if (day >= 0 && day < signInfo.awards.size) {
                    WelfarePresenter
                        .loadUserSign(getSafeActivity(), System.currentTimeMillis().toString(), signInfo.awards[day].taskId, day + 1, signInfo.awards[day].isRetroactive == 1) {
                            WelfarePresenter.handleAwardClick(getSafeActivity(), awardEntity)
                            dismissSafely()
                        }
                } else {
                    dismissSafely()
                }
                return@onClick
            }
            // Other cases go through the ad flow: the first lambda closes the dialog, the trailing
            // one gets an ad id and passes it where the branch above passes a timestamp.
            WelfarePresenter
                .loadAdAndAction(getSafeActivity(), AdSense.SIGN_SUCCESS_DIALOG_VIDEO_AD, {
                    dismissSafely()
                }) { adId ->
                    var day = signInfo.currentDay - 1
                    if (index >= 0) {
                        day = index
                    }
                    //上报签到信息
                    WelfarePresenter.loadUserSign(
                        getSafeActivity(), adId,
                        signInfo.awards[day].taskId,
                        day + 1, signInfo.awards[day].isRetroactive == 1
                    )
                }
        }
    }

    /**
     * Moves the view up by 8dp and back forever; REVERSE mode turns each leg around.
     */
    private fun startBlinkAnimation(rewardView: View) {
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            0f,
            -DimensionUtils.dpToPx(8).toFloat()
        )
        translateAnimation.duration = 250
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.repeatMode = Animation.REVERSE
        // Counts legs locally, starting at 1 and rising on each repeat. When it reaches a multiple
        // of 6 (the 5th, 11th, 17th repeat) the next leg runs 500ms with deceleration; all others
        // go back to 250ms linear.
        var mRepeatCount = 1
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {
                mRepeatCount += 1
                if (mRepeatCount % 6 == 0) {
                    translateAnimation.duration = 500
                    translateAnimation.interpolator = DecelerateInterpolator()
                } else {
                    translateAnimation.duration = 250
                    translateAnimation.interpolator = LinearInterpolator()
                }
            }
        })
        rewardView.startAnimation(translateAnimation)
    }

    /**
     * Deletes by the same tip text used when adding; the toast shows only when the user turns the
     * reminder off, not on the silent cleanup from addRemindToCalendar.
     */
    private fun cancelRemind(isShowToast: Boolean) {
        CalendarUtils.deleteEvents(getSafeActivity(), getTipText())
        if (isShowToast) {
            ToastUtil.showCustom("签到提醒已关闭")
        }
    }

    /**
     * Every close path ends here. The callback runs first, only when callbackEnabled; a
     * SignSuccessContainerActivity host is then finished instead of dismissing the fragment alone.
     */
    override fun dismissSafely() {
        if (callbackEnabled) {
            onCloseCallback?.invoke()
        }
        if (getSafeActivity() is SignSuccessContainerActivity) {
            (getSafeActivity() as SignSuccessContainerActivity).finish()
        } else {
            super.dismissSafely()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Same rule as the click handler: index when non-negative, else currentDay - 1. Example:
        // index -1 and currentDay 3 give award 2.
        var day = index
        if (day < 0) {
            day = signInfo.currentDay - 1
        }
        // An out-of-range day, empty awards included, skips all setup and closes right away in the
        // else at the end.
        if (day >= 0 && day < signInfo.awards.size) {
            val awardEntity = signInfo.awards[day]
            // Headline by awardType: 2 is cash, 1 is coins, any other value gets the plain text.
            if (awardEntity.awardType == 2) {
                findViewCached(R.id.resultText).apply {
                    (this as TextView).text = "签到成功 +${awardEntity.showAward}元红包"
                }
            } else if (awardEntity.awardType == 1) {
                findViewCached(R.id.resultText).apply {
                    (this as TextView).text = "签到成功 +${awardEntity.showAward}金币"
                }
            } else {
                findViewCached(R.id.resultText).apply {
                    (this as TextView).text = "签到成功"
                }
            }

            // First round shows the loss warning, whose unit is coins only for titleAwardType 1;
            // otherwise INVISIBLE keeps its space.
            if (signInfo.isFirstSignRound) {
                findViewCached(R.id.tipText).apply {
                    (this as TextView).text =
                        "避免因为漏签损失${signInfo.titleAward}${if (signInfo.titleAwardType == 1) "金币" else "现金红包"}"
                }
            } else {
                findViewCached(R.id.tipText).apply {
                    (this as TextView).visibility = View.INVISIBLE
                }
            }
            DrawableUtils.setRadiusBackground(
                findViewCached(R.id.signLayout) as RelativeLayout,
                Color.WHITE,
                DimensionUtils.dpToPx(10)
            )
            DrawableUtils.setRadiusBackground(
                findViewCached(R.id.remindLayout) as LinearLayout,
                Color.parseColor("#FFD475"),
                DimensionUtils.dpToPx(15)
            )
            Logger.json("current==${signInfo.currentDay}", false)
            // Video awards show a plain confirm label and never load windowImage; others show the
            // amount and may swap the button image.
            if (awardEntity.isVideoAward) {
                findViewCached(R.id.openRedPacketText).apply {
                    (this as TextView).text = "好的"
                }
            } else {
                if (awardEntity.awardType == 2) { // 现金签到
                    findViewCached(R.id.openRedPacketText).apply {
                        (this as TextView).text = "点我领${awardEntity.showAward}元红包"
                    }
                } else {
                    findViewCached(R.id.openRedPacketText).apply {
                        (this as TextView).text = "点我领${awardEntity.showAward}金币"
                    }
                }
                // Relative paths get the static base URL prefix, and the full URL is written back
                // into signInfo.windowImage, so a later pass does not prefix it again.
                if (!TextUtils.isEmpty(signInfo.windowImage)) {
                    //更换背景图片
                    if (!signInfo.windowImage.startsWith("http")) {
                        signInfo.windowImage =
                            BannerApi.UrlConfig.staticBaseUrl + signInfo.windowImage
                    }
                    GlideApp.with(getSafeActivity())
                        .load(signInfo.windowImage)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves the failure to Glide's own handling; the
                                // text label stays visible.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Posted to the UI thread because the view is changed from a Glide
                                // callback. getSafeActivity() may be null after detachment, in which
                                // case this is skipped.
                                getSafeActivity()?.runOnUiThread {
                                    findViewCached(R.id.openRedPacketText)?.visibility = View.INVISIBLE
                                }
                                // Returning false lets Glide set the image into buttonImage as
                                // usual.
                                return false
                            }
                        })
                        .into(findViewCached(R.id.buttonImage) as ImageView)
                }
            }
            // Bound after the labels, using the same awardEntity that chose them.
            setButtonClickListener(awardEntity)
            (findViewCached(R.id.checkIcon) as ImageView).isSelected = CommonSettings.getBooleanOrDefault("sign_remind_status_${UserPrefs.userUuid}", false)
            // Selected state picks the checked icon; the initial state comes from the per-user
            // sign_remind_status key read just above.
            DrawableUtils.setStateDrawableBackground(
                findViewCached(R.id.checkIcon) as ImageView,
                android.R.attr.state_selected,
                intArrayOf(
                    R.drawable.welfare_unchecked_icon,
                    R.drawable.welfare_checked_icon
                )
            )

            DrawableUtils.setRadiusBackground(
                findViewCached(R.id.openRedPacketText) as TextView,
                Color.parseColor("#FFDD59"),
                Dp2Px.convert(getSafeActivity(), 26f)
            )

            /**
             * 签到日历mini
             */
            initSignDays() //配置签到日历

            (findViewCached(R.id.closeIcon) as ImageView).postDelayed({
                // Close icon appears 1.5s after setup; findViewCached can return null by then if
                // the view is gone, hence the safe call.
                findViewCached(R.id.closeIcon)?.visibility = View.VISIBLE
            }, 1500)
            (findViewCached(R.id.closeIcon) as ImageView).onClick {
                // Closing goes through the interceptor instead of dismissing directly.
                showSignInterceptor()
            }
            (findViewCached(R.id.checkLayout) as FrameLayout).setOnClickListener {
                // Requests the calendar group on each tap. Only on grant is the toggle flipped,
                // saved under the same per-user key and turned into an add or a delete.
                AndPermission.with(this).runtime().permission(Permission.Group.CALENDAR).onGranted({
                    (findViewCached(R.id.checkIcon) as ImageView).apply {
                        isSelected = !isSelected
                        CommonSettings.setBooleanValue("sign_remind_status_${UserPrefs.userUuid}", isSelected)
                        if (isSelected) {
                            addRemindToCalendar()
                        } else {
                            cancelRemind(true)
                        }
                    }
                }).onDenied({
                    val permissionArray = arrayListOf(
                        Permission.READ_CALENDAR, Permission.WRITE_CALENDAR
                    )
                    // Toast shows only while neither calendar permission is marked always denied.
                    if (!AndPermission.hasAlwaysDeniedPermission(getSafeActivity(), permissionArray)) {
                        ToastUtil.showCustom("不开启提醒将错失海量金币哦")
                    }
                }).start()
                // Reported right after start(), whatever the permission outcome.
                EventReporter.getInstance().addEvent(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_SIGN_TIPS_SWICH,
                        ButtonBehavior.CLICK
                    )
                )
            }
            // Visit event, sent once per successful setup with the current day.
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WELFARE_SIGN_SUCCESS_DIALOG,
                    ButtonBehavior.VISIT
                ).apply {
                    addParam(DayIndexParam(signInfo.currentDay))
                }
            )
        } else {
            dismissSafely()
        }
    }

    /**
     * Also run from onDestroyView; the cache is emptied, not dropped, and refilled lazily.
     */
    override fun onDestroyed() {
        viewCache?.clear()
    }

    /**
     * Lazy id-to-view map, valid only for one view hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the view for an id from the current root, memoized per id. Returns null while the
     * fragment has no view; a null lookup result is stored but retried on the next call, since a
     * null entry reads as a miss.
     */
    fun findViewCached(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var foundView = viewCache!![i]
        if (foundView == null) {
            val rootView = view ?: return null
            foundView = rootView.findViewById<View>(i)
            viewCache!![i] = foundView
        }
        return foundView
    }
}
