/*
 * Observer for push-extras events that reloads the welfare home for its activity through
 * WelfarePresenter.refreshHome, once per emitted event.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zendelia.huangdou.common.entity.PushExtrasEntity

/**
 * Any push event reloads the whole page; its contents are ignored.
 */
class PushRefreshObserver<T>(val activity: FragmentActivity) : Observer<PushExtrasEntity> {
    override fun onChanged(event: PushExtrasEntity) {
        WelfarePresenter.refreshHome(activity)
    }
}
