/*
 * Hourly red packet reward: currency type and amount, both held as strings.
 */
package com.zendelia.huangdou.welfare.entity

data class HourRedpacketAwardEntity(
    var currencyType: String = "",
    var reward: String = ""
) {

    companion object {
        const val AWARD_TYPE_CASH = "CASH"
        const val AWARD_TYPE_COIN = "COIN"
    }
}
