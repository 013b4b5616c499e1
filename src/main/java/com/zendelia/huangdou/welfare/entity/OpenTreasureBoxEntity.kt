/*
 * Treasure box counts: nowNum and advertNum, both required, no defaults.
 */
package com.zendelia.huangdou.welfare.entity

data class OpenTreasureBoxEntity(
    val nowNum: Long,
    val advertNum: Long,
)
