/*
 * Shows a bean-growing task card and turns its single button into the action that matches the
 * task's current status. Bean data comes from the shared WelfarePresenter.dailyTaskLiveData. Each
 * new value passes through updateBeanInfo, which redraws the icon, texts, progress bar and button.
 * A click reads the same LiveData value, so the button always acts on the latest status.
 * updateBeanInfo also sets or clears the button's tag, and the click handler reads that tag as a
 * flag. The hosting Context must be a LifecycleOwner, and it must be a FragmentActivity for the
 * dialogs to show.
 */
package com.zendelia.huangdou.welfare.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.huangdou.welfare.dialog.GrowBeanFinishDialog
import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog
import com.zendelia.huangdou.welfare.entity.BeanInfoEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.home.WelfareTaskPresenter
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.welfare_grow_bean_layout.view.*

class GrowBeanView @JvmOverloads constructor(
    appContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(appContext, attrs, defStyleAttr), LifecycleObserver {

    // The layout is inflated first because the synthetic view references used below, such as
    // startGrowText, resolve against the inflated children.
    init {
        View.inflate(appContext, R.layout.welfare_grow_bean_layout, this)
        DrawableUtils.setRadiusBackground(this, Color.WHITE, DimensionUtils.dpToPx(10))
        DrawableUtils.setRadiusBackground(
            startGrowText,
            ResourcesUtil.getColor(R.color.common_yellow),
            DimensionUtils.dpToPx(15)
        )
        // Called with its defaults (status 1, not pausing) so the progress bar has styled layers
        // before any bean data arrives.
        updateProgressDrawable()
        startGrowText.onClick {
            // Clicks are not handled directly; they go through the agreement gate in
            // setGrowBeanTextListener.
            setGrowBeanTextListener(it)
        }

        // A Context that is not a LifecycleOwner throws ClassCastException here. Both observers
        // below are bound to this owner's lifecycle.
        val lifecycleOwner = (appContext as LifecycleOwner)
        WelfarePresenter.dailyTaskLiveData.observe(lifecycleOwner,
            Observer {
                // A null value is ignored, so the card keeps showing its previous state.
                it?.let { beanInfo ->
                    updateBeanInfo(beanInfo)
                }
            })

        WelfareEvents.INSTANCE.startGrowBeanEvent.observe(lifecycleOwner, Observer {
            // The reload runs 300 ms after each start event and is posted on this view's handler.
            postDelayed({
                WelfarePresenter.loadHotActivity(appContext)
            }, 300)
        })
    }

    private fun setGrowBeanTextListener(targetView: View) {
        // If no IUserService is registered, getService yields null and the click does nothing.
        // Otherwise the real handler is passed to runAfterAgreement as a callback.
        RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
            setRealGrowBeanTextListener(targetView)
        }
    }

    private fun setRealGrowBeanTextListener(targetView: View) {
        // With no current value, or a status other than 1, 2 or 3, the click is ignored.
        WelfarePresenter.dailyTaskLiveData.value?.let { beanInfo ->
            when (beanInfo.status) {
                // Status 1 means the bean has not been planted, so loadHotActivity starts it and
                // the click is reported.
                1 -> {
                    WelfarePresenter.loadHotActivity(context)
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_START_CLICK,
                            ButtonBehavior.CLICK
                        )
                    )
                }
                2 -> {
                    //有标记时看视频领取成长点，否则跳到加速成长页面
                    if (targetView.tag != null) {
                        playVideoAndGetAward()
                        EventReporter.getInstance().addEvents(
                            ButtonClickEvent(
                                ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_GET_ONE_POINT_CLICK,
                                ButtonBehavior.CLICK
                            )
                        )
                    } else {
                        WelfareNavigator.navigateToGrowthPoint(context)
                        EventReporter.getInstance().addEvents(
                            ButtonClickEvent(
                                ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_ACCELERATE_CLICK,
                                ButtonBehavior.CLICK
                            )
                        )
                    }
                }
                3 -> {
                    getBeanAward()
                    EventReporter.getInstance().addEvents(
                        ButtonClickEvent(
                            ButtonCodeForm.BUTTON_WELFARE_SEED_BEANS_MONEY_GET_COIN_CLICK,
                            ButtonBehavior.CLICK
                        )
                    )
                }
            }
        }
    }

    // Replaces the background and progress layers of the bar's LayerDrawable. If the drawable is
    // not a LayerDrawable, nothing changes. Both layers use an 11dp corner radius.
    private fun updateProgressDrawable(
        beanStatus: Int = 1,
        isPausing: Boolean = false
    ) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        (progressBar.progressDrawable as? LayerDrawable)?.let {
            //填充下背景
            it.setDrawableByLayerId(
                android.R.id.background,
                DrawableUtils.createSolidDrawable(Color.parseColor("#FFDEDBDB"), DimensionUtils.dpToPx(11))
            )
            //填充进度圆角
            val finalDrawable = when (beanStatus) {
                // Statuses 1 and 3 share one gradient fill. Any other status, including 2, picks
                // its fill from isPausing.
                1, 3 -> {
                    DrawableUtils.createGradientDrawable(
                        0,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            ResourcesUtil.getColor(R.color.common_yellow_FB8806),
                            ResourcesUtil.getColor(R.color.common_yellow_FBD42E)
                        ),
                        0,
                        0,
                        DimensionUtils.dpToPx(11)
                    )
                }
                else -> {
                    // isPausing is true only when updateBeanInfo sees status 2 with the cooldown
                    // ended.
                    if (isPausing) {
                        DrawableUtils.createGradientDrawable(
                            0,
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor("#FECC66"), Color.parseColor("#FF7F29")),
                            0,
                            0,
                            DimensionUtils.dpToPx(11)
                        )
                    } else {
                        DrawableUtils.createSolidDrawable(
                            ResourcesUtil.getColor(R.color.common_orange_ff5),
                            DimensionUtils.dpToPx(11)
                        )
                    }
                }
            }
            // Wrapping the fill in a left-anchored horizontal ClipDrawable lets the ProgressBar's
            // level reveal only the filled share. An unwrapped drawable would paint the full width
            // whatever the progress.
            it.setDrawableByLayerId(
                android.R.id.progress,
                ClipDrawable(finalDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            )
        }
    }

    private fun updateBeanInfo(beanInfo: BeanInfoEntity) {
        // Progress, tag and animation are reset before branching, so a pulsing button or a video
        // flag from an earlier status cannot carry over.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.progress = 0
        startGrowText.tag = null
        // The max is the total growth value, so every progress value below is measured in the same
        // units.
        progressBar.max = beanInfo.growValueTotal
        startGrowText.clearAnimation()
        when (beanInfo.status) {
            1 -> {
                //未开始种豆
                findViewById<ImageView>(R.id.beanIcon).setImageResource(R.drawable.welfare_default_bean_icon)
                updateProgressDrawable(beanInfo.status, false)
                statusText.visibility = View.VISIBLE
                titleText.text = "种豆得钱"
                statusText.text = "黄豆成熟后立提1元"
                timeText.text = "已有${beanInfo.autoIncrNumber}人提现"
                startGrowText.text = "开始种豆"
                // A bean that has not been planted shows a full bar.
                progressBar.progress = beanInfo.growValueTotal
                valueIcon.visibility = View.VISIBLE
                valueText.visibility = View.VISIBLE
            }
            2 -> {
                //种豆中
                findViewById<ImageView>(R.id.beanIcon).setImageResource(R.drawable.welfare_bean_processing_icon)
                statusText.visibility = View.VISIBLE
                titleText.text = "种豆得钱"
                startGrowText.text = "加速成长"
                //当前时间大于成长点冷却时间
                val now = System.currentTimeMillis()
                // cooldownEndTime is compared with the current time in milliseconds. Reaching it
                // means growth points are used up.
                if (now >= WelfarePresenter.cooldownEndTime) {
                    statusText.text = "成长点已用完，加速成长"
                    updateProgressDrawable(beanInfo.status, true)
                    //查找看视频得成长点的任务
                    val task =
                        WelfarePresenter.taskList.value?.firstOrNull { it.eventCode == "GROW_WATCH_VIDEO" }
                    // A missing task counts as 0 finished out of 3, so the flag is set. With
                    // finishCount 2 and total 3, 2 < 3 sets it; with finishCount 3 it stays
                    // cleared.
                    if ((task?.finishCount ?: 0) < (task?.total ?: 3)) {
                        //标记可看视频领取成长点
                        startGrowText.text = "+1成长点"
                        // Unit serves only as a non-null marker for the click handler.
                        startGrowText.tag = Unit
                    }
                } else {
                    updateProgressDrawable(beanInfo.status, false)
                    // In this branch the cooldown is still running, so the bar uses the solid
                    // fill.
                    statusText.text = "已加速成长${beanInfo.growthValue}小时"
                }

                //进度条前20%为固定值，其余按成长值的80%计算
                progressBar.progress =
                    (beanInfo.growthValue.toFloat() * 4 / 5).toInt() + beanInfo.growValueTotal / 5
                // Example with total 120 and growthValue 50: progress is (50*4/5)=40 plus
                // 120/5=24, so 64 of 120. remaining is 70, which gives 2 days and 22 hours below.
                val remaining = beanInfo.growValueTotal - beanInfo.growthValue
                // Integer division and remainder split the remaining value into days of 24. For
                // remaining 48 only days are written (2, 0 hours). For remaining 0 or less,
                // neither part is appended.
                val days = remaining / 24
                val hours = remaining % 24
                val builder = StringBuilder("还剩")
                if (days > 0) {
                    builder.append(days).append("天")
                }
                if (hours > 0) {
                    builder.append(hours).append("小时")
                }
                builder.append("成熟，收获1元")
                timeText.text = builder.toString()
                valueIcon.visibility = View.GONE
                valueText.visibility = View.GONE
            }
            // Status 3 means the bean is ripe. The bar is full and the button pulses to invite a
            // claim.
            3 -> {
                //收割
                findViewById<ImageView>(R.id.beanIcon).setImageResource(R.drawable.welfare_bean_finish_icon)
                updateProgressDrawable(beanInfo.status, false)
                statusText.visibility = View.GONE
                titleText.text = "俗话说：种瓜得瓜，种豆得钱"
                startGrowText.text = "1元提现"
                timeText.text = "黄豆已经成熟，快去换钱吧！"
                progressBar.progress = beanInfo.growValueTotal
                //提现按钮循环缩放
                val scaleAnim = ScaleAnimation(
                    1f, 1.1f,
                    1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    // Each half-cycle lasts 300 ms, and REVERSE with INFINITE repeats scales the
                    // button between 1.0 and 1.1 around its centre. This continues until the next
                    // updateBeanInfo clears the animation.
                    setDuration(300)
                    setRepeatCount(ScaleAnimation.INFINITE)
                    setRepeatMode(ScaleAnimation.REVERSE)
                }
                // The animation is started on the button itself, so clearAnimation on the same
                // view stops it.
                startGrowText.startAnimation(scaleAnim)
                valueIcon.visibility = View.GONE
                valueText.visibility = View.GONE
            }
        }
    }

    // The ripe-bean claim is sent with the host as LifecycleOwner, so the request is tied to that
    // lifecycle.
    private fun getBeanAward() {
        WelfareApi.plantBeanFinish()
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : MessageCallback() {
                override fun onSuccessMessage(data: String) {
                    // Reloading bean info pushes a new value through dailyTaskLiveData, which
                    // redraws the card through the observer set in init. The finish dialog then
                    // needs the host to be a FragmentActivity.
                    WelfarePresenter.loadBeanInfo(context)
                    GrowBeanFinishDialog().showDialog((context as FragmentActivity).supportFragmentManager)
                }

                // Default error handling runs first, then the server message is shown as a toast.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    ToastUtil.showCustom(message)
                }
            })
    }

    /**
     * 播放视频并领取成长点
     */
    private fun playVideoAndGetAward() {
        // Runs the inspire-video ad, then looks up the video task, loads its activity info with
        // the ad's uuid, requests the reward, and finally updates the growth value and shows a
        // dialog.
        WelfarePresenter.loadAdAndAction(
            context,
            AdSense.GROW_BEAN_GET_VALUE_INSPIRE_VIDEO_AD
        ) { uuid ->
            WelfarePresenter.taskList.value?.firstOrNull {
                // The task is looked up again here rather than reusing the flag, and finishCount <
                // total is checked again. No reward is requested if the task is missing or already
                // complete.
                it.eventCode == "GROW_WATCH_VIDEO"
            }?.let { task ->
                if (task.finishCount < task.total) {
                    WelfarePresenter.loadActivityInfo(
                        context,
                        task.eventCode,
                        uuid
                    ) {
                        // The qualified receiver makes sure the view's context is used. It must be
                        // a FragmentActivity, or the cast throws.
                        WelfareTaskPresenter.requestReward(this@GrowBeanView.context as FragmentActivity, task) { growValue ->
                            //刷新成长点值
                            WelfarePresenter.updateGrowValue(growValue)
                            //显示成长点弹窗
                            GrowBeanGetValueDialog().apply {
                                // The reward value is set on the dialog before it is shown, so the
                                // dialog shows the points just granted.
                                this.growValue = growValue
                            }.showDialog((context as FragmentActivity).supportFragmentManager)
                        }
                    }
                }
            }
        }
    }

}
