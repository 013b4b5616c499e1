/*
 * Exposes the red-packet module to other modules through IRedPacketService, registered with
 * ARouter under a service path so callers can look it up without depending on this module
 * directly. Each method hands back a dialog, a request or a route built by classes in this module.
 * The one exception is getLastRedPacket, which can show the step-3 dialog as a side effect.
 */
package com.zendelia.huangdou.redpacket.provider

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.provider.IRedPacketService
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.redpacket.newuser.ReceiveSuccessDialog
import com.zendelia.huangdou.redpacket.route.NewUserLeadRoutes
import com.zendelia.huangdou.redpacket.api.CashAwardApi
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteBuilder

@Route(path = "/redpacket/redPacketService")
class RedPacketServiceImpl : IRedPacketService {


    override fun createRedPacketDialog(amount: String): BaseViewFragment {
        return ReceiveSuccessDialog(amount)
    }

    override fun getRedPacketPage(): GetRequest {
        return CashAwardApi.getAward()
    }

    override fun getRedPacketInfo(): RouteBuilder {
        return NewUserLeadRoutes.createReadCashBookRoute().apply {
            // Clear-top together with single-top reuses an existing instance of the target
            // activity and drops the activities above it. New-task lets the route be started from
            // a context that is not an activity.
            withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }

    override fun getLastRedPacket(): RouteBuilder? {
        // Returns null when the stored step is anything other than 1 or 2. That includes step 3,
        // where the reward dialog may be shown instead.
        return NewUserLeadRoutes.getLeadRoute()
    }
}
