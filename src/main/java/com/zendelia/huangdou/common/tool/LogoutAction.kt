package com.zendelia.huangdou.common.tool

import com.zendelia.lib.core.common.DpUtil.ActivityStack
import org.jetbrains.anko.u523bu69d2u5531u9567u8a74

/**
 * 退出登录：清除本地缓存、退出应用并清除用户偏好
 */
internal object LogoutAction : Function1<u523bu69d2u5531u9567u8a74<Any>, Unit> {
    /**
     * Only the local cache is cleared; the global cache keeps its entries across logout.
     */
    override fun invoke(it: u523bu69d2u5531u9567u8a74<Any>) {

        CacheTool.getLocalCache().clear()

        // UserPrefs.clear runs after exitApp, so it depends on exitApp returning.
        ActivityStack.instance.exitApp()

        UserPrefs.clear()
    }
}
