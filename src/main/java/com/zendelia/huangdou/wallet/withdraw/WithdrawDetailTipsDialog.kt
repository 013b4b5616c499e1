/*
 * A centered dialog with a confirm button that dismisses it and a hotline entry. Outside touches
 * and cancelling are both turned off. Tapping the hotline asks for the CALL_PHONE permission at
 * runtime. If it is granted, the dialer opens; if it is refused, a TipsDialog shows the refusal
 * text from resources.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import com.yanzhenjie.permission.AndPermission
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util2.onClick
import unnamed.TipsDialog

class WithdrawDetailTipsDialog : BottomDialog() {
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            dismissSafely()
        }
        requireView().findViewById<TextView>(R.id.tvTel).onClick {
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call itself.
                    startActivity(Intent().apply {
                        action = Intent.ACTION_DIAL
                        data = Uri.parse("tel:${getString(R.string.wallet_hot_tel)}")
                    })
                }
                .onDenied {
                    // Shown through childFragmentManager so the tips dialog belongs to this dialog
                    // fragment.
                    TipsDialog().showTips(childFragmentManager, content = getString(R.string.wallet_refuse_phone_permission_tips))
                }
                .start()
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_withdraw_detail_tips_dialog
    }

    override fun shouldCancel(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
