/*
 * Schedules the withdrawal-success bus event 300 ms later on the withDraw view's message queue.
 */
package com.zendelia.huangdou.wallet.view

import android.widget.TextView
import com.zendelia.huangdou.wallet.R

class PostApplyDelayLambda(private val view: MyNewWalletHeaderView) : Function0<Unit> {
    override fun invoke() {
        view.findViewById<TextView>(R.id.withDraw).postDelayed(
            PostApplyRunnable, 300
        )
    }
}
