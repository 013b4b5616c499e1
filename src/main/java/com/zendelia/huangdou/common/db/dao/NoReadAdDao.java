/*
 * Room interface for no_read_ad_entity rows keyed by user: it fetches a user's row, returning null
 * when none exists, and stores a row that replaces any conflicting one.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.NoReadAdEntity;

@Dao
public interface NoReadAdDao {


  @Query("SELECT * FROM no_read_ad_entity WHERE user_id = :userId")
  NoReadAdEntity getEntityByUserId(long userId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEntityByReplace(@NonNull NoReadAdEntity noReadAdEntity);
}
