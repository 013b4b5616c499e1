/*
 * Handles a fetched AppVersion: the optional update dialog is shown only when update is true,
 * versionNum is above the installed version code, and setUpdate is false; its download action asks
 * the route service for the APK at linkUrl and toasts a notice.
 */
package com.zendelia.huangdou.main

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.AppVersion
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.route.RouteInitializer
import unnamed.OptionalUpdateDialog

class MainActivityCheckUpdateCallback(private val activity: MainActivity, c: Class<AppVersion>) :
    ObjectCallback<AppVersion>(c) {
    override fun onSuccess(v: AppVersion) {
        // When update is false the callback does nothing.
        if (v.update) {
            // Equal or older versions return early: versionNum "12" against installed code 12
            // shows nothing, while "13" goes on.
            if (v.versionNum.toInt() <=
                ApkUtils.getVersionCode(activity.applicationContext)
            ) {
                return
            }

            // 有新版本且非强制更新时，弹出可选更新对话框
            if (!v.setUpdate) {
                OptionalUpdateDialog().run {
                    setVersionInfo(v)
                    showDialog(this@MainActivityCheckUpdateCallback.activity.getDialogFragmentManager())
                    // The download service may be absent, in which case the download is
                    // skipped but the notice is still shown.
                    setDownloadListener {
                        RouteInitializer.getService(INativeadService::class.java)
                            ?.downloadApk(this@MainActivityCheckUpdateCallback.activity, v.linkUrl)
                        this@MainActivityCheckUpdateCallback.activity.showToast("正在下载中...")
                    }
                }
            }
        }
    }
}
