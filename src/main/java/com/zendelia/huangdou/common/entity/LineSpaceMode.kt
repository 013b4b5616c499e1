/*
 * Lists three line spacing levels, which convert from an integer id and to a lowercase parameter
 * name.
 */
package com.zendelia.huangdou.common.entity

//行间距模式
enum class LineSpaceMode {
    NARROW, NORMAL, SPACIOUS;

    companion object {
        fun valueOf(id: Int): LineSpaceMode {
            // Ids outside 0..2 fall back to NORMAL; for example, 5 gives NORMAL.
            return when (id) {
                0 -> NARROW
                1 -> NORMAL
                2 -> SPACIOUS
                else -> NORMAL
            }
        }
    }

    fun getParamsName(): String {
        return when (this) {
            NARROW -> "narrow"
            SPACIOUS -> "spacious"
            else -> "normal"
        }
    }

}
