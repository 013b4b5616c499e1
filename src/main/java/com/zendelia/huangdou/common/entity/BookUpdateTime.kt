package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书籍更新时间
 */
@Entity(tableName = "book_update_time_entity")
class BookUpdateTime {
    //书籍id
    @PrimaryKey
    @ColumnInfo(name = "book_id")
    var bookId: Long = 0L

    //更新时间
    @ColumnInfo(name = "update_time")
    var updateTime: Int = 0

}
