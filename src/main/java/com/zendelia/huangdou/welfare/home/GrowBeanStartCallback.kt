/*
 * Handles the reply to starting bean growth. On success it has the presenter refresh integral data
 * for the context, moves the grow-bean state to 2 and opens GrowBeanSuccessNewDialog; on error it
 * keeps the base handling and adds a custom toast.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.huangdou.welfare.dialog.GrowBeanSuccessNewDialog
import com.zendelia.lib.core.common.util.ToastUtil

class GrowBeanStartCallback(private val context: Context) : MessageCallback() {
    override fun onSuccessMessage(data: String) {
        WelfarePresenter.instance.notifyIntegralData(context)
        // Grow-bean state is set before the success dialog opens.
        WelfarePresenter.instance.setGrowBeanState(2)
        // A new dialog is built for each success, so two successes open two dialogs.
        val dialog: BaseDialogFragment = GrowBeanSuccessNewDialog()
        // Assumes the context is a FragmentActivity; any other context throws ClassCastException
        // here.
        dialog.showDialog((context as FragmentActivity).supportFragmentManager)
    }

    override fun showError(errorCode: Int, message: String) {
        super.showError(errorCode, message)
        // Shows the server message as is after the base error handling.
        ToastUtil.showCustom(message)
    }
}
