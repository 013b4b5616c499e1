/*
 * Cash-book task video reward: amount held as text, plus an integer type.
 */
package com.zendelia.huangdou.welfare.entity

data class CashBookTaskVideoAwardEntity(
    var num: String = "",
    var type : Int = 0
)
