/*
 * Room table linking a chapter value to a dialog image.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 章节末尾弹窗
 */
@Entity(tableName = "chapter_end_insert_dialog_entity")
class ChapterEndDialog {
    /**
     * As the primary key, each chapterShow value can have only one row, so it maps to a single
     * image.
     */
    @PrimaryKey
    @ColumnInfo(name = "chapter_show")
    var chapterShow: Int = 0

    @ColumnInfo(name = "dialog_img")
    var dialogImg: String = ""
}
