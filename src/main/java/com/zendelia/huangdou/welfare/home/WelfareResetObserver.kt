/*
 * Each event resets the shared WelfarePresenter state and reloads it, in a fixed order: sign state
 * is cleared, timers are cancelled before loadAll, and the cooldown end is set only after loadAll
 * has been started.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Clears sign state and timers before reloading, so loadAll starts from an empty state; the
 * cooldown is then set to end now.
 */
class WelfareResetObserver<T>(val activity: FragmentActivity) : Observer<Unit> {
    override fun onChanged(event: Unit) {
        WelfarePresenter.signOpened=false
        WelfarePresenter.signInfo.value=null
        WelfarePresenter.cancelTimers(activity)
        WelfarePresenter.loadAll(activity)
        WelfarePresenter.setCooldownEndTime(System.currentTimeMillis())
    }
}
