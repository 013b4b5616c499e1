/*
 * Shows a centered, dimmed confirmation dialog with one button that reads 知道了. Tapping it
 * dismisses the dialog and then calls the callback registered through setOnConfirmListener. If no
 * callback is set, the tap only dismisses. Outside touches do not cancel it.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.view.Gravity

import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.widget.BaseAdDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick

import kotlinx.android.synthetic.main.wallet_ad_video_confirm_layout.*

class WithdrawVideoConfirmDialog : BaseAdDialog() {
    override fun getLayoutId(): Int {
        return R.layout.wallet_ad_video_confirm_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tvConfirm.text = "知道了"

        // The dialog is dismissed before the callback runs, so the callback starts after the
        // dismiss has been requested.
        tvConfirm.onClick {
            dismissSafely()
            confirmClick?.invoke()
        }
    }

    override fun getCountdown(): Int = 0

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getAdSense(): AdSense = AdSense.APPLY_WITHDRAW_SEE_INSPIRE_VIDEO_DIALOG

    // 0.6 dims the background behind the window to 60%.
    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    // Other classes can read the callback but can only set it through setOnConfirmListener.
    var confirmClick: (() -> Unit)? = null
        private set

    fun setOnConfirmListener(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }
}
