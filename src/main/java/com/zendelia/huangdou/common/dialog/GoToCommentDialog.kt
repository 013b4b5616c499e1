/*
 * Shows a centered rating prompt that sends the user to the app market listing and rewards them
 * only if they stay away for at least a minute. A go-comment click sets commentSubmitted, the
 * following onStop turns it into pendingReward and records stopTime, and the next onStart compares
 * the elapsed time. A passed check runs the welfare login check before firing onSuccess. Every
 * exit goes through dismissSafely, which fires onDismiss first.
 */
package com.zendelia.huangdou.common.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.view.BaseActivity
import com.zendelia.lib.route.RouteInitializer

class GoToCommentDialog : BottomDialog() {

    private var onSuccess: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    private var reputationSource: String = ""
    /**
     * Milliseconds at which the dialog stopped after a market trip; zero while no trip is tracked.
     */
    private var stopTime = 0L
    private var pendingReward = false // 待领取奖励
    /**
     * Becomes pendingReward only on the next onStop, so a click counts once the market has
     * actually covered the dialog.
     */
    private var commentSubmitted = false

    override fun getLayoutId() = R.layout.go_to_comment_dialog

    override fun getGravity() = Gravity.CENTER

    fun show(activity: BaseActivity, onSuccess: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
        this.onSuccess = onSuccess
        this.onDismiss = onDismiss

        val service = RouteInitializer.getService(IWelfareService::class.java)
        // Displays only if the welfare service is absent or reports no login, and fewer than three
        // closes are stored. At a count of 3 the dialog is not shown, but onDismiss still fires.
        if ((service == null || service.isLoggedIn(activity).not()) && CommonSettings.getCommentCloseNum() < 3) {
            super.showDialog(activity.supportFragmentManager)
            return
        }
        dismissSafely()
    }

    override fun onStart() {
        super.onStart()
        if (!TextUtils.isEmpty(reputationSource) && pendingReward) {
            // The threshold is 60000 ms, so returning after 45 seconds shows the not-yet-commented
            // toast instead.
            if (System.currentTimeMillis() - stopTime >= 1000 * 60) {
                RouteInitializer.getService(IWelfareService::class.java)?.let {
                    it.checkLogin(context as FragmentActivity) {
                        onSuccess?.invoke()
                        ToastUtil.show("评论成功，快去福利中心领奖励吧~")
                        BusEvents.appraiseCompletedEvent().post(Unit)
                        dismissSafely()
                    }
                }

            } else {
                ToastUtil.showCustom("你还未评论哦，评论之后才能领取奖励")
            }
        }
        // Reset on every start, so each market trip is judged once and another trip needs another
        // click.
        reputationSource = ""
        stopTime = 0L
        pendingReward = false
    }

    override fun onStop() {
        super.onStop()
        if (commentSubmitted) {
            pendingReward = true
            commentSubmitted = false
        }
        // Timing is recorded only after a go-comment click has set reputationSource.
        if (!TextUtils.isEmpty(reputationSource)) {
            stopTime = System.currentTimeMillis()
        }
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.mAwait).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_GO_TO_COMMENT_DIALOG_GO_FEEDBACK_CLICK, ButtonBehavior.CLICK)
            )
            context?.let {
                RouteInitializer.getService(IUserService::class.java)?.openSettings(it)
            }
            dismissSafely()
        }
        requireView().findViewById<TextView>(R.id.mGoComment).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_GO_TO_COMMENT_DIALOG_GO_COMMENT_CLICK, ButtonBehavior.CLICK)
            )
            // Without a market app, the click only reports its event and changes no state.
            if (ApkUtils.isMarketAvailable(context)) {
                pendingReward = false
                commentSubmitted = true
                reputationSource = "APP_GOOD_REPUTATION"
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            }
        }
        requireView().findViewById<ImageView>(R.id.mClose).onClick {
            // Persisted counter that show() compares against 3.
            CommonSettings.setCommentCloseNum(CommonSettings.getCommentCloseNum() + 1)
            dismissSafely()
        }
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GO_TO_COMMENT_DIALOG, ButtonBehavior.VISIT))
    }

    /**
     * onDismiss runs before the base dismissal, including when show() declines to display the
     * dialog.
     */
    override fun dismissSafely() {
        onDismiss?.invoke()
        super.dismissSafely()
    }
}
