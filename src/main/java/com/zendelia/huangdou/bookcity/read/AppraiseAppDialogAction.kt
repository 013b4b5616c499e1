/*
 * When the reader is not logged in and fewer than three comment closes are recorded, starts a
 * countdown keyed to the activity that refreshes its page on completion.
 */
package com.zendelia.huangdou.bookcity.read

import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.lib.route.RouteInitializer

class AppraiseAppDialogAction(private val activity: ReadActivity) : () -> Unit {

    override fun invoke() {
        val welfareService = RouteInitializer.getService(IWelfareService::class.java)
        // A missing service yields null, which also counts as not logged in.
        if (welfareService?.isLoggedIn(activity) != true
            && CommonSettings.getCommentCloseNum() < 3
        ) {
            CountdownTimer.startCountdown(ReadActivity.tag(activity), activity) {
                ReadActivity.refreshPage2(activity)
            }
        }
    }

}
