/*
 * Plain holder for wallet balances (cash, coin, sendCoin), today's and total gains, and string
 * timestamps.
 */
package com.zendelia.huangdou.common.entity

/**
 * @description ：我的钱包资产
 */
class WalletAsset {
    var cash = 0f
    var coin = 0
    var sendCoin = 0L
    var todayAddCash = 0f
    var todayAddSendCoin = 0L
    var totalAddCash = 0f
    var totalAddCoin = 0L
    var totalAddSendCoin = 0L
    var updateTime = ""
    var createTime = ""
}
