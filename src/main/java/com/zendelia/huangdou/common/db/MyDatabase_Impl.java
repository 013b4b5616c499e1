/*
 * Defines the concrete Room database behind MyDatabase. It lazily creates and caches one DAO
 * object per table family, and it builds the SQLite open helper that creates, drops, validates and
 * opens twelve tables. When the helper opens or migrates a file, the Room delegate inside
 * createOpenHelper runs SQL in a fixed order: it creates the tables, stamps the schema hash,
 * checks each table against the expected shape, and then hands the connection to the invalidation
 * tracker and any registered callbacks. clearAllTables empties every table inside one transaction
 * and then compacts the file. The table names appear in four places that must agree: table
 * creation, dropping, the tracker list and the delete list.
 */
package com.zendelia.huangdou.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zendelia.huangdou.common.db.dao.HourRedPacketShowDialogRecordDaoImpl;
import com.zendelia.huangdou.common.db.dao.AuthorRedPacketRecordDaoImpl;
import com.zendelia.huangdou.common.db.dao.ReadHisDaoImpl;
import com.zendelia.huangdou.common.db.dao.BookUpdateTimeDaoImpl;
import com.zendelia.huangdou.common.db.dao.ReadHisDao;
import com.zendelia.huangdou.common.db.dao.UnlockChapterDao;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertDialogDao;
import com.zendelia.huangdou.common.db.dao.InterceptRecordsDaoImpl;
import com.zendelia.huangdou.common.db.dao.InterceptConfigDao;
import com.zendelia.huangdou.common.db.dao.BookUpdateTimeDao;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertPageDaoImpl;
import com.zendelia.huangdou.common.db.dao.NoReadAdDao;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertDialogDaoImpl;
import com.zendelia.huangdou.common.db.dao.InterceptRecordDao;
import com.zendelia.huangdou.common.db.dao.NoReadAdDaoImpl;
import com.zendelia.huangdou.common.db.dao.AuthorRedPacketRecordDao;
import com.zendelia.huangdou.common.db.dao.BookLabelDao;
import com.zendelia.huangdou.common.db.dao.InterceptConfigDaoImpl;
import com.zendelia.huangdou.common.db.dao.UnlockChapterDaoImpl;
import com.zendelia.huangdou.common.db.dao.HourRedPacketDialogRecordDao;
import com.zendelia.huangdou.common.db.dao.PushExtrasDaoImpl;
import com.zendelia.huangdou.common.db.dao.ChapterEndInsertPageDao;
import com.zendelia.huangdou.common.db.dao.PushExtrasDao;
import com.zendelia.huangdou.common.db.dao.BookLabelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every DAO accessor shares one lock, the database instance itself. As a result, concurrent first
 * calls to two different accessors wait for each other, but no accessor ever blocks once its DAO
 * exists. Each DAO implementation receives this database in its constructor, so the DAOs run their
 * queries through this instance's open helper and transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
  // This field caches the DAO and is written at most once, under the lock. It is volatile so that
  // a thread reading it outside the lock sees a fully constructed object. A plain field could let
  // that thread see the reference before the object's constructor had finished.
  private volatile PushExtrasDao _pushExtrasEntityDao;

  private volatile BookUpdateTimeDao _bookUpdateTimeEntityDao;

  private volatile NoReadAdDao _noReadAdEntityDao;

  private volatile ReadHisDao _readHisEntityDao;

  private volatile BookLabelDao _bookLabelEntityDao;

  private volatile ChapterEndInsertPageDao _chapterEndInsertPageEntityDao;

  private volatile AuthorRedPacketRecordDao _authorRedPacketRecordEntityDao;

  private volatile InterceptConfigDao _interceptConfigEntityDao;

  // This field is typed as the InterceptRecordDao interface, and it is filled with an
  // InterceptRecordsDaoImpl instance by interceptRecordsEntityDao.
  private volatile InterceptRecordDao _interceptRecordsEntityDao;

  // This field is typed as HourRedPacketDialogRecordDao, and it is filled with an
  // HourRedPacketShowDialogRecordDaoImpl instance by hourRedpacketShowDialogRecordEntityDao.
  private volatile HourRedPacketDialogRecordDao _hourRedpacketShowDialogRecordEntityDao;

  private volatile ChapterEndInsertDialogDao _chapterEndInsertDialogEntityDao;

  private volatile UnlockChapterDao _unlockChapterEntityDao;

  // This accessor uses double-checked locking, and every other accessor below follows the same
  // pattern. The fast path returns the cached DAO without taking the lock. The slow path locks,
  // checks the field again, and builds the DAO only if it is still null. Every caller therefore
  // gets the same instance for the life of this database object.
  @Override
  public PushExtrasDao pushExtrasEntityDao() {
    // This check runs without the lock and is the common path after the first call. The volatile
    // read makes it correct across threads.
    if (_pushExtrasEntityDao != null) {
      return _pushExtrasEntityDao;
    } else {
      // Two threads can both see null above. The lock lets only one of them go on to build the
      // DAO.
      synchronized(this) {
        // The field is checked a second time because another thread may have created the DAO while
        // this one was waiting for the lock. Without this check, a second instance would replace
        // the first.
        if(_pushExtrasEntityDao == null) {
          _pushExtrasEntityDao = new PushExtrasDaoImpl(this);
        }
        // The return sits inside the lock, so the caller receives the value that this thread or
        // the earlier winner stored.
        return _pushExtrasEntityDao;
      }
    }
  }

  // This accessor follows the same lazy, locked, single-instance pattern as pushExtrasEntityDao,
  // here for the book update time DAO.
  @Override
  public BookUpdateTimeDao bookUpdateTimeEntityDao() {
    if (_bookUpdateTimeEntityDao != null) {
      return _bookUpdateTimeEntityDao;
    } else {
      synchronized(this) {
        if(_bookUpdateTimeEntityDao == null) {
          _bookUpdateTimeEntityDao = new BookUpdateTimeDaoImpl(this);
        }
        return _bookUpdateTimeEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // no_read_ad_entity.
  @Override
  public NoReadAdDao noReadAdEntityDao() {
    if (_noReadAdEntityDao != null) {
      return _noReadAdEntityDao;
    } else {
      synchronized(this) {
        if(_noReadAdEntityDao == null) {
          _noReadAdEntityDao = new NoReadAdDaoImpl(this);
        }
        return _noReadAdEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // read_his_entity.
  @Override
  public ReadHisDao readHisEntityDao() {
    if (_readHisEntityDao != null) {
      return _readHisEntityDao;
    } else {
      synchronized(this) {
        if(_readHisEntityDao == null) {
          _readHisEntityDao = new ReadHisDaoImpl(this);
        }
        return _readHisEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // book_label_entity.
  @Override
  public BookLabelDao bookLabelEntityDao() {
    if (_bookLabelEntityDao != null) {
      return _bookLabelEntityDao;
    } else {
      synchronized(this) {
        if(_bookLabelEntityDao == null) {
          _bookLabelEntityDao = new BookLabelDaoImpl(this);
        }
        return _bookLabelEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // chapter_end_insert_page_entity.
  @Override
  public ChapterEndInsertPageDao chapterEndInsertPageEntityDao() {
    if (_chapterEndInsertPageEntityDao != null) {
      return _chapterEndInsertPageEntityDao;
    } else {
      synchronized(this) {
        if(_chapterEndInsertPageEntityDao == null) {
          _chapterEndInsertPageEntityDao = new ChapterEndInsertPageDaoImpl(this);
        }
        return _chapterEndInsertPageEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // author_red_packet_record_entity.
  @Override
  public AuthorRedPacketRecordDao authorRedPacketRecordEntityDao() {
    if (_authorRedPacketRecordEntityDao != null) {
      return _authorRedPacketRecordEntityDao;
    } else {
      synchronized(this) {
        if(_authorRedPacketRecordEntityDao == null) {
          _authorRedPacketRecordEntityDao = new AuthorRedPacketRecordDaoImpl(this);
        }
        return _authorRedPacketRecordEntityDao;
      }
    }
  }

  // The method name drops the word Config, but it returns the InterceptConfigDao and caches it in
  // _interceptConfigEntityDao. Callers must use this name, because it overrides a method declared
  // on MyDatabase.
  @Override
  public InterceptConfigDao interceptEntityDao() {
    if (_interceptConfigEntityDao != null) {
      return _interceptConfigEntityDao;
    } else {
      synchronized(this) {
        if(_interceptConfigEntityDao == null) {
          _interceptConfigEntityDao = new InterceptConfigDaoImpl(this);
        }
        return _interceptConfigEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern. The instance it builds is an
  // InterceptRecordsDaoImpl, returned as an InterceptRecordDao.
  @Override
  public InterceptRecordDao interceptRecordsEntityDao() {
    if (_interceptRecordsEntityDao != null) {
      return _interceptRecordsEntityDao;
    } else {
      synchronized(this) {
        if(_interceptRecordsEntityDao == null) {
          _interceptRecordsEntityDao = new InterceptRecordsDaoImpl(this);
        }
        return _interceptRecordsEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern. It builds an
  // HourRedPacketShowDialogRecordDaoImpl and returns it through the HourRedPacketDialogRecordDao
  // interface.
  @Override
  public HourRedPacketDialogRecordDao hourRedpacketShowDialogRecordEntityDao() {
    if (_hourRedpacketShowDialogRecordEntityDao != null) {
      return _hourRedpacketShowDialogRecordEntityDao;
    } else {
      synchronized(this) {
        if(_hourRedpacketShowDialogRecordEntityDao == null) {
          _hourRedpacketShowDialogRecordEntityDao = new HourRedPacketShowDialogRecordDaoImpl(this);
        }
        return _hourRedpacketShowDialogRecordEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // chapter_end_insert_dialog_entity.
  @Override
  public ChapterEndInsertDialogDao chapterEndInsertDialogEntityDao() {
    if (_chapterEndInsertDialogEntityDao != null) {
      return _chapterEndInsertDialogEntityDao;
    } else {
      synchronized(this) {
        if(_chapterEndInsertDialogEntityDao == null) {
          _chapterEndInsertDialogEntityDao = new ChapterEndInsertDialogDaoImpl(this);
        }
        return _chapterEndInsertDialogEntityDao;
      }
    }
  }

  // This accessor uses the same double-checked pattern and returns the cached DAO for
  // unlock_chapter_entity.
  @Override
  public UnlockChapterDao unlockChapterEntityDao() {
    if (_unlockChapterEntityDao != null) {
      return _unlockChapterEntityDao;
    } else {
      synchronized(this) {
        if(_unlockChapterEntityDao == null) {
          _unlockChapterEntityDao = new UnlockChapterDaoImpl(this);
        }
        return _unlockChapterEntityDao;
      }
    }
  }

  // Room calls this method while it sets up the database. The method wraps the schema delegate in
  // a RoomOpenHelper callback and builds the helper with the factory and file name taken from the
  // configuration. The returned helper does not open the file here; the delegate methods run
  // later, when a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 12. RoomOpenHelper compares this number with the
    // version stored in the file to decide whether to create the schema, migrate it, or simply
    // open it. The first hash string after the delegate must be identical to the one written into
    // room_master_table below, because Room compares the two when the file is opened. The second
    // string is a legacy hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // This method runs when the file has no schema yet. Each statement uses IF NOT EXISTS, so
      // running it against a partly created file does not fail on tables that are already there.
      // Any change to a column here must be matched in onValidateSchema, or validation will reject
      // the files this method creates.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key combines message_id and user_id. The same message id can therefore be stored
        // once for each user, and a second insert with the same pair hits the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_extras_entity` (`message_id` TEXT NOT NULL, `read` INTEGER NOT NULL, `message_type` INTEGER NOT NULL, `popularize_type` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `img_url` TEXT NOT NULL, `push_time` INTEGER NOT NULL, `created` INTEGER NOT NULL, `after_action` TEXT NOT NULL, `after_action_param` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`message_id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_update_time_entity` (`book_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`book_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `no_read_ad_entity` (`dead_line` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // Reading history is keyed by book and user, so each user has at most one row per book. A
        // later write for the same book has to replace or update that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_his_entity` (`user_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `cover_url` TEXT NOT NULL, `name` TEXT NOT NULL, `author_name` TEXT NOT NULL, `chapter_name` TEXT NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_no` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `user_id`))");
        // This table has a five-part key: book_id, user_id, chapter_id, chapter_no and
        // chapter_pos. Two rows for the same book and user stay distinct as long as any of the
        // three chapter values differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_label_entity` (`book_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `cover_url` TEXT NOT NULL, `name` TEXT NOT NULL, `author_name` TEXT NOT NULL, `chapter_name` TEXT NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_no` INTEGER NOT NULL, `chapter_pos` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `page_content` TEXT NOT NULL, PRIMARY KEY(`book_id`, `user_id`, `chapter_id`, `chapter_no`, `chapter_pos`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_end_insert_page_entity` (`chapter_show` INTEGER NOT NULL, `show_img` TEXT NOT NULL, `reward_coin` INTEGER NOT NULL, `renewal_title` TEXT NOT NULL, `renewal_content` TEXT NOT NULL, `renewal_red_packet_title` TEXT NOT NULL, PRIMARY KEY(`chapter_show`))");
        // This table stores only key columns. A row exists or does not exist for each combination
        // of chapter_no, book_id and user_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `author_red_packet_record_entity` (`chapter_no` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`chapter_no`, `book_id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intercept_config_entity` (`intercept_id` TEXT NOT NULL, `event` INTEGER NOT NULL, `term` INTEGER NOT NULL, `action` INTEGER NOT NULL, `page_code` TEXT NOT NULL, `dialog_img` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `link` TEXT NOT NULL, `to_page_code` TEXT NOT NULL, PRIMARY KEY(`intercept_id`))");
        // _id is an AUTOINCREMENT rowid, so every inserted record gets a new, never-reused id. The
        // same intercept_id and user_id pair can therefore appear many times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intercept_records_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intercept_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // The key is written as hour_time first and user_id second. The validation below therefore
        // gives hour_time position 1, even though user_id is declared first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hour_red_packet_show_dialog_record` (`user_id` INTEGER NOT NULL, `hour_time` INTEGER NOT NULL, PRIMARY KEY(`hour_time`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_end_insert_dialog_entity` (`chapter_show` INTEGER NOT NULL, `dialog_img` TEXT NOT NULL, PRIMARY KEY(`chapter_show`))");
        // In this table book_id and chapter_id are TEXT, while the other tables store book_id as
        // INTEGER. Lookups here must bind these values as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unlock_chapter_entity` (`book_id` TEXT NOT NULL, `chapter_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `chapter_id`, `user_id`))");
        // room_master_table holds the schema identity hash for this file. Room reads it back when
        // the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so running this again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ee5a92cb48dce0abd4ff565034233d9')");
      }

      // Room calls this during a destructive migration, when no migration path reaches the target
      // version. It drops all twelve tables, and createAllTables then rebuilds them empty. This
      // list has to name every table that createAllTables creates.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `push_extras_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `book_update_time_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `no_read_ad_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `read_his_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `book_label_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter_end_insert_page_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `author_red_packet_record_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `intercept_config_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `intercept_records_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `hour_red_packet_show_dialog_record`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter_end_insert_dialog_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `unlock_chapter_entity`");
        // mCallbacks is null when no callbacks were registered. The loop notifies callbacks only
        // after every table has been dropped, so their onDestructiveMigration sees the emptied
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // By the time this runs, the tables already exist. This method only forwards onCreate to the
      // registered callbacks, in the order they were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // This runs on every open, after any create or migration. The order of the steps matters.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first, so that code running from the tracker setup or from the
        // callbacks can already reach the open connection through this database object.
        mDatabase = _db;
        // This sets up change tracking on the live connection before any callback runs. Queries
        // made from onOpen therefore already take part in invalidation.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // This runs before migrations. It drops the FTS sync triggers so that migration SQL does not
      // trip over them. None of the tables created here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // This method is intentionally empty: no work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after a migration, and when opening a file whose stored hash does not
      // match, to check that the file's tables have exactly the expected shape. The checks run
      // table by table, and the first table that differs ends validation with a failure that names
      // the table and its entity class. A result of false makes Room reject the open instead of
      // using a database that does not match the entities.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column records the column name, its SQL type, whether it is NOT NULL, its position
        // in the primary key (1-based, with 0 meaning not part of the key) and a null default
        // value. For example, message_id gets position 1 and user_id gets position 2, which
        // matches PRIMARY KEY(`message_id`, `user_id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPushExtrasEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsPushExtrasEntity.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("popularize_type", new TableInfo.Column("popularize_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("push_time", new TableInfo.Column("push_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("after_action", new TableInfo.Column("after_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("after_action_param", new TableInfo.Column("after_action_param", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushExtrasEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key and index sets are empty because no table here declares foreign keys or
        // indices. They must still be passed, because equals compares them with what
        // TableInfo.read finds in the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushExtrasEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushExtrasEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushExtrasEntity = new TableInfo("push_extras_entity", _columnsPushExtrasEntity, _foreignKeysPushExtrasEntity, _indicesPushExtrasEntity);
        // TableInfo.read builds the actual description of the table from the SQLite file. If the
        // table is missing, the comparison below fails.
        final TableInfo _existingPushExtrasEntity = TableInfo.read(_db, "push_extras_entity");
        // On a mismatch, the message includes both descriptions, expected and found, so the exact
        // difference can be read from the failure text.
        if (! _infoPushExtrasEntity.equals(_existingPushExtrasEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "push_extras_entity(com.zendelia.huangdou.common.entity.PushExtrasEntity).\n"
                  + " Expected:\n" + _infoPushExtrasEntity + "\n"
                  + " Found:\n" + _existingPushExtrasEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBookUpdateTimeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsBookUpdateTimeEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookUpdateTimeEntity.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookUpdateTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookUpdateTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookUpdateTimeEntity = new TableInfo("book_update_time_entity", _columnsBookUpdateTimeEntity, _foreignKeysBookUpdateTimeEntity, _indicesBookUpdateTimeEntity);
        final TableInfo _existingBookUpdateTimeEntity = TableInfo.read(_db, "book_update_time_entity");
        if (! _infoBookUpdateTimeEntity.equals(_existingBookUpdateTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "book_update_time_entity(com.zendelia.huangdou.common.entity.BookUpdateTimeEntity).\n"
                  + " Expected:\n" + _infoBookUpdateTimeEntity + "\n"
                  + " Found:\n" + _existingBookUpdateTimeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNoReadAdEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsNoReadAdEntity.put("dead_line", new TableInfo.Column("dead_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoReadAdEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoReadAdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoReadAdEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoReadAdEntity = new TableInfo("no_read_ad_entity", _columnsNoReadAdEntity, _foreignKeysNoReadAdEntity, _indicesNoReadAdEntity);
        final TableInfo _existingNoReadAdEntity = TableInfo.read(_db, "no_read_ad_entity");
        if (! _infoNoReadAdEntity.equals(_existingNoReadAdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "no_read_ad_entity(com.zendelia.huangdou.common.entity.NoReadAdEntity).\n"
                  + " Expected:\n" + _infoNoReadAdEntity + "\n"
                  + " Found:\n" + _existingNoReadAdEntity);
        }
        // The columns are listed in declaration order, with user_id first. Their key positions,
        // book_id 1 and user_id 2, follow the PRIMARY KEY clause instead.
        final HashMap<String, TableInfo.Column> _columnsReadHisEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsReadHisEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("cover_url", new TableInfo.Column("cover_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("chapter_no", new TableInfo.Column("chapter_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadHisEntity.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadHisEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadHisEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadHisEntity = new TableInfo("read_his_entity", _columnsReadHisEntity, _foreignKeysReadHisEntity, _indicesReadHisEntity);
        final TableInfo _existingReadHisEntity = TableInfo.read(_db, "read_his_entity");
        if (! _infoReadHisEntity.equals(_existingReadHisEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "read_his_entity(com.zendelia.huangdou.common.entity.ReadHisEntity.DataBean).\n"
                  + " Expected:\n" + _infoReadHisEntity + "\n"
                  + " Found:\n" + _existingReadHisEntity);
        }
        // Key positions run from 1 to 5 across book_id, user_id, chapter_id, chapter_no and
        // chapter_pos. These positions must match the order in the PRIMARY KEY clause exactly, or
        // equals fails.
        final HashMap<String, TableInfo.Column> _columnsBookLabelEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsBookLabelEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("cover_url", new TableInfo.Column("cover_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("chapter_no", new TableInfo.Column("chapter_no", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("chapter_pos", new TableInfo.Column("chapter_pos", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookLabelEntity.put("page_content", new TableInfo.Column("page_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookLabelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookLabelEntity = new TableInfo("book_label_entity", _columnsBookLabelEntity, _foreignKeysBookLabelEntity, _indicesBookLabelEntity);
        final TableInfo _existingBookLabelEntity = TableInfo.read(_db, "book_label_entity");
        if (! _infoBookLabelEntity.equals(_existingBookLabelEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "book_label_entity(com.zendelia.huangdou.common.entity.BookLabelEntity).\n"
                  + " Expected:\n" + _infoBookLabelEntity + "\n"
                  + " Found:\n" + _existingBookLabelEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChapterEndInsertPageEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsChapterEndInsertPageEntity.put("chapter_show", new TableInfo.Column("chapter_show", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertPageEntity.put("show_img", new TableInfo.Column("show_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertPageEntity.put("reward_coin", new TableInfo.Column("reward_coin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertPageEntity.put("renewal_title", new TableInfo.Column("renewal_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertPageEntity.put("renewal_content", new TableInfo.Column("renewal_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertPageEntity.put("renewal_red_packet_title", new TableInfo.Column("renewal_red_packet_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterEndInsertPageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterEndInsertPageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterEndInsertPageEntity = new TableInfo("chapter_end_insert_page_entity", _columnsChapterEndInsertPageEntity, _foreignKeysChapterEndInsertPageEntity, _indicesChapterEndInsertPageEntity);
        final TableInfo _existingChapterEndInsertPageEntity = TableInfo.read(_db, "chapter_end_insert_page_entity");
        if (! _infoChapterEndInsertPageEntity.equals(_existingChapterEndInsertPageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_end_insert_page_entity(com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity).\n"
                  + " Expected:\n" + _infoChapterEndInsertPageEntity + "\n"
                  + " Found:\n" + _existingChapterEndInsertPageEntity);
        }
        // All three columns are key columns, at positions 1, 2 and 3 in the order chapter_no,
        // book_id, user_id.
        final HashMap<String, TableInfo.Column> _columnsAuthorRedPacketRecordEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAuthorRedPacketRecordEntity.put("chapter_no", new TableInfo.Column("chapter_no", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorRedPacketRecordEntity.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorRedPacketRecordEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorRedPacketRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorRedPacketRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorRedPacketRecordEntity = new TableInfo("author_red_packet_record_entity", _columnsAuthorRedPacketRecordEntity, _foreignKeysAuthorRedPacketRecordEntity, _indicesAuthorRedPacketRecordEntity);
        final TableInfo _existingAuthorRedPacketRecordEntity = TableInfo.read(_db, "author_red_packet_record_entity");
        if (! _infoAuthorRedPacketRecordEntity.equals(_existingAuthorRedPacketRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "author_red_packet_record_entity(com.zendelia.huangdou.common.entity.AuthorRedPacketRecordEntity).\n"
                  + " Expected:\n" + _infoAuthorRedPacketRecordEntity + "\n"
                  + " Found:\n" + _existingAuthorRedPacketRecordEntity);
        }
        // Only intercept_id is part of the key. Note that the book column is named bookId here,
        // not book_id, both in this check and in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsInterceptConfigEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsInterceptConfigEntity.put("intercept_id", new TableInfo.Column("intercept_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("event", new TableInfo.Column("event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("term", new TableInfo.Column("term", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("page_code", new TableInfo.Column("page_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("dialog_img", new TableInfo.Column("dialog_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptConfigEntity.put("to_page_code", new TableInfo.Column("to_page_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterceptConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterceptConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterceptConfigEntity = new TableInfo("intercept_config_entity", _columnsInterceptConfigEntity, _foreignKeysInterceptConfigEntity, _indicesInterceptConfigEntity);
        final TableInfo _existingInterceptConfigEntity = TableInfo.read(_db, "intercept_config_entity");
        if (! _infoInterceptConfigEntity.equals(_existingInterceptConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "intercept_config_entity(com.zendelia.huangdou.common.entity.intercept.InterceptConfigEntity).\n"
                  + " Expected:\n" + _infoInterceptConfigEntity + "\n"
                  + " Found:\n" + _existingInterceptConfigEntity);
        }
        // _id is the only key column, at position 1. It is declared NOT NULL in the CREATE
        // statement, so notNull is true here.
        final HashMap<String, TableInfo.Column> _columnsInterceptRecordsEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsInterceptRecordsEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptRecordsEntity.put("intercept_id", new TableInfo.Column("intercept_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptRecordsEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterceptRecordsEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterceptRecordsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterceptRecordsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterceptRecordsEntity = new TableInfo("intercept_records_entity", _columnsInterceptRecordsEntity, _foreignKeysInterceptRecordsEntity, _indicesInterceptRecordsEntity);
        final TableInfo _existingInterceptRecordsEntity = TableInfo.read(_db, "intercept_records_entity");
        if (! _infoInterceptRecordsEntity.equals(_existingInterceptRecordsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "intercept_records_entity(com.zendelia.huangdou.common.entity.intercept.InterceptRecordsEntity).\n"
                  + " Expected:\n" + _infoInterceptRecordsEntity + "\n"
                  + " Found:\n" + _existingInterceptRecordsEntity);
        }
        // hour_time has key position 1 and user_id has position 2, matching PRIMARY
        // KEY(`hour_time`, `user_id`).
        final HashMap<String, TableInfo.Column> _columnsHourRedpacketShowDialogRecordEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsHourRedpacketShowDialogRecordEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourRedpacketShowDialogRecordEntity.put("hour_time", new TableInfo.Column("hour_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourRedpacketShowDialogRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourRedpacketShowDialogRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourRedpacketShowDialogRecordEntity = new TableInfo("hour_red_packet_show_dialog_record", _columnsHourRedpacketShowDialogRecordEntity, _foreignKeysHourRedpacketShowDialogRecordEntity, _indicesHourRedpacketShowDialogRecordEntity);
        final TableInfo _existingHourRedpacketShowDialogRecordEntity = TableInfo.read(_db, "hour_red_packet_show_dialog_record");
        if (! _infoHourRedpacketShowDialogRecordEntity.equals(_existingHourRedpacketShowDialogRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "hour_red_packet_show_dialog_record(com.zendelia.huangdou.common.entity.HourRedpacketShowDialogRecordEntity).\n"
                  + " Expected:\n" + _infoHourRedpacketShowDialogRecordEntity + "\n"
                  + " Found:\n" + _existingHourRedpacketShowDialogRecordEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChapterEndInsertDialogEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsChapterEndInsertDialogEntity.put("chapter_show", new TableInfo.Column("chapter_show", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterEndInsertDialogEntity.put("dialog_img", new TableInfo.Column("dialog_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterEndInsertDialogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterEndInsertDialogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterEndInsertDialogEntity = new TableInfo("chapter_end_insert_dialog_entity", _columnsChapterEndInsertDialogEntity, _foreignKeysChapterEndInsertDialogEntity, _indicesChapterEndInsertDialogEntity);
        final TableInfo _existingChapterEndInsertDialogEntity = TableInfo.read(_db, "chapter_end_insert_dialog_entity");
        if (! _infoChapterEndInsertDialogEntity.equals(_existingChapterEndInsertDialogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_end_insert_dialog_entity(com.zendelia.huangdou.common.entity.ChapterEndInsertDialogEntity).\n"
                  + " Expected:\n" + _infoChapterEndInsertDialogEntity + "\n"
                  + " Found:\n" + _existingChapterEndInsertDialogEntity);
        }
        // book_id and chapter_id are checked as TEXT. A file in which they are stored as INTEGER
        // fails this check.
        final HashMap<String, TableInfo.Column> _columnsUnlockChapterEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsUnlockChapterEntity.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnlockChapterEntity.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnlockChapterEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockChapterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlockChapterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlockChapterEntity = new TableInfo("unlock_chapter_entity", _columnsUnlockChapterEntity, _foreignKeysUnlockChapterEntity, _indicesUnlockChapterEntity);
        final TableInfo _existingUnlockChapterEntity = TableInfo.read(_db, "unlock_chapter_entity");
        if (! _infoUnlockChapterEntity.equals(_existingUnlockChapterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "unlock_chapter_entity(com.zendelia.huangdou.common.entity.UnlockChapterEntity).\n"
                  + " Expected:\n" + _infoUnlockChapterEntity + "\n"
                  + " Found:\n" + _existingUnlockChapterEntity);
        }
        // Success is returned only when all twelve tables have matched. A null message means there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2ee5a92cb48dce0abd4ff565034233d9", "e08d71044d8fe0ea99a92b870a0be0ad");
    // The helper configuration uses the application context and the database name from the Room
    // configuration. The RoomOpenHelper callback built above is attached, so that the open
    // helper's create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which SQLite helper implementation is used is decided by the factory that the configuration
    // supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker is how Room notices that a table has changed, so that observing queries can run
  // again. Its table list must match the tables created above, or writes to an unlisted table will
  // go unnoticed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table is FTS-backed, so there are no shadow tables, and no
    // views are defined.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_extras_entity","book_update_time_entity","no_read_ad_entity","read_his_entity","book_label_entity","chapter_end_insert_page_entity","author_red_packet_record_entity","intercept_config_entity","intercept_records_entity","hour_red_packet_show_dialog_record","chapter_end_insert_dialog_entity","unlock_chapter_entity");
  }

  // This method deletes every row from every table but keeps the schema. It must not be called on
  // the main thread; the assert at the start enforces that.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which can run the create or
    // migration steps of the delegate.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the DELETE statements run in one transaction, so either every table is emptied or none
      // is. If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_extras_entity`");
      _db.execSQL("DELETE FROM `book_update_time_entity`");
      _db.execSQL("DELETE FROM `no_read_ad_entity`");
      _db.execSQL("DELETE FROM `read_his_entity`");
      _db.execSQL("DELETE FROM `book_label_entity`");
      _db.execSQL("DELETE FROM `chapter_end_insert_page_entity`");
      _db.execSQL("DELETE FROM `author_red_packet_record_entity`");
      _db.execSQL("DELETE FROM `intercept_config_entity`");
      _db.execSQL("DELETE FROM `intercept_records_entity`");
      _db.execSQL("DELETE FROM `hour_red_packet_show_dialog_record`");
      _db.execSQL("DELETE FROM `chapter_end_insert_dialog_entity`");
      _db.execSQL("DELETE FROM `unlock_chapter_entity`");
      // Marking the transaction successful is the last step in the try block, so endTransaction
      // commits only when every delete has completed.
      super.setTransactionSuccessful();
    } finally {
      // This runs even after a failure, so the transaction is always closed before the checkpoint
      // and the vacuum.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages back into the main file. The returned
      // cursor is closed immediately, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. This check skips it while an outer transaction is
      // still open, for example when the caller had already started one, so the rows are deleted
      // but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
