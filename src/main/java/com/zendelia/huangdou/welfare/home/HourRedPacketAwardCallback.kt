/*
 * Finishes claiming an hourly red packet: it reloads the sign awards, shows a toast that the
 * reward went to the wallet, and shows the coin popup through the message service with the reward
 * and its unit.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.welfare.entity.HourRedpacketAwardEntity
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

class HourRedPacketAwardCallback(private val context: Context, clazz: Class<HourRedpacketAwardEntity>) :
    ObjectCallback<HourRedpacketAwardEntity>(clazz) {
    override fun onSuccess(data: HourRedpacketAwardEntity) {
        WelfarePresenter.instance.loadSignAwards(context)
        ToastUtil.show("奖励已发放到您的钱包")
        // Only the exact currency type "CASH" is shown in yuan; any other value, null included, is
        // shown as coins.
        val unit = if (data.currencyType == "CASH") "元" else "金币"
        // For example, reward 5 with type CASH reads 恭喜你已获得5元; without a registered message
        // service no popup appears.
        RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(
            context.applicationContext,
            "恭喜你已获得${data.reward}$unit",
            false
        )
    }
}
