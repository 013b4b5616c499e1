/*
 * Declares the queries for stored push messages, each scoped to one user id: two single-row
 * inserts that differ only in conflict handling, a bulk mark-as-read, and two lists filtered by a
 * minimum push_time and sorted newest first.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.PushExtrasEntity;

import java.util.List;

@Dao
public interface PushExtrasDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntityByReplace(@NonNull PushExtrasEntity entity);

    /**
     * IGNORE leaves an existing conflicting row untouched, while the REPLACE variant above
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEntityByIgnore(@NonNull PushExtrasEntity entity);

    @Query("UPDATE push_extras_entity SET read = 1 WHERE user_id = :userId")
    void readAll(long userId);

    //根据阅读状态查找数据
    @Query("SELECT * FROM push_extras_entity WHERE read = :read AND push_time >= :pushTime AND user_id = :userId ORDER BY push_time DESC")
    List<PushExtrasEntity> getEntityByReadState(int read, long pushTime, long userId);

    @Query("SELECT * FROM push_extras_entity WHERE push_time >= :pushTime AND user_id = :userId ORDER BY push_time DESC")
    List<PushExtrasEntity> getEntityListByUserId(long pushTime, long userId);
}
