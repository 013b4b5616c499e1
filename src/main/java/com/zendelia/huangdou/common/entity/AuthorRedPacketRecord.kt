/*
 * Room entity recording a user against a book chapter; the composite key allows one row per
 * chapter, book and user.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "author_red_packet_record_entity", primaryKeys = ["chapter_no", "book_id", "user_id"])
class AuthorRedPacketRecord {
	//章节
	@ColumnInfo(name = "chapter_no")
	var chapterNo: Int = 0

	//书籍id
	@ColumnInfo(name = "book_id")
	var bookId: Long = 0

	@ColumnInfo(name = "user_id")
	var userId: Long = 0

}
