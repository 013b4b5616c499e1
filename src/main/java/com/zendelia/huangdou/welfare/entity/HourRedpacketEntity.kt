/*
 * Describes one hourly red packet slot: its status code, label time, countdown, and reward in cash
 * or coin.
 */
package com.zendelia.huangdou.welfare.entity

data class HourRedpacketEntity(
    var id: Long = 0,
    var remark: String = "", //活动描述
    var sort: Int = 0, //序号
    var status: Int = 0, //0等待开启 1已领取 2已过期 3可补领 4还没开始
    var time: String = "", //爆炒黄豆-00时00分00秒
    var redPacketTimestamp: Long = 0, //倒计时秒
    var currencyType: String = "",
    var reward: Int = 0,
    var maxReward: Int = 0,
) {

    /**
     * Status constants match the codes noted on status; award types use the same strings as
     * HourRedpacketAwardEntity.
     */
    companion object{
        const val STATUS_PROCESSING = 0
        const val STATUS_RECEIVED = 1
        const val STATUS_PASSED = 2
        const val STATUS_REPLENISH = 3
        const val STATUS_NOT_START = 4

        const val AWARD_TYPE_CASH = "CASH"
        const val AWARD_TYPE_COIN = "COIN"

    }
}
