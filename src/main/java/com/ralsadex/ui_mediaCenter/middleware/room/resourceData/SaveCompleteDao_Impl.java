/*
 * Room's generated implementation of SaveCompleteDao over the SaveCompleteItem table, whose only
 * bound column is path. Each insert and delete runs one adapter statement inside its own
 * transaction. That transaction is committed only if the statement does not throw. QueryComplete
 * binds the path into a pooled query, reads at most the first row, and always closes the cursor
 * and releases the statement.
 */
package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.ui_mediaCenter.middleware.bean.SaveCompleteItem;

/**
 * Room's implementation of SaveCompleteDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveCompleteDao_Impl implements SaveCompleteDao {
  private final RoomDatabase __db;

  // Built once per DAO instance and shared by every insertComplete call.
  private final EntityInsertionAdapter<SaveCompleteItem> __insertionAdapterOfSaveCompleteItem;

  private final EntityDeletionOrUpdateAdapter<SaveCompleteItem> __deletionAdapterOfSaveCompleteItem;

  public SaveCompleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveCompleteItem = new EntityInsertionAdapter<SaveCompleteItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a second insert of the same path into a replacement of the row
        // instead of a failure, matching OnConflictStrategy.REPLACE.
        return "INSERT OR REPLACE INTO `SaveCompleteItem` (`path`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveCompleteItem value) {
        // A null path is bound as SQL NULL instead of throwing.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.__deletionAdapterOfSaveCompleteItem = new EntityDeletionOrUpdateAdapter<SaveCompleteItem>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by path only.
        return "DELETE FROM `SaveCompleteItem` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveCompleteItem value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
  }

  @Override
  public void insertComplete(SaveCompleteItem item) {
    // Room's check before a blocking DAO call, which rejects calls made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveCompleteItem.insert(item);
      // Without this mark, endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComplete(SaveCompleteItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSaveCompleteItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SaveCompleteItem QueryComplete(String path) {
    // SQLite accepts == as =, so this is an exact path match; with a null argument, path == NULL
    // matches no row and the method returns null.
    final String _sql = " SELECT * FROM SaveCompleteItem where path == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result has no path column.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final SaveCompleteItem _result;
      // Only the first row is read; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new SaveCompleteItem();
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to RoomSQLiteQuery's shared pool, so it must not be touched after
      // this.
      _statement.release();
    }
  }
}
