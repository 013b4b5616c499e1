/*
 * Names the two display modes, day and night, with no extra behavior.
 */
package com.zendelia.huangdou.common.entity

//主题模式
enum class DayNightMode {
    DAY, NIGHT;


}
