/*
 * Shows a centered, non-cancelable lucky-draw dialog in which four cash cards shuffle, the user
 * flips one to reveal a result panel, and a claim button sends the user to the wallet or the
 * welfare page. The steps run in a fixed order. initEvents leaves the cards untappable, and the
 * draw button plays the shuffle and enables the cards after 800 ms. The shared card listener flips
 * one card and swaps drawLay for resultLay, and btnAction sets hasDrawn before leaving. onResume
 * reads hasDrawn so that coming back from the claim flow closes the dialog, and each step reports
 * a visit or click event to EventReporter.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.anim.Rotate3dAnimation
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.StringDataCallback
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.invisible
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.launch_luck_draw_dialog.*

class LaunchLuckDrawDialog : BottomDialog() {

    // Set to true by btnAction just before the claim flow leaves this screen; onResume reads it to
    // close the dialog once the user comes back.
    private var hasDrawn: Boolean? = false

    // One listener is shared by all four cards, so whichever card is tapped runs the same flip and
    // reveals the same result panel; the tapped card's identity is used only as the view to
    // rotate.
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_LOGIN_FANPAI_CHECK_DIALOG_CLICK,
                        ButtonBehavior.CLICK
                    )
                )
            // Turns the tapped card from 0 to 90 degrees about its own center, so it ends edge-on
            // and can be replaced by resultLay without its back ever showing.
            val rotateAnimation = Rotate3dAnimation(
                0f,
                90f,
                v.measuredWidth / 2.0f, v.measuredHeight / 2.0f, 0.0f,
                Rotate3dAnimation.DIRECTION,
                false
            )
            rotateAnimation.duration = 500
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    // Disables every card as soon as one starts turning; no later step in this
                    // class enables them again, so only the first tap produces a flip.
                    setCashClickable(false)
                }

                override fun onAnimationEnd(p0: Animation?) {
                    invisible(drawLay)
                    visible(resultLay)
                    (tvClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToBottom = R.id.resultLay
                    }
                    val set = AnimatorSet()
                    // resultLay grows from zero to full size on both axes together over 800 ms
                    // while decelerating, so it appears to come out of the flipped card.
                    val animator1 = ObjectAnimator.ofFloat(resultLay, "scaleX", 0.0f, 1.0f)
                    val animator2 = ObjectAnimator.ofFloat(resultLay, "scaleY", 0.0f, 1.0f)

                    set.setDuration(800).interpolator = DecelerateInterpolator()
                    set.play(animator1).with(animator2)
                    set.start()

                    EventReporter.getInstance()
                        .addEvents(
                            ButtonClickEvent(
                                ButtonCodeForm.BUTTON_LOGIN_FANPAI_AWARD_DIALOG,
                                ButtonBehavior.VISIT
                            )
                        )
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
            v.startAnimation(rotateAnimation)
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
        // The dialog is passed as the timer's owner; after 2 units the close control has its text
        // cleared, gets the close background and is enabled, and this is the only place it is
        // enabled here.
        CountdownTimer.startCountdown(2, this) {
            tvClose.text=""
            tvClose.setBackgroundResource(R.drawable.launch_luck_draw_result_close)
            tvClose.setEnabled(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_LOGIN_FANPAI_DIALOG,
                    ButtonBehavior.VISIT
                )
            )
    }

    override fun initEvents() {
        super.initEvents()
        val click = clickListener
        cash1.setOnClickListener(click)
        cash2.setOnClickListener(click)
        cash3.setOnClickListener(click)
        cash4.setOnClickListener(click)
        // The cards stay untappable until the shuffle started by the draw button has run for 800
        // ms.
        setCashClickable(false)
        drawNow.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_LOGIN_FANPAI_DIALOG_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            // Hides the draw button itself along with its tip, so the shuffle can only be started
            // once.
            gone(it, drawTip)
            invisible(drawTop)
            drawBg.setImageResource(R.drawable.launch_luck_draw_bg2)
            // Types 1 to 4 send each card in a different diagonal; see animateCash.
            animateCash(cash1, 1)
            animateCash(cash2, 2)
            animateCash(cash3, 3)
            animateCash(cash4, 4)
            // Posting through cash1 runs the enable on the UI thread. At 800 ms, the 1,700 ms
            // out-and-back shuffle is still running, so a card can be tapped while it moves.
            cash1.postDelayed({
                setCashClickable(true)
            }, 800)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_LOGIN_FANPAI_CHECK_DIALOG,
                    ButtonBehavior.VISIT
                )
            )
        }

        tvClose.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_LOGIN_FANPAI_DIALOG_CLOSE,
                    ButtonBehavior.CLICK
                )
            )
            // Together with the claim callback and onResume, this is one of the three places where
            // the dialog dismisses itself.
            dismissSafely()
        }

        btnAction.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_LOGIN_FANPAI_AWARD_DIALOG_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            // Set before leaving, so that onResume, on return from the agreement or wallet
            // screens, posts the welfare event and closes the dialog.
            setHasDrawn(true)
            // The rest waits for the runAfterAgreement callback; if no IUserService is registered,
            // the safe call skips it and nothing further happens.
            RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                dismissSafely()
                // Looks up the main activity by class name. The first match becomes both the
                // lifecycle owner of the request and the host of the wallet screen, and if none is
                // found no request is made.
                val list =
                    ActivityStackManager.getActivitiesByClassName("com.zendelia.huangdou.main.MainActivity")
                if (list.isNotEmpty()) {
                    list[0]?.let {
                        RouteInitializer.getService(IAppService::class.java)
                            ?.getAdInfo(2)
                            ?.let { request ->
                                request.setLifecycleOwner(it as MyBaseActivity)
                                request.execute(object : StringDataCallback() {
                                    override fun onStringData(message: String) {
                                        val response = JSON.parseObject(message)
                                        // Only an explicit isWithdraw of false opens the wallet,
                                        // while true or a missing key both show the
                                        // already-claimed toast and post the welfare event. For
                                        // example, {"isWithdraw":false} goes to toWallet, and {}
                                        // goes to the toast.
                                        if (response.containsKey("isWithdraw")
                                            && !response.getBooleanValue("isWithdraw")
                                        ) {
                                            RouteInitializer.getService(IWalletService::class.java)
                                                ?.toWallet(it, false, true)
                                        } else {
                                            (it as MyBaseActivity).showToast("当前账号已领取过该奖励!")
                                            BusEvents.goWelfareEvent().post(Unit)
                                        }
                                    }
                                })

                            }
                    }
                }
            }
        }
    }

    // Also runs on the first show, when hasDrawn is still false, so nothing happens then.
    override fun onResume() {
        super.onResume()
        // Returning after the reward was claimed: jump to welfare and close the dialog
        if (hasDrawn!!) {
            BusEvents.goWelfareEvent().post(Unit)
            dismissSafely()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.launch_luck_draw_dialog
    }

    // Resets one card to untappable with its prompt text, then slides it by 62% of its own width
    // and height and back again. Type 1 moves it right-down, 2 left-down, 3 right-up and 4
    // left-up. With repeatCount 1 and REVERSE, the 850 ms leg plays twice, so the card returns to
    // its start after 1,700 ms. A 100-px type-1 card peaks at an offset of (62, 62).
    fun animateCash(view: TextView, type: Int) {
        view.isClickable = false
        view.text = "点击翻牌"
        var animation: TranslateAnimation? = null
        when (type) {
            1 -> animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.62f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.62f
            )
            2 -> animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.62f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.62f
            )
            3 -> animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.62f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.62f
            )
            4 -> animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.62f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.62f
            )
        }
        animation?.interpolator = DecelerateInterpolator()
        animation?.duration = 850
        animation?.repeatCount = 1
        animation?.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    // Sets all four cards at once: false before the shuffle and at the start of a flip, and true
    // 800 ms into the shuffle.
    fun setCashClickable(enable: Boolean) {
        cash1?.isClickable = enable
        cash2?.isClickable = enable
        cash3?.isClickable = enable
        cash4?.isClickable = enable
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    // Both of these return false, so BottomDialog is told not to close on back or on an outside
    // touch. The exits in this class are then the close control, the claim flow and onResume.
    override fun shouldCancel(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun setHasDrawn(hasDrawn: Boolean?) {
        this.hasDrawn = hasDrawn
    }
}
