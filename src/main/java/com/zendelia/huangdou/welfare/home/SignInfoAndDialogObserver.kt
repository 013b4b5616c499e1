/*
 * Each Unit emission triggers the presenter's sign-info load and then its sign-dialog setup for
 * the stored activity.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

internal class SignInfoAndDialogObserver(private val activity: FragmentActivity) : Observer<Unit> {
    override fun onChanged(s: Unit) {
        val presenter = WelfarePresenter.instance
        presenter.signInfo(activity)
        presenter.setupSignDialog(activity)
    }
}
