/*
 * Observer on a Boolean flag. Each false emission asks for the WATCH_VIDEO_FREE_ADV dialog, so
 * emitting false twice requests it twice.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Shows the ad dialog only when the observed flag turns false.
 */
class FreeVideoAdObserver<T>(val activity: FragmentActivity) : Observer<Boolean> {
    override fun onChanged(free: Boolean) {
        if (!free) WelfarePresenter.showAdDialog(activity, "WATCH_VIDEO_FREE_ADV")
    }
}
