/*
 * Shows a dialog anchored to the top of the screen with no dimming behind it, presenting one of
 * two promotions picked at random. It reports a visit event, then closes after a five-second
 * countdown or an upward fling. prizeType is fixed once per instance and decides both the image
 * and texts set in initView and the link that loadAd opens when the root view is tapped. The
 * countdown's Disposable is disposed on a fling and in onDestroyView, so the timer is stopped once
 * the dialog is closed that way or its view goes away.
 */
package com.zendelia.huangdou.message.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.message.R
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class SupposePushDialog : BottomDialog(), GestureDetector.OnGestureListener {

    /**
     * Compared against the absolute vertical fling speed; nothing in this class assigns it, so it
     * stays 0 and any nonzero vertical speed passes.
     */
    private var minFlingVelocity = 0

    private var disposable: Disposable? = null
    /**
     * 0 selects the promotion with the suipian icon and any other value the one with the zhuanpan
     * icon, both in initView and in loadAd.
     */
    private var prizeType = NumberFormatUtils.randomInt(0, 1)
    /**
     * Minimum upward travel in raw MotionEvent y units, e.g. a swipe from y 300 to y 240 travels
     * 60 and qualifies.
     */
    private val minSwipeDistance = 50

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null || e2 == null) {
            return false
        }
        // An upward swipe closes the dialog
        return if ((e1.y - e2.y) > minSwipeDistance && abs(velocityY) > minFlingVelocity) {
            // Disposing first stops the countdown so it does not call dismissSafely a second time.
            disposable?.dispose()
            dismissSafely()
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag keeps the screen below fully visible while the dialog sits at the
        // top.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<ConstraintLayout>(R.id.rootView).onClick {
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_FAKE_PUSH_VIEW, ButtonBehavior.CLICK))
            // User type 2 goes straight to loadAd; any other type passes loadAd as the callback to
            // runAfterAgreement, and nothing happens if the user service is absent.
            if (UserPrefs.getUserType() == 2) {
                loadAd()
            } else {
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    loadAd()
                }
            }
        }
        // Because onDown returns false, the touch listener returns false for the down event,
        // leaving the view's own click handling in place while the detector still sees the gesture
        // to recognise a fling.
        val detector = GestureDetector(context, this)
        val listener = View.OnTouchListener { _, event ->
            detector.onTouchEvent(event)
        }
        requireView().findViewById<ConstraintLayout>(R.id.rootView).setOnTouchListener(listener)
    }

    private fun loadAd() {
        if (prizeType == 0) {
            // Returns without navigating if the welfare service is absent or gives null; the same
            // holds for the subtitle in the other branch.
            val ruleText = RouteInitializer.getService(IWelfareService::class.java)?.getRuleText() ?: return
            RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(ruleText, "碎片抽奖")
                ?.navigate(requireActivity())
        } else {
            val actId = RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle() ?: return
            RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(actId, "大转盘")
                ?.navigate(requireActivity())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_FAKE_PUSH_VIEW, ButtonBehavior.VISIT))
        if (prizeType == 0) {
            requireView().findViewById<ImageView>(R.id.image).load(R.drawable.message_suipian_icon)
            requireView().findViewById<TextView>(R.id.title).text = "免费拿 iPad Pro！"
            requireView().findViewById<TextView>(R.id.content).text = "翻牌集碎片，奖励领到爽"
        } else {
            requireView().findViewById<ImageView>(R.id.image).load(R.drawable.message_zhuanpan_icon)
            requireView().findViewById<TextView>(R.id.title).text = "免费抽手机！"
            requireView().findViewById<TextView>(R.id.content).text = "幸运大转盘，搏一搏单车变摩托"
        }
        // Five-second countdown owned by this dialog; its callback closes the dialog.
        disposable = CountdownTimer.startCountdown(5, this) {
            dismissSafely()
        }
    }

    override fun getLayoutId() = R.layout.message_suppose_push_dialog

    override fun getWindowAnimations(): Int {
        return R.style.TopDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun shouldCancel(): Boolean = true
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isNotFocusable() = true
}
