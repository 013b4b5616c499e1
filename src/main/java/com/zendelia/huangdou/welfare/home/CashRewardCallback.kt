/*
 * Handles the response to a reward claim, and acts only when the result is successful. It posts a
 * coin refresh event and reloads task status for the GROW_WATCH_VIDEO type. It then passes the
 * reward to onReward if one was given, and otherwise builds its own congratulation message.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import android.text.TextUtils
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.lib.route.RouteInitializer

internal class CashRewardCallback(
    private val rewardType: String,
    private val context: Context,
    private val onReward: ((cashReward: CashReward) -> Unit)?,
    clazz: Class<CashReward>
) : ObjectCallback<CashReward>(clazz) {
    override fun onSuccess(data: CashReward) {
        if (data.result) {
            BusEvents.updateUserCoinsEvent().post(Unit)
            if (rewardType == "GROW_WATCH_VIDEO") {
                WelfarePresenter.instance.loadTaskStatus(context)
            }
            // A supplied lambda fully replaces the built-in message.
            if (onReward != null) {
                onReward?.invoke(data)
            } else {
                var reward = ""
                var unit = ""
                val award = data.award
                // Coins take priority over cash: an award of 100 gives "100金币". With an award of
                // 0, a positive cash amount is used with the unit 元. If neither is positive,
                // reward stays empty and nothing is shown.
                if (award > 0) {
                    reward = award.toString()
                    unit = "金币"
                } else if (data.cash > 0) {
                    reward = data.cash.toString()
                    unit = "元"
                }
                if (!TextUtils.isEmpty(reward)) {
                    //显示消息提示
                    val messageService = RouteInitializer.getService(IMessageService::class.java)
                    messageService?.showMessageTip(context.applicationContext, "恭喜你已获得$reward$unit", false)
                }
            }
        }
    }
}
