package com.zendelia.lib.core.common.util

import com.blankj.utilcode.util.BarUtils

/**
 * Heights of the system bars in px.
 */
object BookInfo {
    val statusBarHeight: Int
        get() = BarUtils.getStatusBarHeight()

    val navigationBarHeight: Int
        get() = BarUtils.getNavBarHeight()
}
