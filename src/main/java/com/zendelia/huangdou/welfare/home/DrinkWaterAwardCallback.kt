/*
 * Handles a successful reward claim by reloading the presenter's daily tasks, showing a toast, and
 * then a congratulation message with the reward amount. The unit is 元 only when currencyType is
 * exactly "CASH"; any other value is shown as 金币.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.welfare.entity.DrinkWaterAwardEntity
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

internal class DrinkWaterAwardCallback(
    private val context: Context,
    clazz: Class<DrinkWaterAwardEntity>
) : ObjectCallback<DrinkWaterAwardEntity>(clazz) {
    override fun onSuccess(data: DrinkWaterAwardEntity) {
        WelfarePresenter.instance.loadDailyTasks(context)
        ToastUtil.show("奖励已发放到您的钱包")
        val currencyType = data.currencyType
        val unit = if (currencyType == "CASH") "元" else "金币"
        val messageService = RouteInitializer.getService(IMessageService::class.java)
        messageService?.showMessageTip(context.applicationContext, "恭喜你已获得${data.reward}$unit", false)
    }
}
