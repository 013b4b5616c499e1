/*
 * Shows a reading-reward badge in the reader: a ring and a whole-number count fetched from the
 * welfare service, or a text label in their place. The view registers itself with its host
 * activity's lifecycle. On resume it either shows the label or, for userType 2, starts a fetch,
 * and 60 seconds later the posted run() swaps the label for the ring. That swap starts a repeating
 * tip cycle. The progress refetch and the tip each repeat through chains of CountdownTimer calls
 * bound to the host as LifecycleOwner. updateTheme recolors every part from the reader's night
 * mode and color theme.
 */
package com.zendelia.huangdou.bookcity.read.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.github.ring.CircleProgress
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.BottomDescriptionDialog
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer

/**
 * Implements Runnable so the view itself can be posted as the delayed reveal task and later
 * removed by the same reference.
 */
class CashProgressView : FrameLayout, LifecycleObserver, Runnable {
    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so the children are reachable through this view's
        // findViewById; this must run before updateTheme and initListener, which look them up.
        LayoutInflater.from(context).inflate(R.layout.bookcity_cash_progress_view, this, true)
        (context as MyBaseActivity).lifecycle.addObserver(this)
        updateTheme()
        initListener()
    }

    /**
     * Makes the first fetch and the delayed reveal happen once per view instance, however often
     * the host resumes; nothing here sets it back to false.
     */
    private var cashFetchStarted: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Only userType 2 gets the fetch. Any other value re-shows the login label and hides the
        // ring on every resume.
        if (UserPrefs.userType == 2) {
            findViewById<TextView>(R.id.login).text="阅读赚钱中"
            if (cashFetchStarted.not()) {
                visible(findViewById<TextView>(R.id.login))
                invisible(findViewById<ConstraintLayout>(R.id.progressLayout))
                getCashProgress()
                cashFetchStarted = true
                // 60*1000 ms is 60 seconds. The task is posted on progressLayout so that onDestory
                // can remove it from the same view.
                findViewById<ConstraintLayout>(R.id.progressLayout).postDelayed(this,60*1000)
            }
        } else {
            findViewById<TextView>(R.id.login).text="登录领100元"
            visible(findViewById<TextView>(R.id.login))
            invisible(findViewById<ConstraintLayout>(R.id.progressLayout))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        // Drops the reveal if the host is destroyed within those 60 seconds; the countdown chains
        // are not touched here.
        findViewById<ConstraintLayout>(R.id.progressLayout).removeCallbacks(this)
    }

    private fun getCashProgress() {
        Logger.debug("=================getCashProgress")
        // Each call sends one request and then, at the countdown below, schedules the next call,
        // so polling repeats. If the service is null, the ?. chain skips the request but the
        // countdown is still started.
        RouteInitializer.getService(IWelfareService::class.java)?.getIntegralPageUrl()
            ?.setLifecycleOwner(context as LifecycleOwner)
            ?.execute(object : ObjectCallback<CashReadProgressEntity>(CashReadProgressEntity::class.java) {
                override fun onSuccess(data: CashReadProgressEntity) {
                    // A missing number or text that does not parse as a float becomes 0, so the
                    // ring and the count show zero.
                    val progressValue: Float = data.progress.toFloatOrNull() ?: 0f
                    // the ring shows only the fractional part, the text the whole part
                    val progress =
                        if (progressValue > 0) progressValue - kotlin.math.floor(progressValue) else progressValue
                    findViewById<CircleProgress>(R.id.circleprogress).setProgress(progress)
                    // toInt truncates toward zero, so -1.5 shows as -1.
                    findViewById<TextView>(R.id.tvProgress).text = progressValue.toInt().toString()
                }
            })
        // Re-arms the poll with a 60*5 countdown bound to the host lifecycle.
        CountdownTimer.startCountdown(60*5,context as LifecycleOwner) {
            getCashProgress()
        }
    }

    private fun initListener() {
        // The same label does different things depending on the user type at click time, not the
        // type seen at the last resume.
        findViewById<TextView>(R.id.login).onClick {
            if (UserPrefs.userType == 2) {
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_READ_GETTING_MONEY,
                        ButtonBehavior.CLICK
                    )
                )
                RouteInitializer.getService(IWelfareService::class.java)
                    ?.openWelfareTab()
                    ?.navigate(context)
            } else {
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_LOGIN_GET_MONEY,
                        ButtonBehavior.CLICK
                    )
                )
                // Non-2 users reach this branch, which calls clearSession on the user service with
                // this context.
                RouteInitializer.getService(IUserService::class.java)
                    ?.clearSession(context)
            }
        }

        // Logs the click, then shows the reward description in a bottom dialog on the host
        // activity's fragment manager.
        findViewById<ConstraintLayout>(R.id.progressLayout).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                ButtonCodeForm.BUTTON_READ_READ_PROCESS,
                ButtonBehavior.CLICK
            )
            )
            BottomDescriptionDialog("进度条解锁奖励说明", ResourcesUtil.getString2(R.string.bookcity_read_progress_description))
                .showDialog((context as MyBaseActivity).supportFragmentManager)
        }
    }

    /**
     * The tip cycle ends here once progressLayout is no longer visible, for example after a resume
     * takes the non-2 branch and hides it.
     */
    private fun realShowIncreasingText() {
        if (findViewById<ConstraintLayout>(R.id.progressLayout).visibility != View.VISIBLE) {
            return
        }
        findViewById<TextView>(R.id.increasingText).visibility = View.VISIBLE
        // Shows the tip for a count of 3, then hides it and waits again through
        // showIncreasingText, so the two methods alternate.
        CountdownTimer.startCountdown(3,context as LifecycleOwner){
            findViewById<TextView>(R.id.increasingText).visibility = View.INVISIBLE
            showIncreasingText()
        }

    }

    private fun showIncreasingText(){
        // Waits a 60*10 countdown before the next tip is shown.
        CountdownTimer.startCountdown(60*10,context as LifecycleOwner){
            realShowIncreasingText()
        }
    }

    /**
     * Runs once, 60 seconds after the first fetch. It reveals the ring, hides the label and starts
     * the tip cycle.
     */
    override fun run() {
        visible(findViewById<ConstraintLayout>(R.id.progressLayout))
        invisible(findViewById<TextView>(R.id.login))
        showIncreasingText()
    }

    fun updateTheme() {
        // Night mode wins over the color theme: when it is 1, the theme value is not read at all.
        val isNightMode = CommonSettings.getReadDayNightMode() == 1
        if (isNightMode) {
            findViewById<TextView>(R.id.tvProgress).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.tvProgressUnit).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            with(findViewById<CircleProgress>(R.id.circleprogress)) {
                setRingBackgroundColor(ResourcesUtil.getColor(R.color.common_gray_3F3F3F))
                setRingProgressColor(ResourcesUtil.getColor(R.color.common_gray_99))
            }
            findViewById<View>(R.id.vProgressBg).background = ResourcesUtil.getDrawable(R.drawable.bookcity_cash_progress_night_bg)

            findViewById<TextView>(R.id.increasingText).setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
            findViewById<TextView>(R.id.increasingText).setBackgroundResource(R.drawable.bookcity_night_mode_increase_tip_bg)
        }else {
            // Each branch sets the same six properties, so a later call fully replaces the earlier
            // look. Theme values other than 0 to 3 match no branch and leave the previous colors
            // in place.
            when (CommonSettings.getReadColorTheme()) {
                0 -> {
                    findViewById<TextView>(R.id.tvProgress).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_7E5313))
                    findViewById<TextView>(R.id.tvProgressUnit).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_7E5313))
                    with(findViewById<CircleProgress>(R.id.circleprogress)) {
                        setRingBackgroundColor(ResourcesUtil.getColor(R.color.common_yellow_D9B162))
                        setRingProgressColor(ResourcesUtil.getColor(R.color.common_yellow_7E5313))
                    }
                    findViewById<View>(R.id.vProgressBg).background = ResourcesUtil.getDrawable(R.drawable.bookcity_cash_progress_yellow_bg)

                    findViewById<TextView>(R.id.increasingText).setTextColor(ResourcesUtil.getColor(R.color.common_yellow_7E5313))
                    findViewById<TextView>(R.id.increasingText).setBackgroundResource(R.drawable.bookcity_default_increase_tip_bg)
                }

                2 -> {
                    findViewById<TextView>(R.id.tvProgress).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                    findViewById<TextView>(R.id.tvProgressUnit).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                    with(findViewById<CircleProgress>(R.id.circleprogress)) {
                        setRingBackgroundColor(ResourcesUtil.getColor(R.color.common_green_B2C8B2))
                        setRingProgressColor(ResourcesUtil.getColor(R.color.common_green_21))
                    }
                    findViewById<View>(R.id.vProgressBg).background = ResourcesUtil.getDrawable(R.drawable.bookcity_cash_progress_green_bg)

                    findViewById<TextView>(R.id.increasingText).setTextColor(ResourcesUtil.getColor(R.color.common_green_21))
                    findViewById<TextView>(R.id.increasingText).setBackgroundResource(R.drawable.bookcity_green_increase_tip_bg)
                }

                3 -> {
                    findViewById<TextView>(R.id.tvProgress).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    findViewById<TextView>(R.id.tvProgressUnit).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    with(findViewById<CircleProgress>(R.id.circleprogress)) {
                        setRingBackgroundColor(ResourcesUtil.getColor(R.color.common_red_F8E2D7))
                        setRingProgressColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    }
                    findViewById<View>(R.id.vProgressBg).background = ResourcesUtil.getDrawable(R.drawable.bookcity_cash_progress_white_bg)

                    findViewById<TextView>(R.id.increasingText).setTextColor(ResourcesUtil.getColor(R.color.common_orange_ff5))
                    findViewById<TextView>(R.id.increasingText).setBackgroundResource(R.drawable.bookcity_white_increase_tip_bg)

                }
                1 -> {
                    findViewById<TextView>(R.id.tvProgress).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.tvProgressUnit).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    with(findViewById<CircleProgress>(R.id.circleprogress)) {
                        setRingBackgroundColor(ResourcesUtil.getColor(R.color.common_black_575D62))
                        setRingProgressColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    }
                    findViewById<View>(R.id.vProgressBg).background = ResourcesUtil.getDrawable(R.drawable.bookcity_cash_progress_black_bg)

                    findViewById<TextView>(R.id.increasingText).setTextColor(ResourcesUtil.getColor(R.color.common_white_C8D3DB))
                    findViewById<TextView>(R.id.increasingText).setBackgroundResource(R.drawable.bookcity_black_increase_tip_bg)
                }
            }
        }
    }

}
