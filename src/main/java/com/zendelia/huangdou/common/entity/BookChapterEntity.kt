/*
 * Describes one page of book chapters; Room saves each Chapter as a row, while its content url
 * stays in memory only.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.zendelia.lib.businessweak.paging2.PageResult

class BookChapterEntity : PageResult<BookChapterEntity.Chapter>() {

    /**
     * Rows are unique per chapter_id and book_id pair, so the same chapter id may repeat under
     * different books.
     */
    @Entity(primaryKeys = ["chapter_id", "book_id"], tableName = "book_chapter_entity")
    class Chapter {
        @ColumnInfo(name = "book_id")
        var bookId: Long = 0

        @ColumnInfo(name = "chapter_id")
        var id: Long = 0

        @ColumnInfo(name = "chapter_no")
        var chapterNo = 0

        @ColumnInfo(name = "chapter_name")
        var chapterName = ""

        //章节内容地址，不入库
        @Ignore
        var contentUrl = ""
    }

}
