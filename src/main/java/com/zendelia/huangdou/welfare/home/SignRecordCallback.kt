/*
 * Publishes the reply's progress data to WelfarePresenter.instance.signRecordLiveData, then runs
 * the optional callback. Only the success hook is overridden, so errors get the base handling
 * alone.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReadProgressEntity

class SignRecordCallback(
    private val callback: Function0<Unit>?,
    clazz: Class<CashReadProgressEntity>
) : ObjectCallback<CashReadProgressEntity>(clazz) {
    override fun onSuccess(data: CashReadProgressEntity) {
        // Signals the new progress to observers before the optional callback runs.
        WelfarePresenter.instance.signRecordLiveData.value = data
        callback?.invoke()
    }
}
