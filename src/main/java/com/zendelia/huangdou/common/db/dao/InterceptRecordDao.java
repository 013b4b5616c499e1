/*
 * Room interface for intercept_records_entity: it stores one record per call, replacing on key
 * conflict, and queries records for one intercept id and user within a time window.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.intercept.InterceptRecord;

import java.util.List;

@Dao
public interface InterceptRecordDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEntityByReplace(@NonNull InterceptRecord record);

  /**
   * Both time bounds are inclusive; for example, startTime 100 and endTime 200 match records
   * created at 100, 150 and 200.
   */
  @Query("SELECT * FROM intercept_records_entity WHERE intercept_id == :interceptId AND user_id = :userId AND create_time >= :startTime AND create_time <= :endTime")
  List<InterceptRecord> getEntityList(String interceptId, long userId, long startTime, long endTime);

}
