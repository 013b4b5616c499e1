/*
 * Shows the day's drink-water slots as a row list and sets up calendar reminders for them. Slot
 * data comes from the presenter's shared task data whenever the host context is a lifecycle owner.
 * A tap on a slot picks its path from the slot's status. Drinkable or missed slots load a rewarded
 * ad, claim the award and report a click event. The row adapter gently swings the icon of each
 * drinkable slot through a helper stored in the icon view's tag.
 */
package com.zendelia.huangdou.welfare.widget

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.BookIndexParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.DrinkWaterEntity
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 *     desc   : 喝水控件
 */
class DrinkWaterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Serves as both the title and the lookup key for calendar events, so lookup, delete and add
     * all match on this exact text; if it changes, events written under the old text are no longer
     * found or deleted.
     */
    private val tipText = "【金豆小说】该喝水了，别忘了来领金币"
    /**
     * One adapter instance is shared by the list, the item-click handler and the data observer, so
     * each of them reads and writes the same rows.
     */
    private val adapter = Adapter()

    init {
        // Attaches the layout to this view, which must happen before any findViewById call below.
        LayoutInflater.from(context).inflate(R.layout.welfare_layout_drink_water, this, true)

        // 设置提醒按钮图标
        val drawable = DrawableUtils.createStateListDrawableFromResources(
            context,
            android.R.attr.state_activated,
            intArrayOf(
                R.drawable.welfare_remind_unchecked_icon,
                R.drawable.welfare_remind_checked_icon,
            )
        )
        // The icon sits at the start edge and is a state-list drawable switched by the activated
        // state.
        findViewById<TextView>(R.id.tv_remind).setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )

        // 设置时间列表
        findViewById<RecyclerView>(R.id.rv_water).apply {
            adapter = this@DrinkWaterView.adapter
            this@DrinkWaterView.adapter.setOnItemClickListener { _, _, position ->
                val item = this@DrinkWaterView.adapter.getItem(position)!!
                handleClick(item, position)
            }
        }

        initRemind()

        // Data is observed only when the host context is a lifecycle owner; otherwise the list
        // stays empty.
        if (context is LifecycleOwner) {
            observeData(context as LifecycleOwner)
        }
    }

    private fun observeData(owner: LifecycleOwner) {
        WelfarePresenter.instance.welfareTaskData.observe(owner) {
            // Swaps in the whole list on every emission, so every row is rebound and each icon
            // swing is started or stopped again.
            adapter.replaceData(it)
        }
    }

    /**
     * Drinkable and missed slots share the reward flow but report different button codes; done
     * slots match no branch and do nothing.
     */
    private fun handleClick(item: DrinkWaterEntity, itemIndex: Int) {
        when (item.status) {
            STATE_CAN_DRINK, STATE_MISSED -> {
                // If the user service is null, the ad and the award are skipped, but the click
                // event below is still reported.
                val userService = RouteInitializer.getService(IUserService::class.java)
                userService?.runAfterAgreement {
                    WelfarePresenter.instance.apply {
                        loadAdAndAction(context, AdSense.DRINK_INSPIRE_VIDEO_AD) {
                            // Passes the slot id together with the ad callback's value to claim
                            // the award.
                            receiveAward(context, item.id, it)
                        }
                    }
                }

                // The event is reported at once, before the ad finishes or the agreement is
                // accepted; the row position is sent as its parameter.
                if (item.status == STATE_CAN_DRINK) {
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_DRINK_WATER_GET_COIN_CLICK,
                            ButtonBehavior.CLICK
                        ).apply {
                            addParam(BookIndexParam(itemIndex))
                        }
                    )
                } else {
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_DRINK_WATER_GET_COIN_BEFORE_CLICK,
                            ButtonBehavior.CLICK
                        ).apply {
                            addParam(BookIndexParam(itemIndex))
                        }
                    )
                }
            }

            STATE_WAITING -> ToastUtil.showCustom("饭要一口一口吃，水要一杯一杯喝")
        }
    }

    private fun updateRemind() {
        // Old events are deleted first, so tapping again rebuilds the reminders instead of adding
        // copies of them.
        CalendarUtils.deleteEvents(context, tipText)
        // Adds one thirty-day event per slot at its timestamp; if no data has arrived yet, only
        // the deletion happens and the button is still hidden.
        WelfarePresenter.instance.welfareTaskData.value?.forEach {
            CalendarUtils.addThirtyDayEventWithToast(context, tipText, "喝水提醒", it.timestamp, false)
        }
        findViewById<TextView>(R.id.tv_remind).visibility = View.GONE
    }

    private fun initRemind() {
        // The lookup runs only when read access to the calendar is granted; without it the button
        // stays visible.
        if (com.hjq.permissions.XXPermissions.isGranted(context, Manifest.permission.READ_CALENDAR)) {
            val b = CalendarUtils.hasEvent(context, tipText)
            if (b) {
                findViewById<TextView>(R.id.tv_remind).visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.tv_remind).onClick {
            // Needs the host context to be a FragmentActivity; reminders are rewritten only from
            // the permission callback.
            WelfarePresenter.instance.requestPermission(context as FragmentActivity) {
                updateRemind()
            }
        }
    }

    class Adapter :
        BaseQuickAdapter<DrinkWaterEntity, BaseViewHolder>(R.layout.welfare_item_drink_water) {
        override fun convert(helper: BaseViewHolder, item: DrinkWaterEntity) {
            val textView = helper.getView<TextView>(R.id.tv_text)
            val imageView = helper.getView<ImageView>(R.id.iv_icon)

            // The text, colour and icon all follow the status: waiting rows show their time, and
            // the other rows show a fixed label.
            when (item.status) {
                STATE_WAITING -> {
                    textView.text = item.time
                    textView.setTextColor(Color.parseColor("#333333"))
                    imageView.setImageResource(R.drawable.welfare_water_waitting_icon)
                }

                STATE_CAN_DRINK -> {
                    textView.text = "喝水"
                    textView.setTextColor(Color.parseColor("#0EB2FF"))
                    imageView.setImageResource(R.drawable.welfare_water_drinking_icon)
                }

                STATE_DONE -> {
                    textView.text = "喝过了"
                    textView.setTextColor(Color.parseColor("#999999"))
                    imageView.setImageResource(R.drawable.welfare_water_drank_icon)
                }

                STATE_MISSED -> {
                    textView.text = "错过"
                    textView.setTextColor(Color.parseColor("#999999"))
                    imageView.setImageResource(R.drawable.welfare_water_missed_icon)
                }
            }

            // Reusing the helper held in the view's tag keeps recycled rows from stacking extra
            // animators and attach listeners on one icon.
            val rotateAnimHelper = RotateAnimHelper.getOrCreate(imageView)
            if (item.status == STATE_CAN_DRINK) {
                rotateAnimHelper.start2()
            } else {
                rotateAnimHelper.stop()
            }
        }
    }

    /**
     * Runs the icon swing as a short animation followed by a pause, repeated until it is stopped,
     * on the main thread. With 500 ms per swing and a 3000 ms gap, a swing starts every 3.5 s.
     */
    class RotateAnimHelper(target: View) {
        private var stopped = false
        private val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 10f, 0f, -10f, 0f)
        /**
         * Held in a field so removeCallbacks can cancel the exact instance that was posted.
         */
        private var restartRunnable = Runnable {  //摇晃动画
            animator.start()
        }
        private val handler = Handler(Looper.getMainLooper())

        init {
            animator.duration = 500
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also reached through cancel() in stop(), which puts the icon back to level
                    // instead of scheduling another swing.
                    if (stopped) {
                        target.rotation = 0f
                    } else {
                        handler.postDelayed(restartRunnable, COUNT_DOWN_INTERVAL)
                    }
                }
            })
            // The animation pauses while the row is off screen and resumes where it left off when
            // the row is attached again. A swing waiting in its gap is dropped on detach and posted
            // again on attach unless the helper was stopped.
            target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (animator.isPaused) {
                        animator.resume()
                    } else if (!stopped && !animator.isRunning) {
                        handler.removeCallbacks(restartRunnable)
                        handler.postDelayed(restartRunnable, COUNT_DOWN_INTERVAL)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (animator.isRunning) {
                        animator.pause()
                    } else {
                        handler.removeCallbacks(restartRunnable)
                    }
                }
            })

            // The helper stores itself in the view's tag, replacing any earlier tag, so that
            // getOrCreate can find it on the next bind.
            target.setTag(this)
        }

        fun stop() {
            // The flag is set before cancel(), so the end callback that cancel fires resets
            // rotation instead of posting a restart.
            stopped = true
            handler.removeCallbacks(restartRunnable)
            animator.cancel()
        }

        fun start2() {
            stopped = false
            // The guard keeps a rebind during a swing from restarting that swing partway through.
            if (!animator.isRunning) {
                animator.start()
            }
        }

        companion object {
            // 两次摇晃之间的间隔（毫秒）
            private const val COUNT_DOWN_INTERVAL = 3000L

            fun getOrCreate(target: View): RotateAnimHelper {
                // The tag is expected to hold either nothing or a helper; when it is empty, a new
                // helper is built, and that helper tags the view itself.
                val tag = target.getTag() as RotateAnimHelper?
                return tag ?: RotateAnimHelper(target)
            }
        }
    }

    /**
     * These are the status values the rows and click handling compare against item.status.
     */
    companion object {
        // 喝水时间点的状态
        private const val STATE_CAN_DRINK = 0
        private const val STATE_DONE = 1
        private const val STATE_MISSED = 3
        private const val STATE_WAITING = 4
    }
}
