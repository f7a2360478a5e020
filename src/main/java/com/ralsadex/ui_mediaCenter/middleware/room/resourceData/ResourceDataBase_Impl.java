/*
 * Room's generated database class. createOpenHelper builds the SQLite helper, whose delegate
 * creates, drops and opens the MediaFileItem schema at version 6. createInvalidationTracker
 * watches that single table, clearAllTables empties it, and MediaFileItemDao hands out one lazily
 * built DAO. The identity hash is written into room_master_table when the tables are created and
 * checked by RoomOpenHelper on open. A change to the table definition therefore has to come with a
 * matching hash.
 */
package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of ResourceDataBase ("MediaScan.db", version 6): the MediaFileItem table
 * with the columns MediaFileItemDao_Impl writes and reads, keyed by path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDataBase_Impl extends ResourceDataBase {
  // Compared by RoomOpenHelper with the value stored in room_master_table; a mismatch means the
  // schema on disk differs from this code.
  static final String IDENTITY_HASH = "d2c5b1f0a1e64f3f9a7b1c0e6f4d8a26";

  // volatile so a DAO built inside the synchronized block is visible to threads that take the
  // unsynchronized fast path.
  private volatile MediaFileItemDao _mediaFileItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version; a file at another version goes through Room's migration handling
    // before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // path is the primary key, so there is one row per file path; the text columns may be
        // null, the integer columns may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaFileItem` (`title` TEXT, `path` TEXT NOT NULL, `albumPath` TEXT, `content` TEXT, `fileType` INTEGER NOT NULL, `modifyTime` TEXT, `fileSize` TEXT, `totalDuration` INTEGER NOT NULL, `currentDuration` INTEGER NOT NULL, `currentProgress` INTEGER NOT NULL, `currentTime` TEXT, `totalTime` TEXT, `author` TEXT, `subFileType` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key of Room's single master row, so INSERT OR REPLACE keeps
        // exactly one stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MediaFileItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before any user callback
        // runs, so the callbacks already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only MediaFileItem is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MediaFileItem");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MediaFileItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the checkpoint sees the committed delete. VACUUM is
      // skipped while an outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MediaFileItemDao MediaFileItemDao() {
    // Double-checked: the fast path reads without the lock, and the second check under the lock
    // makes concurrent first calls build only one instance.
    if (_mediaFileItemDao != null) {
      return _mediaFileItemDao;
    } else {
      synchronized(this) {
        if(_mediaFileItemDao == null) {
          _mediaFileItemDao = new MediaFileItemDao_Impl(this);
        }
        return _mediaFileItemDao;
      }
    }
  }
}
