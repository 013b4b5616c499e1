/*
 * Holds a reward amount as text, as the server sends it.
 */
package com.zendelia.huangdou.bookcity.entity

/**
 * 阅读红包奖励：金币数，或现金红包的金额（元）。
 */
class RedPacketReward {
    var reward: String = ""
}
