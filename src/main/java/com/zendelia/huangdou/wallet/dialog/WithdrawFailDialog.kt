/*
 * Shows a centered withdrawal-failure dialog whose description is the text passed to the
 * constructor. The overrides give the base ad dialog its layout, ad sense, width, animation, icon
 * and flags: no countdown, no cancel on touching outside, and false from shouldCancel. Setup logs
 * a visit event and a close event on every dismissal. Tapping the reason text logs a click, asks
 * the home tab to navigate, and dismisses the dialog.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import com.yanyusong.y_divideritemdecoration.Dp2Px
import kotlinx.android.synthetic.main.wallet_withdraw_result_fail_dialog.*

class WithdrawFailDialog(private val failDes: String = "") : BaseAdDialog() {
    override fun getLayoutId(): Int {
        return R.layout.wallet_withdraw_result_fail_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getAdSense(): AdSense {
        return AdSense.APPLY_WITHDRAW_FAIL_DIALOG
    }

    override fun getWidth(): Int {
        // Width is the screen width less 95 dp on the sides; for example, a 1080 px screen at
        // density 3 gives 1080 - 285 = 795 px.
        return ScreenUtils.getScreenWidth() - Dp2Px.convert(activity, 95f)
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getTopIconRes(): Int {
        return R.drawable.wallet_withdraw_fail_icon
    }

    override fun needCountdown(): Boolean {
        return false
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_FAIL_DIALOG, ButtonBehavior.VISIT))
        // The cast is non-nullable, so the layout must hold a topIcon inside a ConstraintLayout; a
        // missing view or a different parent throws here.
        val layoutParams = getView()?.findViewById<ImageView>(R.id.topIcon)?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = DimensionUtils.dpToPx(10)
        // Report the close click whenever the dialog is dismissed
        setDismissListener {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_FAIL_DIALOG_CLOSE, ButtonBehavior.CLICK))
        }
        // With the default empty string the description area stays blank.
        descText.text = failDes
    }

    override fun initEvents() {
        super.initEvents()
        viewReasonText.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WITHDRAW_FAIL_DIALOG_GO_REASON, ButtonBehavior.CLICK))
            // If the app service or home tab is null, nothing navigates, but the dialog is still
            // dismissed below.
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(this) {
                val delayTime = 300L
                // The Handler binds to the looper of the click thread and posts 3 to the switch
                // event 300 ms after the navigate callback runs.
                Handler().postDelayed({
                    BusEvents.switchBookCityTypeEvent().post(3)
                }, delayTime)
            }
            dismissSafely()
        }
    }

    // Zero matches needCountdown returning false.
    override fun getCountdown(): Int {
        return 0
    }


}
