/*
 * Shows an ad view, supplied from outside, in a centred dialog that cannot be dismissed by outside
 * touches or cancelling. The caller hands over the view with setAdView before the dialog builds
 * its views. initView then places it into adLayout. The close icon dismisses the dialog.
 * showCloseIconDelayed lets the caller make that icon visible after a delay.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import kotlinx.android.synthetic.main.wallet_ad_dialog_layout.*

class AdDialog : BottomDialog() {
    // Stays null until setAdView is called; if it is still null when initView runs, the dialog
    // shows with no ad attached.
    private var adView: View? = null

    override fun initEvents() {
        super.initEvents()
        dialogCloseIcon.onClick {
            dismissSafely()
        }
    }

    override fun initView(rootView: Bundle?) {
        super.initView(rootView)
        // Read only once, while the view is built, so a setAdView call made after that point never
        // reaches the layout.
        adView?.let {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The ad spans the full width, takes its own height and sits at the bottom centre of
            // adLayout.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            (adLayout as FrameLayout).addView(it, layoutParams)
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_ad_dialog_layout
    }

    fun setAdView(adView: View?) {
        this.adView = adView
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    // Makes the close icon visible 1500 ms after this call. The safe calls skip this if the icon
    // view is absent when posting or running.
    fun showCloseIconDelayed() {
        dialogCloseIcon?.postDelayed({
            dialogCloseIcon?.visibility = View.VISIBLE
        }, 1500)
    }
}
