/*
 * Holds a claim's cash, award count and a success flag, which defaults to true.
 */
package com.zendelia.huangdou.common.entity

class CashReward {
    //得到的现金
    var cash: Float = 0f

    //得到的奖励
    var award: Int = 0

    //是否领取成功
    var result: Boolean = true
}
