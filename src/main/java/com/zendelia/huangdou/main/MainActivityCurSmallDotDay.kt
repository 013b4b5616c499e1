/*
 * Function object returning DateTimeUtil's day of week, read anew on every call.
 */
package com.zendelia.huangdou.main

import com.zendelia.lib.core.common.util.DateTimeUtil

object MainActivityCurSmallDotDay : () -> Int {

    override fun invoke(): Int {
        return DateTimeUtil.getDayOfWeek()
    }
}
