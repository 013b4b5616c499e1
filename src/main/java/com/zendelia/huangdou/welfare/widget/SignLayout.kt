/*
 * Builds a row of sign-in day items from the sign info held by WelfarePresenter, and rebuilds it
 * each time that observed value arrives with a non-empty awards list. renderSignList picks each
 * item's icon, label, text and dimming from how far the user has signed and from the award's
 * fields. It also gives one bouncing tip to the first later day that has extra text. A click
 * passes an agreement check and reloads sign info, then goes to a make-up-sign ad, a sign dialog,
 * or claimAward. claimAward signs either straight away or after a video ad.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.AwardEntity
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * Children are created only in code, after data arrives, so the view stays empty until the
 * observer first delivers awards.
 */
class SignLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The base layout is inflated into this view, but renderSignList later calls removeAllViews,
     * so it only shows until the first render.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.welfare_task_get_redpacket_layout, this, true)

        // The context must be a LifecycleOwner or this cast throws. Null or empty awards are
        // ignored, so the old children stay on screen.
        WelfarePresenter.instance.signInfo.observe(context as LifecycleOwner, Observer {
            if (it != null && !it.awards.isNullOrEmpty()) {
                renderSignList(it)
            }
        })
    }

    /**
     * Moves the view up 8dp and back without end. Each step takes 250ms, except every sixth step,
     * which takes 500ms and slows down at its end.
     */
    private fun setCashAwardTipAnimation(targetView: View) {
        val animation = TranslateAnimation(
            0f, 0f, 0f, -DimensionUtils.dpToPx(8).toFloat()
        )
        animation.duration = 250
        // -1 is Animation.INFINITE, so the bounce never stops unless the view's animation is
        // cleared.
        animation.repeatCount = -1
        animation.repeatMode = TranslateAnimation.REVERSE

        // The counter belongs to this call only. It starts at 1, so the fifth repeat makes it 6
        // and gets the slow step, and the seventh goes back to 250ms linear.
        var animCount = 1
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(repeatedAnimation: Animation?) {
                animCount++
                if (animCount % 6 == 0) {
                    // This changes the outer animation object, which is the same instance passed
                    // in as repeatedAnimation.
                    animation.duration = 500
                    animation.interpolator = DecelerateInterpolator()
                } else {
                    animation.duration = 250
                    animation.interpolator = LinearInterpolator()
                }
            }
        })
        targetView.startAnimation(animation)
    }

    /**
     * signDayIndex is the item's list index, and the service receives it as the 1-based day number
     * signDayIndex + 1.
     */
    private fun claimAward(signInfo: SingEntity, itemInfo: AwardEntity, signDayIndex: Int) {
        // First-round days with extra text sign at once and then handle the award click in the
        // callback. All other days wait for a video ad first.
        if (signInfo.isFirstSignRound && !TextUtils.isEmpty(itemInfo.extraText)) {
            // Here the current time in milliseconds, as a string, takes the place that the ad path
            // fills with the ad callback's value.
            WelfarePresenter.instance.loadUserSign(
                context,
                System.currentTimeMillis().toString(),
                signInfo.awards!![signDayIndex].taskId,
                signDayIndex + 1,
                signInfo.awards!![signDayIndex].isRetroactive == 1
            ) {
                WelfarePresenter.instance.handleAwardClick(context, itemInfo)
            }
        } else {
            // 签到
            WelfarePresenter.instance.loadAdAndAction(context, AdSense.SIGN_SUCCESS_DIALOG_VIDEO_AD, {

            }) {
                // `it` is the value the ad flow hands to its action, and the first lambda does
                // nothing. The awards list is assumed non-null, which holds because rendering
                // happens only for non-empty awards.
                WelfarePresenter.instance.loadUserSign(
                    context,
                    it,
                    signInfo.awards!![signDayIndex].taskId,
                    signDayIndex + 1,
                    signInfo.awards!![signDayIndex].isRetroactive == 1
                )
            }
        }
    }

    /**
     * Rebuilds every child from scratch, adding one equally weighted item per award in list order.
     */
    private fun renderSignList(signInfo: SingEntity) {
        visibility = View.VISIBLE
        DrawableUtils.setRadiusBackground(this, Color.WHITE, DimensionUtils.dpToPx(10))

        // The observer can fire many times. Without this, each update would add another full set
        // of items.
        removeAllViews()
        // Example: currentDay 3 with sign true gives 3, so indices 0–2 count as signed. With sign
        // false it gives 2.
        var signedDayCount = signInfo.currentDay - 1
        // currentDay字段只记录以签到天数，还需要判断当天是否签到过
        if (signInfo.sign) {
            signedDayCount++
        }
        // Makes sure at most one item gets the bouncing tip.
        var findShowAnimItem = false
        // This one params object is passed to every addView. Zero width with weight 1 splits the
        // width equally among the items.
        val itemLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        itemLayoutParams.weight = 1f
        itemLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
        signInfo.awards!!.forEachIndexed { i, entity ->
            val itemLayout = inflate(context, R.layout.welfare_item_sign_task_layout, null) as ConstraintLayout
            // Award type 2 shows the amount with the 元 suffix, and other types show the bare
            // number.
            if (entity.awardType == 2) {
                itemLayout.findViewById<TextView>(R.id.signAwardText).text =
                    "${entity.showAward}元"
            } else {
                itemLayout.findViewById<TextView>(R.id.signAwardText).text =
                    entity.showAward.toString()
            }

            // This branch is for days already signed. The else branch draws the enabled style for
            // days not yet signed.
            if (i < signedDayCount) {
                // Type 2 awards, and in the first round the 3rd and 7th days (indices 2 and 6),
                // use the cash icon. Their text becomes white 12sp and is held to the bottom with
                // a 3dp margin.
                if (
                    entity.awardType == 2 ||
                    (signInfo.isFirstSignRound && (i == 2 || i == 6))
                ) {
                    itemLayout.findViewById<ImageView>(R.id.awardIcon)
                        .setImageResource(R.drawable.welfare_sign_cash_award_disable_icon)
                    itemLayout.findViewById<TextView>(R.id.signAwardText).textSize = 12f
                    itemLayout.findViewById<TextView>(R.id.signAwardText).setTextColor(Color.WHITE)
                    ((itemLayout.findViewById<TextView>(R.id.signAwardText).layoutParams) as ConstraintLayout.LayoutParams).topToTop =
                        ConstraintLayout.LayoutParams.UNSET
                    ((itemLayout.findViewById<TextView>(R.id.signAwardText).layoutParams) as ConstraintLayout.LayoutParams).bottomMargin =
                        DimensionUtils.dpToPx(3)
                } else {
                    itemLayout.findViewById<ImageView>(R.id.awardIcon)
                        .setImageResource(R.drawable.welfare_sign_coin_disable_icon)
                }
                // 补签
                if (entity.isRetroactive == 1) {
                    itemLayout.findViewById<TextView>(R.id.statusText).text =
                        "补签"
                    itemLayout.findViewById<TextView>(R.id.statusText)
                        .setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    DrawableUtils.setBorderedBackground(
                        itemLayout.findViewById(R.id.statusText),
                        Color.TRANSPARENT,
                        ResourcesUtil.getColor(R.color.common_orange_ff5),
                        DimensionUtils.dpToPx(1),
                        DimensionUtils.dpToPx(8)
                    )
                } else {
                    // Days that are video awards or have no extra text are dimmed to half alpha.
                    // Days with extra text instead show a pending label with that text.
                    if (entity.isVideoAward || TextUtils.isEmpty(entity.extraText)) {
                        itemLayout.findViewById<ImageView>(R.id.awardIcon).alpha = 0.5f
                        itemLayout.findViewById<TextView>(R.id.signAwardText).alpha = 0.5f
                        // This is the last signed day, for example index 2 when signedDayCount is
                        // 3. Only this item shows cashValueText here.
                        if (i == signedDayCount - 1) {
                            itemLayout.findViewById<TextView>(R.id.cashValueText).visibility =
                                View.VISIBLE
                            // If today is signed, this day shows the signed label. If not, it
                            // falls back to the plain day-number label.
                            if (signInfo.sign) {
                                itemLayout.findViewById<TextView>(R.id.statusText).text =
                                    "已签"
                                itemLayout.findViewById<TextView>(R.id.statusText)
                                    .setTextColor(
                                        ResourcesUtil.getColor(
                                            R.color.common_orange_ff5
                                        )
                                    )
                            } else {
                                itemLayout.findViewById<TextView>(R.id.statusText).text =
                                    "${i + 1}天"
                                itemLayout.findViewById<TextView>(R.id.statusText)
                                    .setTextColor(Color.parseColor("#C2BFC0"))
                            }
                            // The doubling label is set only when there is no extra text. Video
                            // awards show it faded with the "already doubled" wording.
                            if (TextUtils.isEmpty(entity.extraText)) {
                                if (entity.isVideoAward) {
                                    itemLayout.findViewById<TextView>(R.id.cashValueText).alpha =
                                        0.5f
                                    itemLayout.findViewById<TextView>(R.id.cashValueText).text =
                                        "已翻倍"
                                } else {
                                    itemLayout.findViewById<TextView>(R.id.cashValueText).text =
                                        "翻倍"
                                }
                            }
                        } else {
                            itemLayout.findViewById<TextView>(R.id.statusText).text = "${i + 1}天"
                            itemLayout.findViewById<TextView>(R.id.statusText)
                                .setTextColor(Color.parseColor("#C2BFC0"))
                        }
                    } else {
                        itemLayout.findViewById<TextView>(R.id.statusText).text = "待领取"
                        itemLayout.findViewById<TextView>(R.id.statusText)
                            .setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                        itemLayout.findViewById<TextView>(R.id.cashValueText).visibility =
                            View.VISIBLE
                        itemLayout.findViewById<TextView>(R.id.cashValueText).text = entity.extraText
                    }
                }
            } else {
                // The cash-icon rule here is the same as for signed days, but it uses the enabled
                // drawables.
                if (
                    entity.awardType == 2 ||
                    (signInfo.isFirstSignRound && (i == 2 || i == 6))
                ) {
                    itemLayout.findViewById<ImageView>(R.id.awardIcon)
                        .setImageResource(R.drawable.welfare_sign_cash_award_enable_icon)
                    itemLayout.findViewById<TextView>(R.id.signAwardText).textSize = 12f
                    itemLayout.findViewById<TextView>(R.id.signAwardText).setTextColor(Color.WHITE)
                    ((itemLayout.findViewById<TextView>(R.id.signAwardText).layoutParams) as ConstraintLayout.LayoutParams).topToTop =
                        ConstraintLayout.LayoutParams.UNSET
                    ((itemLayout.findViewById<TextView>(R.id.signAwardText).layoutParams) as ConstraintLayout.LayoutParams).bottomMargin =
                        DimensionUtils.dpToPx(3)
                } else {
                    itemLayout.findViewById<ImageView>(R.id.awardIcon)
                        .setImageResource(R.drawable.welfare_sign_coin_enable_icon)
                }
                // Upcoming days show their 1-based number in dark gray.
                itemLayout.findViewById<TextView>(R.id.statusText).text = "${i + 1}天"
                itemLayout.findViewById<TextView>(R.id.statusText)
                    .setTextColor(ResourcesUtil.getColor(R.color.common_gray_33))
            }

            // The test uses currentDay, not signedDayCount, so the search starts at day currentDay
            // + 1. For example, with currentDay 3 it starts at index 3.
            if (!findShowAnimItem && i >= signInfo.currentDay && !TextUtils.isEmpty(entity.extraText)) {
                findShowAnimItem = true
                setCashAwardTipAnimation(itemLayout.findViewById(R.id.cashValueText))
            }

            addView(itemLayout, itemLayoutParams)

            // If IUserService is not registered, the safe call skips the whole action.
            itemLayout.onClick {
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    // 今天之前且无需补签的日期
                    val signedPastDay = i < signInfo.currentDay - 1 && entity.isRetroactive == 0
                    if (i < signInfo.currentDay && !entity.isVideoAward &&
                        (!signedPastDay || !TextUtils.isEmpty(entity.extraText))
                    ) {
                        // Reloads the sign info before acting, then reads the new value rather
                        // than the captured signInfo. A missing value counts as not signed.
                        WelfarePresenter.instance.loadSignInfo(context as FragmentActivity, false) {
                            val sign = WelfarePresenter.instance.signInfo.value?.sign ?: false
                            // Nothing happens unless today is already signed.
                            if (sign) {
                                // 补签
                                if (entity.isRetroactive == 1) {
                                    // showSignReward runs with the day index only after the ad
                                    // flow finishes its action. The click event below is reported
                                    // straight away.
                                    WelfarePresenter.instance.loadAdAndAction(
                                        context,
                                        AdSense.REPLENISH_SIGN_CASH_AWARD_DIALOG_VIDEO_AD
                                    ) {
                                        WelfarePresenter.instance.showSignReward(
                                            context as FragmentActivity, i
                                        )
                                    }
                                    EventReporter.getInstance().addEvents(
                                        ButtonClickEvent(
                                            ButtonCodeForm.BUTTON_REPLENISH_SIGN_VIDEO,
                                            ButtonBehavior.CLICK
                                        )
                                    )
                                } else {
                                    // Video-award days open the sign dialog for this index, and
                                    // all other days go through claimAward.
                                    if (entity.isVideoAward) {
                                        WelfarePresenter.instance.showSignDialog(
                                            context as FragmentActivity, false, i
                                        )
                                    } else {
                                        claimAward(signInfo, entity, i)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
