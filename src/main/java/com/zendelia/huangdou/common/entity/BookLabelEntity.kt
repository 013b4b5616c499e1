/*
 * Room entity for one reading bookmark, kept per user and per position in a chapter, with copies
 * of the book name, author, cover, chapter name and page text.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * The five-column key lets a user keep several bookmarks in one chapter, told apart only by
 * chapter_pos; saving the same position twice gives the same key, not a new row.
 */
@Entity(
    tableName = "book_label_entity",
    primaryKeys = ["book_id", "user_id", "chapter_id", "chapter_no", "chapter_pos"]
)
class BookLabelEntity {
    /**
     * 书籍id
     */
    @ColumnInfo(name = "book_id")
    var bookId: Long = 0

    /**
     * 用户id
     */
    @ColumnInfo(name = "user_id")
    var userId: Long = 0

    /**
     * 章节id
     */
    @ColumnInfo(name = "chapter_id")
    var chapterId: Long = 0

    /**
     * 章节No
     */
    @ColumnInfo(name = "chapter_no")
    var chapterNo: Int = 0

    /**
     * 章节pos 除用于跳转的指定位置ok 也用于区分多个书签
     */
    @ColumnInfo(name = "chapter_pos")
    var chapterPos: Int = 0

    /**
     * 创建时间
     */
    @ColumnInfo(name = "create_time")
    var createDate: Long = 0

    /**
     * 封面
     */
    @ColumnInfo(name = "cover_url")
    var coverUrl: String = ""

    /**
     * 书名
     */
    @ColumnInfo(name = "name")
    var name: String = ""

    /**
     * 作者
     */
    @ColumnInfo(name = "author_name")
    var authorName: String = ""

    /**
     * 章节名
     */
    @ColumnInfo(name = "chapter_name")
    var chapterName: String = ""

    /**
     * 当前页面文案
     */
    @ColumnInfo(name = "page_content")
    var pageContent: String = ""

    @Ignore
    var itemType = 0
}
