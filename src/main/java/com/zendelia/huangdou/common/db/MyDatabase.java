/*
 * Declares the Room database that holds the app's shared local tables, one per listed entity
 * class, and exposes one DAO accessor per table. Callers reach it only through getInstance, which
 * builds the database on first use and returns that same object on every later call. Every DAO
 * then runs its queries on this one shared database.
 */
package com.zendelia.huangdou.common.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zendelia.huangdou.common.db.dao.AuthorRedPacketRecordDao;
import com.zendelia.huangdou.common.db.dao.BookLabelDao;
import com.zendelia.huangdou.common.db.dao.BookUpdateTimeDao;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertDialogDao;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertPageDao;
import com.zendelia.huangdou.common.db.dao.HourRedPacketDialogRecordDao;
import com.zendelia.huangdou.common.db.dao.InterceptConfigDao;
import com.zendelia.huangdou.common.db.dao.InterceptRecordDao;
import com.zendelia.huangdou.common.db.dao.NoReadAdDao;
import com.zendelia.huangdou.common.db.dao.PushExtrasDao;
import com.zendelia.huangdou.common.db.dao.ReadHisDao;
import com.zendelia.huangdou.common.db.dao.UnlockChapterDao;
import com.zendelia.huangdou.common.entity.AuthorRedPacketRecord;
import com.zendelia.huangdou.common.entity.BookLabelEntity;
import com.zendelia.huangdou.common.entity.BookUpdateTime;
import com.zendelia.huangdou.common.entity.ChapterEndDialog;
import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity;
import com.zendelia.huangdou.common.entity.HourRedPacketShowRecord;
import com.zendelia.huangdou.common.entity.NoReadAdEntity;
import com.zendelia.huangdou.common.entity.PushExtrasEntity;
import com.zendelia.huangdou.common.entity.ReadHistory;
import com.zendelia.huangdou.common.entity.UnlockChapterEntity;
import com.zendelia.huangdou.common.entity.intercept.InterceptConfig;
import com.zendelia.huangdou.common.entity.intercept.InterceptRecord;

/**
 * Each entity listed here gets a table in this database, and changing any table's layout needs a
 * version bump. Because exportSchema is false, Room writes no schema file that could be used to
 * check migrations.
 */
@Database(entities = {PushExtrasEntity.class,
        BookUpdateTime.class, NoReadAdEntity.class,
        ReadHistory.ReadHistoryEntity.class,
        BookLabelEntity.class, ChapterEndInsertPageEntity.class,
        AuthorRedPacketRecord.class, InterceptConfig.class, InterceptRecord.class,
        HourRedPacketShowRecord.class, ChapterEndDialog.class, UnlockChapterEntity.class}, exportSchema = false, version = 12)
@TypeConverters({PushExtrasEntity.ActionConverter.class})
public abstract class MyDatabase extends RoomDatabase {

    // This is the name of the SQLite file on disk, so changing it makes the app open a fresh,
    // empty database instead of the existing one.
    private static final String DATABASE_NAME = "common_com_zendelia_huntingnovel_db";

    // Room supplies the body of each abstract accessor, and each one returns the DAO for one of
    // the listed tables.
    public abstract PushExtrasDao pushExtrasEntityDao();

    public abstract NoReadAdDao noReadAdEntityDao();

    public abstract ReadHisDao readHisEntityDao();

    public abstract BookUpdateTimeDao bookUpdateTimeEntityDao();

    public abstract BookLabelDao bookLabelEntityDao();

    public abstract ChapterEndInsertPageDao chapterEndInsertPageEntityDao();

    public abstract AuthorRedPacketRecordDao authorRedPacketRecordEntityDao();

    public abstract InterceptConfigDao interceptEntityDao();

    public abstract InterceptRecordDao interceptRecordsEntityDao();

    public abstract HourRedPacketDialogRecordDao hourRedpacketShowDialogRecordEntityDao();

    public abstract ChapterEndInsertDialogDao chapterEndInsertDialogEntityDao();

    public abstract UnlockChapterDao unlockChapterEntityDao();

    // The instance is created lazily and is only read or assigned inside the synchronized
    // getInstance.
    private static MyDatabase databaseInstance = null;

    // Synchronized so that two threads making the first call at the same moment cannot build two
    // instances on the same file.
    public static synchronized MyDatabase getInstance(Context context) {
        if (null == databaseInstance) {
            // The application context keeps the singleton from holding on to an Activity or other
            // short-lived caller context. The builder registers no migrations, so any version
            // change takes the destructive path. Main-thread queries are allowed, so the DAOs may
            // be called from the UI thread.
            databaseInstance = Room.databaseBuilder(context.getApplicationContext(),
                            MyDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration() // 数据版本改变时，清楚表的内容。（此方法不是去更新表的结构）
                    .allowMainThreadQueries()
                    .build();
        }
        return databaseInstance;
    }

}
