/*
 * Saves intercept dialog results, replacing rows that clash on a key, and lists one user's records
 * for one intercept within a create_time range.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.intercept.InterceptRecord;

import java.util.List;

/**
 * 拦截弹窗结果数据库操作
 */
@Dao
public interface InterceptRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntityByReplace(@NonNull InterceptRecord record);

    /**
     * Both bounds are inclusive: with startTime 100 and endTime 200, records created at 100 and at
     * 200 are both kept.
     */
    @Query("SELECT * FROM intercept_records_entity WHERE intercept_id == :id AND user_id = :userId AND create_time >= :startTime AND create_time <= :endTime")
    List<InterceptRecord> getEntityList(String id, long userId, long startTime, long endTime);

}
