/*
 * Posts Unit on the withdrawal-success bus event; one stateless instance serves every delayed
 * post.
 */
package com.zendelia.huangdou.wallet.view

import com.zendelia.huangdou.common.events.BusEvents

object PostApplyRunnable : Runnable {
    override fun run() {
        BusEvents.withdrawSuccessEvent().post(Unit)
    }
}
