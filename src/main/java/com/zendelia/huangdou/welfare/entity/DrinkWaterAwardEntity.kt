/*
 * Carries one drink-water reward: its currency type and its amount as text.
 */
package com.zendelia.huangdou.welfare.entity

data class DrinkWaterAwardEntity(var currencyType: String, var reward: String) {
    companion object {

        // 现金
        const val AWARD_TYPE_CASH = "CASH"

        //金币
        const val AWARD_TYPE_COIN = "COIN"

    }
}
