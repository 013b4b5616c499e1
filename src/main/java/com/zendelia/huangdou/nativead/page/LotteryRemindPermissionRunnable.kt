/*
 * Requests the calendar permission group for callAndroid's activity and passes the outcome to
 * LotteryRemindPermissionCallback; it asks even when enabled is false.
 */
package com.zendelia.huangdou.nativead.page

import com.hjq.permissions.XXPermissions
import com.yanzhenjie.permission.runtime.Permission

class LotteryRemindPermissionRunnable(
    val callAndroid: InnerLinkActivity.CallAndroid,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        val permissions = XXPermissions.with(callAndroid.activity)
        permissions.permission(Permission.Group.CALENDAR)
        permissions.request(LotteryRemindPermissionCallback(this))
    }
}
