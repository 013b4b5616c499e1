/*
 * Publishes freshly loaded bean info to WelfarePresenter: it stamps the earlier grow value onto
 * the data, posts it to dailyTaskLiveData, records the server timestamp, and finally gives the
 * same object to the optional resultBack.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.welfare.entity.BeanInfoEntity

/**
 * Takes lastGrowValue before publishing, so it reflects the value held before this update.
 */
class BeanInfoCallback(val resultBack: ((bean: BeanInfoEntity) -> Unit)?, clazz: Class<BeanInfoEntity>) : ObjectCallback<BeanInfoEntity>(clazz) {
    override fun onSuccess(data: BeanInfoEntity) {

        data.lastGrowValue = WelfarePresenter.lastGrowValue()
        WelfarePresenter.dailyTaskLiveData.value = data
        // Saved after publishing, so observers reacting to the new data still read the previous
        // timestamp.
        WelfarePresenter.lastTimestamp = data.timestampTime


        // resultBack sees the data only after the presenter holds it.
        resultBack?.invoke(data)
    }
}
