/*
 * Runs the claim step for the new-user red packet in a centered dialog whose open and close
 * buttons are bound to NewUserRedPacketOpenClick and NewUserRedPacketCloseClick, each given this
 * dialog. triggerReceive shows loading and calls CashAwardApi.getAward. An error shows a toast and
 * leaves the dialog up. Any success notifies callback, passes data.value to ReceiveSuccessDialog
 * or ReceiveFailDialog according to data.result, then dismisses this dialog.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.view.Gravity
import android.view.View
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.ResultValue
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.redpacket.R
import com.zendelia.huangdou.redpacket.api.CashAwardApi
import com.zendelia.lib.core.common.util2.onClick

/**
 * 领取奖励，按结果展示成功或失败弹窗
 */
class ReceiveResultHandler : BottomDialog() {

    /**
     * Optional listener set by the caller; only the success path of triggerReceive invokes it,
     * always with false.
     */
    internal var callback: ((War: Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.receive_redpacket_new_user_red_packet_dialog

    override fun getGravity(): Int = Gravity.CENTER

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<View>(R.id.btnOpen).onClick(click = NewUserRedPacketOpenClick(this))
        requireView().findViewById<View>(R.id.ivClose).onClick(click = NewUserRedPacketCloseClick(this))
    }

    internal fun triggerReceive() {
        showLoading()
        CashAwardApi.getAward().execute(object : ObjectCallback<ResultValue>(
            ResultValue::class.java)
        {
            // On failure loading is hidden, the dialog is left open and callback is not invoked.
            override fun showError(code: Int, message: String) {
                super.showError(code, message)
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: ResultValue) {
                hideLoading()
                callback?.invoke(false)
                if (data.result) {
                    BusEvents.refreshReceiveAwardStateEvent().post(Unit)
                    BusEvents.welfareScrollToTopEvent().post(Unit)
                    (context as? MyBaseActivity)?.let { ReceiveSuccessDialog(data.value).showDialog(it.supportFragmentManager) }
                    // The follow-up dialog is shown only when context is a MyBaseActivity, but
                    // this dialog is dismissed either way.
                    dismissSafely()
                } else {
                    (context as? MyBaseActivity)?.let { ReceiveFailDialog().showError(it.supportFragmentManager, data.value) }
                    dismissSafely()
                }
            }
        })
    }
}
