package com.zendelia.lib.core.common.util2

import android.util.TypedValue
import com.zendelia.lib.core.common.util.AppUtil

/**
 * ##### 单位转换（通用）
 *
 * dp -> px、sp -> px 的转换。
 */

/**
 * dp -> px（Int）
 *
 * 用法：
 * ```
 * val px = 24.dpToPx()
 * ```
 */
fun Int.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        AppUtil.context.resources.displayMetrics,
    ).toInt()

/**
 * dp -> px（Float）
 *
 * 用法：
 * ```
 * val radiusPx = 8f.dpToPxFloat()
 * ```
 */
fun Float.dpToPxFloat(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        AppUtil.context.resources.displayMetrics,
    )

/**
 * sp -> px
 *
 * 用法：
 * ```
 * val textPx = 14.spToPx()
 * ```
 */
fun Int.spToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        AppUtil.context.resources.displayMetrics,
    ).toInt()

/**
 * dp -> px，`8.dp` 与 `8.dpToPx()` 相同
 */
val Int.dp: Int
    get() = dpToPx()

val Float.dp: Float
    get() = dpToPxFloat()

/**
 * 以参数形式调用的单位转换
 */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    fun dpToPxFloat(dp: Float): Float = dp.dpToPxFloat()

    fun spToPx(sp: Int): Int = sp.spToPx()
}
