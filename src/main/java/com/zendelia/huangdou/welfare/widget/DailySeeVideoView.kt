/*
 * Shows a repeatable daily watch-video task as a pulsing button that plays a rewarded ad, above a
 * row of progress dots with milestone awards. bindTask fills the texts and rebuilds the dot row
 * from a TaskEntity on each call. The click listener is set once at construction and drives the ad
 * and reward flow. When the ad slot's stub reports a uuid, the view asks WelfareApi for the award,
 * then posts coin and task update events. Loading and toasts go through the hosting
 * MyBaseActivity, which the view's context must be.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.welfare_daily_see_video_view.view.*

class DailySeeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Attaching to this FrameLayout lets the synthetic view references resolve, and it has to
        // happen before initListener, which touches openRedPacketText.
        LayoutInflater.from(context).inflate(R.layout.welfare_daily_see_video_view, this, true)
        initListener()
    }

    private fun initListener() {
        openRedPacketText.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_TASK_VIDEO,
                    ButtonBehavior.CLICK
                )
            )
            // The award tip is hidden as soon as the button is tapped, before the ad loads.
            awardTipText.visibility = View.GONE
            // The view must sit in a MyBaseActivity; any other context makes this cast throw
            // ClassCastException on the first tap.
            val activity = context as MyBaseActivity
            // Every path below hides this spinner: markFinished, onFail, the award request's
            // onStart, a null slot and the request-level onError.
            activity.showLoading()
            AdManager.getInstance().loadAd(
                context, AdSense.DAILY_TASK_INSPIRE_VEDIO, object : AdManager.AdRequestListener() {
                    override fun onResult(slot: AdSlot?) {
                        // A null slot means no ad could be served, and it is handled the same way
                        // as a failed request.
                        if (slot != null) {
                            slot.setCallbackStub(object : AdCallbackStub() {
                                // Finishing the ad only clears the spinner; no award is requested
                                // from this callback.
                                override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                                    super.markFinished(advert, material)
                                    activity.hideLoading()
                                }

                                override fun onFail(errorMessage: String?) {
                                    super.onFail(errorMessage)
                                    activity.hideLoading()
                                    activity.showToast("视频播放失败，请稍后再试")
                                }

                                override fun onError(
                                    advert: Advert,
                                    material: AdvertMaterial?,
                                    hasSkip: Boolean,
                                    uuid: String,
                                    errorMsg: String?,
                                ) {
                                    super.onError(advert, material, hasSkip, uuid, errorMsg)
                                    // The spinner is shown again for the award sync, but the
                                    // request's onStart hides it, so it is only brief.
                                    activity.showLoading()
                                    // The uuid handed to this callback is sent with the task code
                                    // TASK_VIDEO so the server can match the award to this ad
                                    // view.
                                    WelfareApi.syncAward("TASK_VIDEO", uuid)
                                        .setLifecycleOwner(activity)
                                        .execute(object : ObjectCallback<CashReward>(CashReward::class.java) {
                                            override fun onStart() {
                                                super.onStart()
                                                activity.hideLoading()
                                            }

                                            override fun onSuccess(data: CashReward) {
                                                // A false result means the server declined the
                                                // award, and the user gets the generic failure
                                                // string instead of the coin message.
                                                if (data.result) {
                                                    // Both events are posted so coin balance and task
                                                    // state listeners refresh after a granted award.
                                                    BusEvents.updateUserCoinsEvent().post(Unit)
                                                    BusEvents.updateTaskEvent().post(Unit)
                                                    RouteInitializer.getService(IMessageService::class.java)
                                                        ?.let {
                                                            // The application context is used for the tip, and
                                                            // %d requires data.award to be an integral type or
                                                            // String.format throws.
                                                            it.showMessageTip(
                                                                context.applicationContext,
                                                                String.format(
                                                                    "恭喜你已获得%d金币",
                                                                    data.award
                                                                ),
                                                                false
                                                            )
                                                        }
                                                } else {
                                                    activity.showToast(context.getString(R.string.welfare_fail_get_award))
                                                }
                                            }

                                            // Server-side errors are shown to the user with the
                                            // server's message as given.
                                            override fun showError(code: Int, message: String) {
                                                super.showError(code, message)
                                                activity.showToast(message)
                                            }
                                        })
                                }
                            })
                        } else {
                            activity.hideLoading()
                            activity.showToast("视频播放失败，请稍后再试")
                        }
                    }

                    // This handles failure of the slot request itself, before any ad is shown.
                    override fun onError(code: Int, message: String) {
                        activity.hideLoading()
                        activity.showToast("视频播放失败，请稍后再试")
                    }
                })
        }
    }

    // Rebuilds the whole widget from the task, so it may be called again whenever the task
    // changes; task.total must be positive for the width split below.
    fun bindTask(task: TaskEntity) {
        visible(root)
        // For example, finishCount 4 and total 10 gives "可重复(4/10)".
        tipText.text = "可重复(${task.finishCount}/${task.total})"
        openRedPacketText.text = "${task.showAward}金币即可提现"
        // Scales from 1 to 1.1 about the centre; with 300 ms and REVERSE, one grow-and-shrink
        // cycle takes 600 ms and repeats forever, restarting on each bind.
        val shakeAnimation = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        openRedPacketText.startAnimation(shakeAnimation)
        // Clears items from an earlier bind so repeated calls don't append a second row.
        processLayout.removeAllViews()
        val dotSize = Dp2Px.convert(context, 1f)
        val strokeWidth = Dp2Px.convert(context, 2f)
        val activeColor = ResourcesUtil.getColor(R.color.common_red_FF7200)
        val inactiveColor = ResourcesUtil.getColor(R.color.common_red_FBD4CC)
        // The corner radius reuses the 2 dp stroke width in pixels.
        val radius = strokeWidth.toFloat()
        val activeCircleBg = DrawableUtils.createSolidDrawable(activeColor, radius.toInt())
        val inactiveCircleBg = DrawableUtils.createSolidDrawable(inactiveColor, radius.toInt())

        // 圆点的背景
        val activePointBg = DrawableUtils.createSolidShapeDrawable(GradientDrawable.OVAL, activeColor, 0)
        val inactivePointBg = DrawableUtils.createSolidShapeDrawable(GradientDrawable.OVAL, inactiveColor, 0)


        // Integer division: on a 1080 px screen at density 3, 68 dp is 204 px, so total 10 gives
        // (1080 - 204) / 10 = 87 px per item; total 0 would throw ArithmeticException.
        val intervalWidth =
            (ScreenUtils.getScreenWidth() - Dp2Px.convert(context, 68f)) / task.total
        val gapWidth = intervalWidth
        val layoutParams = LinearLayout.LayoutParams(intervalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The first and last items are 6 dp wider than the middle ones so the row's ends have room
        // for the rounded line caps.
        val lastLayoutParams = LinearLayout.LayoutParams(
            intervalWidth + DimensionUtils.dpToPx(6),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        processLayout.removeAllViews()
        for (index in 0 until task.total) {
            val container = inflate(context, R.layout.welfare_item_watch_video_process_layout, null)
            val dotBg: Drawable?
            val lineColor: Int
            val padding: Int
            // Dots before finishCount are active; with finishCount 4, indices 0 to 3 get the
            // watched icon and active colours.
            if (index < task.finishCount || task.finishCount == task.total) {
                padding = DimensionUtils.dpToPx(2)
                container.findViewById<ImageView>(R.id.dotView).setImageResource(R.drawable.welfare_watched_video_icon)
                dotBg = activePointBg
                lineColor = activeColor
            } else {
                // Inactive dots get no inset and no icon, only the pale oval background.
                padding = 0
                dotBg = inactivePointBg
                lineColor = inactiveColor
            }
            // Milestones sit at the 3rd, 6th and 10th item; a milestone is only drawn when total
            // is large enough to reach its index.
            if (index == 2 || index == 5 || index == 9) {
                container.findViewById<TextView>(R.id.indexText).apply {
                    text = "${index + 1}次"
                }
                container.findViewById<TextView>(R.id.indexText).apply {
                    setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                }
                when (index) {
                    2 -> {
                        // The closed icon shows until the milestone is passed; with finishCount 3,
                        // index 2 is below it and gets the opened icon.
                        if (index >= task.finishCount) {
                            container.findViewById<ImageView>(R.id.awardIcon)
                                .setImageResource(R.drawable.welfare_watch_video_three_award_icon)
                        } else {
                            container.findViewById<ImageView>(R.id.awardIcon)
                                .setImageResource(R.drawable.welfare_watch_video_three_award_opened_icon)
                        }
                    }

                    5 -> {
                        if (index >= task.finishCount) {
                            container.findViewById<ImageView>(R.id.awardIcon)
                                .setImageResource(R.drawable.welfare_watch_video_six_award_icon)
                        } else {
                            container.findViewById<ImageView>(R.id.awardIcon)
                                .setImageResource(R.drawable.welfare_watch_video_six_award_opened_icon)
                        }
                    }

                    else -> {
                        // Index 9 sets lastItemAwardIcon, which belongs to this view's own layout
                        // rather than to the inflated item.
                        if (index >= task.finishCount) {
                            lastItemAwardIcon.setImageResource(R.drawable.welfare_watch_video_nine_award_icon)
                        } else {
                            lastItemAwardIcon.setImageResource(R.drawable.welfare_watch_video_nine_award_opened_icon)
                        }
                    }
                }
            }
            container.findViewById<ImageView>(R.id.dotView).apply {
                // The 2 dp padding only applies to active dots, insetting the watched icon inside
                // its coloured circle.
                setPadding(padding, padding, padding, padding)
                background = dotBg
            }
            // With total 1, index 0 is both first and last, and this first branch wins.
            if (index == 0) {
                //第一个
                (container.findViewById<ImageView>(R.id.dotView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The bias pushes the dot right into the wider item; with gapWidth 87 px and 6
                    // dp as 18 px, it is 0.5 + 18 / 87 ≈ 0.707.
                    horizontalBias = 0.5f + (DimensionUtils.dpToPxFloat(6f) / gapWidth)
                }
                // Only the first and last radius pairs are set, so in the usual
                // clockwise-from-top-left order the line's left end is rounded.
                DrawableUtils.setRoundedSolidBackground(
                    container.findViewById(R.id.gapLine), lineColor, floatArrayOf(
                        radius, radius,
                        0f, 0f,
                        0f, 0f,
                        radius, radius
                    )
                )
                processLayout.addView(container, lastLayoutParams)
            } else if (index == task.total - 1) {
                (container.findViewById<ImageView>(R.id.dotView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // This mirrors the first item: the same 6 dp offset is subtracted from the
                    // bias, moving the dot left.
                    horizontalBias = 0.5f - (DimensionUtils.dpToPxFloat(6f) / gapWidth)
                }
                // The middle two radius pairs are set, rounding the right end to close the row.
                DrawableUtils.setRoundedSolidBackground(
                    container.findViewById(R.id.gapLine), lineColor, floatArrayOf(
                        0f, 0f,
                        radius, radius,
                        radius, radius,
                        0f, 0f
                    )
                )
                processLayout.addView(container, lastLayoutParams)
            } else {
                // Middle items get a plain square line in the active or inactive colour and the
                // narrower layout params.
                container.findViewById<ImageView>(R.id.gapLine).setBackgroundColor(lineColor)
                processLayout.addView(container, layoutParams)
            }
        }
        // The button stays clickable only while task.state is 0; in any other state it is
        // disabled, though its pulse keeps running.
        openRedPacketText.isEnabled = task.state == 0
    }
}
