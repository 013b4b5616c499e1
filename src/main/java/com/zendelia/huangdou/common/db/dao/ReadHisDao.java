/*
 * Room interface over read_his_entity, which holds ReadHistoryEntity rows per book and user: it
 * upserts through REPLACE, looks up one book for one user, and finds the user's most recent entry.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.ReadHistory;

/**
 * 阅读历史dao
 */
@Dao
public interface ReadHisDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEntityByReplace(@NonNull ReadHistory.ReadHistoryEntity entity);

  @Query("SELECT * FROM read_his_entity WHERE book_id = :bookId AND user_id = :userId")
  ReadHistory.ReadHistoryEntity getEntityById(long bookId, long userId);

  /**
   * Sorting by update_time descending with LIMIT 1 picks the newest row. A tie returns any one of
   * the tied rows, and a user with no rows gets null.
   */
  @Query("SELECT * FROM read_his_entity WHERE user_id = :userId ORDER BY update_time DESC LIMIT 1")
  ReadHistory.ReadHistoryEntity getLastReadHis(long userId);
}
