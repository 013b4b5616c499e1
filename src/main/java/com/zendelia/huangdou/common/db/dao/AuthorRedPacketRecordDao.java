/*
 * Records which author red packets a user has claimed and checks for an earlier claim by chapter
 * number, book and user; checkHasGet returns the first matching record, or null when none exists.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.AuthorRedPacketRecord;

@Dao
public interface AuthorRedPacketRecordDao {
    /**
     * REPLACE overwrites a row that clashes on a key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntity(AuthorRedPacketRecord authorRedPacketRecord);

    /**
     * 检查是否领取过作者红包
     *
     * @param chapterNo 章节序号
     * @param bookId    书籍ID
     * @param userId    用户ID
     * @return 包含结果
     */
    @Query("SELECT * FROM author_red_packet_record_entity " +
            "WHERE chapter_no = :chapterNo " +
            "AND book_id = :bookId " +
            "AND user_id = :userId " +
            "LIMIT 1")
    AuthorRedPacketRecord checkHasGet(int chapterNo, long bookId, long userId);

}
