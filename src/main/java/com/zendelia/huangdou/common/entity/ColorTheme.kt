/*
 * Lists reader color themes, each mapped to a lowercase parameter name.
 */
package com.zendelia.huangdou.common.entity

//主题色
enum class ColorTheme {
    BASIC, BLACK, GREEN, WHITE;

    fun getParamsName(): String {
        // BASIC takes the else branch and yields yellow.
        return when (this) {
            BLACK -> "black"
            GREEN -> "green"
            WHITE -> "white"
            else -> "yellow"
        }
    }

}
