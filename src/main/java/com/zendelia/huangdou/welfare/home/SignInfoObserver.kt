/*
 * Each Unit emission makes the presenter reload sign data for the stored activity.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

internal class SignInfoObserver(private val activity: FragmentActivity) : Observer<Unit> {
    override fun onChanged(s: Unit) {
        WelfarePresenter.instance.loadSignBean(activity)
    }
}
