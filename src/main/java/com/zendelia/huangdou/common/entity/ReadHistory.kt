/*
 * Wraps read-history rows in a PageResult for paged loading. The nested class is also the Room
 * table that stores each row.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.zendelia.lib.businessweak.paging2.PageResult

class ReadHistory : PageResult<ReadHistory.ReadHistoryEntity>() {

    /**
     * The key pairs book and user, so each user keeps one row per book and a new entry for the
     * same pair takes that key.
     */
    @Entity(tableName = "read_his_entity", primaryKeys = ["book_id", "user_id"])
    class ReadHistoryEntity {
        @ColumnInfo(name = "book_id")
        var id: Long = 1
        @ColumnInfo(name = "name")
        var name: String = ""
        @ColumnInfo(name = "cover_url")
        var coverUrl: String = ""
        @ColumnInfo(name = "chapter_id")
        var chapterId: Long = 1
        @ColumnInfo(name = "chapter_no")
        var chapterNo: Int = 0
        @ColumnInfo(name = "chapter_name")
        var chapterName: String = ""
        @ColumnInfo(name = "author_name")
        var authorName: String = ""
        /**
         * Stored as a Long with 0 until set.
         */
        @ColumnInfo(name = "update_time")
        var updateTime: Long = 0
        @ColumnInfo(name = "user_id")
        var userId: Long = 0
        @Ignore
        var checked: Boolean = false//编辑状态下 存储中是否选中
    }
}
