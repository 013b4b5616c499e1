/*
 * Describes one drink-water slot; Gson reads timestamp from JSON key openTimestamp, and status
 * takes a companion code.
 */
package com.zendelia.huangdou.welfare.entity

import com.google.gson.annotations.SerializedName

data class DrinkWaterEntity(
    var id: Long,
    var time: String?,
    var sort: Int,
    var status: Int,
    @SerializedName("openTimestamp")
    var timestamp: Long = 0//时间戳
) {
    /**
     * Codes aren't ordered by stage: not started is 4, not 0.
     */
    companion object {
        //未开始
        const val NOT_START=4
        //进行中
        const val PROCESSING = 0

        //已领取
        const val RECEIVED = 1

        //过期
        const val PASSED = 2

        /**
         * 补签
         */
        const val REPLENISH = 3
    }
}
