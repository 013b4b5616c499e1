/*
 * Immutable treasure box state: status, next needed time, and video type.
 */
package com.zendelia.huangdou.welfare.entity

data class TreasureBoxStateEntity(
    val status: Int,
    val nextNeedTime: Long,
    val videoType: Int
)
