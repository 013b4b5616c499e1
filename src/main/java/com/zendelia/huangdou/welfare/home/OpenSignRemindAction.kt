/*
 * Singleton function object that passes the given FragmentActivity to
 * WelfarePresenter.promptSignRemind.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity

internal object OpenSignRemindAction : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        WelfarePresenter.promptSignRemind(activity)
    }
}
