/*
 * Observer on Unit events that asks WelfarePresenter.showShareTask to show the share task for its
 * activity each time.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Shows the TASK_SHARE task with false as the flag.
 */
class ShareTaskObserver<T>(val activity: FragmentActivity) : Observer<Unit> {
    override fun onChanged(event: Unit) {
        WelfarePresenter.showShareTask(activity,"TASK_SHARE",false)
    }
}
