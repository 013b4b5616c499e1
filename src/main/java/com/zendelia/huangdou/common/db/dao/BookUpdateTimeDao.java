/*
 * Room data-access interface for the book_update_time_entity table: it inserts a row without
 * touching an existing one on conflict, and looks a row up by book id.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.BookUpdateTime;

@Dao
public interface BookUpdateTimeDao {

  /**
   * IGNORE keeps any existing row whose key conflicts and drops the new one instead of overwriting
   * it.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insertEntityByIgnore(@NonNull BookUpdateTime bookUpdateTime);

  @Query("SELECT * FROM book_update_time_entity WHERE book_id = :bookId")
  BookUpdateTime getEntityById(long bookId);
}
