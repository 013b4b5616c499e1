/*
 * Applies a sign-in info reply: it adjusts WelfarePresenter.signOpened from data.sign, publishes
 * the data to signInfo, redraws the sign view when refresh was asked for, and finally runs
 * resultBlock.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.SingEntity

/**
 * Updates the sign-in state from the server.
 */
class SignInfoCallback(
    val refresh: Boolean,
    val context: Context,
    val resultBlock: (() -> Unit)?,
    clazz: Class<SingEntity>
) : ObjectCallback<SingEntity>(clazz) {

    override fun onSuccess(data: SingEntity) {

        // A true sign always opens; a false one closes only when sign-in is enabled, otherwise
        // signOpened keeps its value.
        if(data.sign) {
            WelfarePresenter.signOpened = true
        }else if (WelfarePresenter.isSignEnabled()) {
            WelfarePresenter.signOpened = false
        }
        // Set before updateSignView so the view reads the new data.
        WelfarePresenter.signInfo.value = data
        // With refresh false the sign view is not redrawn here, but resultBlock still runs.
        if (refresh) WelfarePresenter.updateSignView(context,true)
        resultBlock?.invoke()
    }

}
