package com.zendelia.huangdou.nativead.page

import com.hjq.permissions.XXPermissions
import com.yanzhenjie.permission.u9550u85fb.u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9

/**
 * Asks for one permission before the turntable remind setting is changed; enabled is carried to
 * the callback unchanged.
 */
class TurntableRemindPermissionRunnable(
    val callAndroid: InnerLinkActivity.CallAndroid,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        val permissions = XXPermissions.with(callAndroid.activity)
        permissions.permission(u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.肌緭)
        // The callback takes this runnable so it can reach callAndroid and enabled.
        permissions.request(TurntableRemindPermissionCallback(this))
    }
}
