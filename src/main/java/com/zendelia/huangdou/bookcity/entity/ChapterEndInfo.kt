/*
 * Chapter-end data. Every field has a default, so a no-argument constructor exists, and toString
 * labels the object ChapterEndInfoEntity.
 */
package com.zendelia.huangdou.bookcity.entity

data class ChapterEndInfo(
    var award:Int = 0,
    var eventCode:String = "",
    var isFinish:Boolean = false,
    var orderIndex:Int = 0,
    var type:Int = 0,
    var skipAdTime:Int = 0,
) {
    override fun toString(): String {
        return "ChapterEndInfoEntity(award=$award, eventCode=$eventCode, isFinish=$isFinish, orderIndex=$orderIndex, type=$type, skipAdTime=$skipAdTime)"
    }
}
