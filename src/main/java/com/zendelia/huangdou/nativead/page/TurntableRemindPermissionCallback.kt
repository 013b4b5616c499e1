/*
 * Handles the turntable reminder permission result. On grant it applies the runnable's enabled
 * value through setTurntableRemind. On denial it shows a toast and tells the web page the reminder
 * is off.
 */
package com.zendelia.huangdou.nativead.page

import com.hjq.permissions.OnPermissionCallback
import com.zendelia.lib.core.common.util.ToastUtil

class TurntableRemindPermissionCallback(
    val processor: TurntableRemindPermissionRunnable
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        processor.callAndroid.setTurntableRemind(processor.enabled)
    }

    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        ToastUtil.showCustom("不开启提醒将错失海量金币哦")
        processor.callAndroid.notifyWebRemindStatus(false)
    }
}
