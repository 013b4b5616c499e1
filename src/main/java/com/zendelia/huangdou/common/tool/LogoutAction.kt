/*
 * Logout step run as an Anko async callback: clears the local cache, exits the app, then clears
 * UserPrefs.
 */
package com.zendelia.huangdou.common.tool

import com.zendelia.lib.core.common.DpUtil.ActivityStack
import org.jetbrains.anko.AnkoAsyncContext

/**
 * 退出登录：清除本地缓存、退出应用并清除用户偏好
 */
internal object LogoutAction : Function1<AnkoAsyncContext<Any>, Unit> {
    override fun invoke(it: AnkoAsyncContext<Any>) {

        CacheTool.getLocalCache().clear()

        ActivityStack.exitApp()

        UserPrefs.clear()
    }
}
