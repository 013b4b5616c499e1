/*
 * Turns the reader's stored sizes into pixels with the app's display metrics: font sizes as sp,
 * which also follow the system font scale, and line spaces as dp.
 */
package com.zendelia.huangdou.bookcity.util

import android.util.TypedValue
import com.zendelia.lib.core.common.util.AppUtil

/**
 * The reader's text sizes in pixels: the font size in sp, the line space in dp.
 */
object TextSizeHelper {

    @JvmStatic
    fun fontSizeOf(sp: Int): Int = px(TypedValue.COMPLEX_UNIT_SP, sp)

    @JvmStatic
    fun lineSpaceOf(dp: Int): Int = px(TypedValue.COMPLEX_UNIT_DIP, dp)

    /**
     * Truncates toward zero: 15 dp at density 2.625 is 39.375 px, giving 39.
     */
    private fun px(unit: Int, value: Int): Int =
        TypedValue.applyDimension(unit, value.toFloat(), AppUtil.appContext.resources.displayMetrics).toInt()
}
