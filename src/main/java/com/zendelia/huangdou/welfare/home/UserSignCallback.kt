/*
 * Completes a sign-in reward claim. A true result may show the coin popup with the amount won, and
 * a false one shows a failure toast. In both cases the optional callback runs, and for an activity
 * context the wallet data and the welfare home reload. Only the success hook is overridden.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

class UserSignCallback(
    private val context: Context,
    private val callback: Function0<Unit>?,
    clazz: Class<CashReward>
) : ObjectCallback<CashReward>(clazz) {
    override fun onSuccess(data: CashReward) {
        if (data.result) {
            var count = ""
            var unit = ""
            // Coins take priority over cash; with both at zero count stays empty and no message
            // tip is shown.
            if (data.award > 0) {
                count = data.award.toString()
                unit = "金币"
            } else if (data.cash > 0) {
                count = data.cash.toString()
                unit = "元"
            }
            if (!TextUtils.isEmpty(count)) {
                // The tip uses the application context, so it does not hold the calling screen.
                RouteInitializer.getService(IMessageService::class.java)?.showMessageTip(
                    context.applicationContext,
                    "恭喜你已获得$count$unit",
                    false
                )
            }
        } else {
            ToastUtil.showCustom("奖励领取失败")
        }
        // The callback runs whether or not the reward succeeded.
        callback?.invoke()
        // Wallet and welfare data refresh only when the context is a FragmentActivity.
        if (context is FragmentActivity) {
            // Wallet data is requested before the home reload.
            WelfarePresenter.instance.loadWalletData(context)
            WelfarePresenter.instance.refreshHome(context)
        }
    }
}
