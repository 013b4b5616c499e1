/*
 * Holds the result of a coin change: the final total, the gain and a success flag.
 */
package com.zendelia.huangdou.common.entity

class CoinGrowResult {
    /**
     * 当前最终金币数值
     */
    var coins: Int = 0

    /**
     * 当前增长数值
     */
    var growValue: Int = 0

    var result: Boolean = false
}
