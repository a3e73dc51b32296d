/*
 * Room's database for the upload-file and cached-location tables. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates both tables for version 1. Its open
 * callback stores the connection and starts the invalidation tracker. Each DAO getter creates its
 * DAO on first use and shares it afterwards, bound to this database. clearAllTables empties both
 * tables in one transaction and then compacts the file.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (version 1): the uploadFile and CACHE_LOCATION tables.
 * Room.databaseBuilder(...).build() loads this class by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO that the synchronized getter publishes is seen fully built by other
  // threads' unlocked first check.
  private volatile UploadFileDao _uploadFileDao;

  private volatile CacheLocationDaoV2 _cacheLocationDaoV2;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash passed as the last argument is compared, when the database opens, with the one that
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only _id has a constraint, so every other uploadFile column accepts NULL. index is
        // quoted because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadFile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `sn` TEXT, `createTime` INTEGER, `submitTime` INTEGER, `filePath` TEXT, `retryCount` INTEGER, `businessType` INTEGER, `extra` TEXT, `states` INTEGER, `index` INTEGER)");
        // code, lat, lng and time are NOT NULL here, matching the notNull flags that
        // onValidateSchema checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CACHE_LOCATION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `time` INTEGER NOT NULL, `error` TEXT, `userId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single hash row, which each create overwrites rather than
        // duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '848399e4854d6ebd09492116d4d013f4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `uploadFile`");
        _db.execSQL("DROP TABLE IF EXISTS `CACHE_LOCATION`");
        // mCallbacks is null when none were registered. Each callback hears of the destructive
        // migration after both tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialized before any callback runs, so
        // queries a callback issues are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers ahead of any migration; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column records name, type affinity, not-null flag and primary key position (1 for
        // _id, 0 elsewhere). The map is compared with what TableInfo.read finds on disk.
        final HashMap<String, TableInfo.Column> _columnsUploadFile = new HashMap<String, TableInfo.Column>(11);
        _columnsUploadFile.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("submitTime", new TableInfo.Column("submitTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("businessType", new TableInfo.Column("businessType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("states", new TableInfo.Column("states", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFile.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUploadFile = new TableInfo("uploadFile", _columnsUploadFile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUploadFile = TableInfo.read(_db, "uploadFile");
        // Any difference, such as a missing column or a changed NOT NULL flag, returns a failed
        // result whose message prints both schemas.
        if (!_infoUploadFile.equals(_existingUploadFile)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadFile(com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean).\n"
                  + " Expected:\n" + _infoUploadFile + "\n"
                  + " Found:\n" + _existingUploadFile);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // true marks NOT NULL. For example, a file whose lat column allows NULL fails here.
        _columnsCacheLocation.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheLocation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheLocation.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheLocation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCacheLocation = new TableInfo("CACHE_LOCATION", _columnsCacheLocation, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCacheLocation = TableInfo.read(_db, "CACHE_LOCATION");
        if (!_infoCacheLocation.equals(_existingCacheLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "CACHE_LOCATION(com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation).\n"
                  + " Expected:\n" + _infoCacheLocation + "\n"
                  + " Found:\n" + _existingCacheLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "848399e4854d6ebd09492116d4d013f4");
    // The callback and the configured database name go to whichever SupportSQLiteOpenHelper
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched so that observable queries over them rerun after writes. There are
    // no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "uploadFile", "CACHE_LOCATION");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all. The checkpoint and VACUUM sit in finally, so
      // they run even when a delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `uploadFile`");
      _db.execSQL("DELETE FROM `CACHE_LOCATION`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint first moves write-ahead-log pages into the main file, so VACUUM can
      // reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs; CacheLocationDaoV2_Impl reports none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadFileDao.class, UploadFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheLocationDaoV2.class, CacheLocationDaoV2_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: there are no auto-migration specs, and getAutoMigrations returns no migrations
    // either.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UploadFileDao getUploadFileDao() {
    // After the first call, the unsynchronized read serves every call. The locked recheck keeps
    // two racing threads from creating two DAOs.
    if (_uploadFileDao != null) {
      return _uploadFileDao;
    } else {
      synchronized(this) {
        if(_uploadFileDao == null) {
          _uploadFileDao = new UploadFileDao_Impl(this);
        }
        return _uploadFileDao;
      }
    }
  }

  @Override
  public CacheLocationDaoV2 getCacheLocationDao() {
    // Uses the same lazy single-instance pattern as getUploadFileDao.
    if (_cacheLocationDaoV2 != null) {
      return _cacheLocationDaoV2;
    } else {
      synchronized(this) {
        if(_cacheLocationDaoV2 == null) {
          _cacheLocationDaoV2 = new CacheLocationDaoV2_Impl(this);
        }
        return _cacheLocationDaoV2;
      }
    }
  }
}
