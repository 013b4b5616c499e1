/*
 * Shows a dialog built on BaseAdDialog for when the beans finish growing, with two choices:
 * continue growing, which asks WelfarePresenter to load the hot activity, or withdraw, which opens
 * the wallet through IWalletService. Overridden base-class hooks set the layout and top icon, turn
 * off ad loading, return a zero countdown, centre the window and return 0 for the window
 * animation. initView styles both buttons and reports a view event. Each button reports its own
 * click event and then dismisses the dialog, while the close hook only reports.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.welfare_grow_bean_finish_dialog_layout.*

/**
 * @Description 豆子成熟弹窗
 */
class GrowBeanFinishDialog : BaseAdDialog() {
    override fun getLayoutId(): Int {
        return R.layout.welfare_grow_bean_finish_dialog_layout
    }

    override fun getTopIconRes(): Int {
        return R.drawable.welfare_bean_finish_top_icon
    }

    override fun getCountdown(): Int = 0

    override fun shouldLoadAd(): Boolean {
        return false
    }

    override fun initEvents() {
        super.initEvents()
        // The presenter call and the click report both run before dismissSafely, so they use the
        // activity while the dialog is still showing.
        continueGrowText.onClick {
            WelfarePresenter.instance.loadHotActivity(getSafeActivity())
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MATURE_DIALOG_GO_ON_SEED_CLICK, ButtonBehavior.CLICK))
            dismissSafely()
        }
        withdrawText.onClick {
            // The wallet service is looked up at click time. If none is registered, the safe call
            // skips navigation, but the event is still reported and the dialog still dismisses.
            RouteInitializer.getService(IWalletService::class.java)?.toWallet(getSafeActivity())
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MATURE_DIALOG_WITHDRAW_CLICK, ButtonBehavior.CLICK))
            dismissSafely()
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
        super.initView(saveInstanceState)
        // With RIGHT_LEFT, the first colour sits at the right edge and fades to the second at the
        // left, with 20dp corners.
        DrawableUtils.setGradientBackground(continueGrowText, GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
            ResourcesUtil.getColor(R.color.common_red_FF2300), ResourcesUtil.getColor(R.color.common_red_FFA030)),
            DimensionUtils.dpToPx(20)
        )
        DrawableUtils.setRadiusBackground(withdrawText, ResourcesUtil.getColor(R.color.common_yellow),
            DimensionUtils.dpToPx(20)
        )
        // The view event is reported here, so it fires each time the view is initialised rather
        // than on each click.
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MATURE_DIALOG_VIEW, ButtonBehavior.VISIT))
    }

    // The getter builds a new lambda on every access. It only reports the close click and leaves
    // any dismissal to the base class.
    override val onCloseClick: (() -> Unit)? get() {
        return {
            EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SEED_BEANS_MATURE_DIALOG_CLOSE_CLICK, ButtonBehavior.CLICK))
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimations(): Int {
        return 0
    }

}
