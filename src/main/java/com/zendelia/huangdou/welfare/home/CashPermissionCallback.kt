/*
 * Passes the result of an XXPermissions request on to the caller's action. A grant runs the action
 * with the stored activity, even when only some permissions were granted.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zendelia.lib.core.common.util.ToastUtil

internal class CashPermissionCallback(
    private val onGrantedAction: (FragmentActivity) -> Unit,
    private val activity: FragmentActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        onGrantedAction.invoke(activity)
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        // 被永久拒绝时跳转到权限设置页
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            // If the permission can still be asked for again, the code only shows a toast and does
            // not run the action.
            ToastUtil.showCustom("不开启提醒将错失海量金币哦")
        }
    }
}
