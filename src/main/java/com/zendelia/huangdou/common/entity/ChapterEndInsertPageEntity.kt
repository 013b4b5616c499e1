/*
 * Room entity holding the page content shown after a chapter. ReadPageConfig carries a list of
 * these.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * chapterShow alone is the primary key, so each chapter value keeps at most one row.
 */
@Entity(tableName = "chapter_end_insert_page_entity")
class ChapterEndInsertPageEntity {
    //章节
    @PrimaryKey
    @ColumnInfo(name = "chapter_show")
    var chapterShow: Int = 0

    @ColumnInfo(name = "show_img")
    var showImg: String = ""

    @ColumnInfo(name = "renewal_title")
    var renewalTitle: String = ""

    @ColumnInfo(name = "renewal_content")
    var renewalContent: String = ""

    /**
     * Stored as a plain count, with 0 until a value is set.
     */
    @ColumnInfo(name = "reward_coin")
    var rewardCoin: Int = 0 //奖励金币数

    @ColumnInfo(name = "renewal_red_packet_title")
    var renewalRedPacketTitle: String = ""
}
