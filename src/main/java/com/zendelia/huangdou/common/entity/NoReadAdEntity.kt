/*
 * Room entity storing one deadline per user; userId alone is the primary key, so each user has one
 * row.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @description ：按用户记录的截止时间
 */
@Entity(tableName = "no_read_ad_entity")
class NoReadAdEntity {
    @ColumnInfo(name = "user_id")
    @PrimaryKey
    var userId: Long = 0L

    @ColumnInfo(name = "dead_line")
    var deadLine : Long = 0L
}
