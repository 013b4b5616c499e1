/*
 * Room entity holding an InterceptConfig's intercept_id, a user id and a creation time in each
 * row.
 */
package com.zendelia.huangdou.common.entity.intercept

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns _id on insert while id is left at 0.
 */
@Entity(tableName = "intercept_records_entity")
class InterceptRecord {

    /**
     * 主键
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0

    /**
     * 拦截配置id
     */
    @ColumnInfo(name = "intercept_id")
    var uid: String = ""

    /**
     * 用户id
     */
    @ColumnInfo(name = "user_id")
    var userId: Long = 0

    /**
     * 创建时间
     */
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
}
