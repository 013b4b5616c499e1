/*
 * Room entity marking a chapter as unlocked for a user; book, chapter and user ids together form
 * the key, allowing one row per combination.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * @description ：已解锁的章节
 */
@Entity(tableName = "unlock_chapter_entity", primaryKeys = ["book_id", "chapter_id","user_id"])
class UnlockChapterEntity {
    @ColumnInfo(name = "user_id")
    var userId = 0L//用户id
    @ColumnInfo(name = "book_id")
    var bookId = ""//书籍id
    @ColumnInfo(name = "chapter_id")
    var chapterId = ""//章节id
}
