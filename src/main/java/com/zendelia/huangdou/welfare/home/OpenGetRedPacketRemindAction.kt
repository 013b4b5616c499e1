/*
 * Singleton function object that passes the given FragmentActivity to
 * WelfarePresenter.receiveHourRedPacket.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity

internal object OpenGetRedPacketRemindAction : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        WelfarePresenter.receiveHourRedPacket(activity)
    }
}
