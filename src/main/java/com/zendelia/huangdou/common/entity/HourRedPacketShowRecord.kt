/*
 * Room table of hourly red-packet dialog displays, keyed on hour_time plus user_id, so each user
 * has at most one row per hour value.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 小时红包弹窗展示记录
 */
@Entity(tableName = "hour_red_packet_show_dialog_record", primaryKeys = ["hour_time", "user_id"])
class HourRedPacketShowRecord {
    @ColumnInfo(name = "hour_time")
    var hourTime: Long = 0L

    @ColumnInfo(name = "user_id")
    var userId: Long = 0L
}
