/*
 * Turns the welfare task list response into WelfarePresenter.instance state. On success, each
 * entity's three URLs are resolved in place and the list is published to welfareTaskList. On
 * failure, the base error handling runs first and null is published. Either way loadTaskStatus
 * follows, so the task status request always comes after this one.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.welfare.entity.WelfareTaskEntity

class WelfareTaskListCallback(
    private val context: Context,
    clazz: Class<WelfareTaskEntity>
) :
    ArrayResponseCallback<WelfareTaskEntity>(
        clazz
    ) {
    override fun showError(errorCode: Int, message: String) {
        super.showError(errorCode, message)
        // Publishes null on failure so observers can tell an error from an empty list.
        WelfarePresenter.instance.welfareTaskList.setValue(null)
        // Mission tasks load after the welfare list on both paths, so they are never skipped when
        // this request fails.
        WelfarePresenter.instance.loadTaskStatus(context)
    }

    override fun onDataLoaded(data: ArrayList<WelfareTaskEntity>) {
        // The entities are changed in place, so the published list is the same one the callback
        // received; an empty list skips the loop and is still published.
        for (item in data) {
            // Each URL goes through UrlConfig before publishing, so observers only ever see
            // resolved addresses.
            item.appUrl = UrlConfig.resolveUrl(item.appUrl)
            item.iconUrl = UrlConfig.resolveUrl(item.iconUrl)
            item.h5Url = UrlConfig.resolveUrl(item.h5Url)
        }
        WelfarePresenter.instance.welfareTaskList.setValue(data)
        WelfarePresenter.instance.loadTaskStatus(context)
    }
}
