/*
 * Shows a fixed dialog with two buttons that cannot be dismissed by outside touches or cancelling.
 * mKonw simply dismisses it. goGetMore opens the welfare tab through a routed service and then
 * runs the callback that was passed to showDialog. goGetMore does not dismiss the dialog itself.
 */
package com.zendelia.huangdou.wallet.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.coin_not_enough_dialog.*

class CoinNotEnoughDialog : BottomDialog() {

    // Null unless showDialog received one; with null, goGetMore only navigates.
    private var callback: (() -> Unit)? = null
    override fun initEvents() {
        super.initEvents()
        mKonw.onClick {
            dismissSafely()
        }
        goGetMore.onClick {
            // Without a context nothing happens, callback included. A missing service skips
            // navigation but still runs the callback.
            context?.let { context ->
                RouteInitializer.getService(IWelfareService::class.java)?.openWelfareTab()
                    ?.navigate(context)
                callback?.invoke()

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.coin_not_enough_dialog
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

    fun showDialog(fragmentManager: FragmentManager, callback: (() -> Unit)?) {
        super.showDialog(fragmentManager)
        // Assigned after the base show call, replacing any earlier callback.
        this.callback = callback
    }
}
