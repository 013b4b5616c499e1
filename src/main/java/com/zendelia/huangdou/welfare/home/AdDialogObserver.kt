/*
 * LiveData observer that forwards each emitted string to WelfarePresenter.showAdDialog, together
 * with the activity given at construction.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * The event string is passed on as the ad dialog key.
 */
class AdDialogObserver<T>(val activity: FragmentActivity) : Observer<String> {
    override fun onChanged(event: String) {
        WelfarePresenter.showAdDialog(activity,event)
    }
}
