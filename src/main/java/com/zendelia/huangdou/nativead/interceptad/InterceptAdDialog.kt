/*
 * Intercept dialog fragment that shows a rounded image built from an InterceptConfig. It reports a
 * VISIT event when its view is set up and a CLICK event on image taps, each tagged with the
 * config's event, pageCode, term and action. The dialog is its own Runnable: initView posts it on
 * the close button for 3000 ms, run() then hands close to ButtonAdBuryManager.addCountDown, and
 * dismissSafely removes the pending post first. Outside touches and cancel are disabled.
 */
package com.zendelia.huangdou.nativead.interceptad

import android.os.Bundle
import android.view.Gravity
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.PageActionParam
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.intercept.InterceptConfig
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.nativead.R
import com.zendelia.lib.core.common.util2.ButtonAdBuryManager
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.nativead_intercept_ad_dialog.*

class InterceptAdDialog(
    val entity: InterceptConfig,
    val closeCallback: (() -> Unit)? = {},
    val clickCallback: (() -> Unit)? = {},
) : BaseViewFragment(), Runnable {
    override fun getLayoutId() = R.layout.nativead_intercept_ad_dialog

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The VISIT event is added again each time initView runs, for example after the view is
        // recreated.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_INTERCEPT_DIALOG, ButtonBehavior.VISIT).apply {
                setParam(
                    PageActionParam(
                        entity.event,
                        entity.pageCode,
                        entity.term,
                        entity.action
                    )
                )
            }
        )
        // The URL is the static base URL followed by dialogImg, and the 10 dp corner radius is
        // converted to pixels.
        image.loadRoundCorners(
            BannerApi.UrlConfig.staticBaseUrl + entity.dialogImg,
            DimensionUtils.dpToPx(10),
            0
        )
        // After 3 s, run() executes on the main thread through the close view's handler.
        close.postDelayed(this, 3000)
    }

    override fun dismissSafely() {
        // The safe call covers close being null once the view is gone, and removing `this` stops
        // run() firing after dismissal.
        close?.removeCallbacks(this)
        super.dismissSafely()
    }

    override fun initEvents() {
        super.initEvents()
        close.onClick {
            // dismissSafely removes only `this` as a callback, so this lambda still fires 150 ms
            // later, after the dismiss has started.
            close.postDelayed({
                this.closeCallback?.invoke()
            }, 150)
            dismissSafely()
        }
        image.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_INTERCEPT_DIALOG, ButtonBehavior.CLICK).apply {
                    setParam(
                        PageActionParam(
                            entity.event,
                            entity.pageCode,
                            entity.term,
                            entity.action
                        )
                    )
                }
            )
            // The dialog is not dismissed here, so it stays open unless the callback closes it.
            this.clickCallback?.invoke()
        }

    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun getGravity(): Int = Gravity.CENTER
    override fun shouldCancel(): Boolean = false


    override fun run() {
        // The posted callback may fire after the view is destroyed, so close can be null here.
        if (close != null) {
            ButtonAdBuryManager.addCountDown(this, close)
        }
    }

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation
}
