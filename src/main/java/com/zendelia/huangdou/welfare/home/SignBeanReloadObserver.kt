/*
 * Same body as SignBeanRefreshObserver, so either class makes an identical
 * WelfarePresenter.loadSignBean call.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Reloads sign-in info on every event.
 */
class SignBeanReloadObserver<T>(val activity: FragmentActivity) : Observer<Unit> {
    override fun onChanged(event: Unit) {
        WelfarePresenter.loadSignBean(activity)
    }
}
