/*
 * Publishes each loaded HourRedpacketEntity list to the presenter's cashBookList LiveData. Errors
 * are handled by the base ArrayResponseCallback.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.welfare.entity.HourRedpacketEntity

internal class HourRedPacketListCallback(clazz: Class<HourRedpacketEntity>) : ArrayResponseCallback<HourRedpacketEntity>(clazz) {
    override fun onDataLoaded(data: ArrayList<HourRedpacketEntity>) {
        val cashBookList = WelfarePresenter.instance.cashBookList
        cashBookList.value = data
    }
}
