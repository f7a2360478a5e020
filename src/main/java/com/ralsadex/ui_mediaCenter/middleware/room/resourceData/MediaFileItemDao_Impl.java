/*
 * Implements MediaFileItemDao against a RoomDatabase by holding prepared SQL for inserting,
 * deleting and updating MediaFileItem rows, and by running the two read queries by hand. The
 * constructor builds one adapter per kind of write plus a shared delete statement. Each write
 * method wraps its adapter call in a transaction on __db, so a failure rolls back every row that
 * call touched. Reads bind their arguments into a pooled RoomSQLiteQuery and map each cursor row
 * onto a new MediaFileItem, using column indices looked up once. Rows are identified by path:
 * deletes and updates match on that column alone.
 */
package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaFileItemDao_Impl implements MediaFileItemDao {
  private final RoomDatabase __db;

  // A shared INSERT OR REPLACE statement reused for each bound item, so inserting an item whose
  // path is already stored overwrites that row instead of failing.
  private final EntityInsertionAdapter<MediaFileItem> __insertionAdapterOfMediaFileItem;

  // Reads only the path of each item; every other field of the object passed in is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<MediaFileItem> __deletionAdapterOfMediaFileItem;

  // Overwrites all fourteen columns of the row found by the item's path, so a String field left
  // null on the passed object is written as NULL.
  private final EntityDeletionOrUpdateAdapter<MediaFileItem> __updateAdapterOfMediaFileItem;

  // One compiled DELETE reused by deleteList; every acquire must be paired with a release so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public MediaFileItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFileItem = new EntityInsertionAdapter<MediaFileItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 14 follow this column list, so bind must use the same order
        // or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `MediaFileItem` (`title`,`path`,`albumPath`,`content`,`fileType`,`modifyTime`,`fileSize`,`totalDuration`,`currentDuration`,`currentProgress`,`currentTime`,`totalTime`,`author`,`subFileType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileItem value) {
        // A null String is bound with bindNull because bindString rejects null; every nullable
        // text column below follows this pattern.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getAlbumPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumPath());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        // fileType, the three duration and progress values and subFileType are bound with bindLong
        // directly, with no null branch.
        stmt.bindLong(5, value.getFileType());
        if (value.getModifyTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifyTime());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileSize());
        }
        stmt.bindLong(8, value.getTotalDuration());
        stmt.bindLong(9, value.getCurrentDuration());
        stmt.bindLong(10, value.getCurrentProgress());
        if (value.getCurrentTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotalTime());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthor());
        }
        stmt.bindLong(14, value.getSubFileType());
      }
    };
    this.__deletionAdapterOfMediaFileItem = new EntityDeletionOrUpdateAdapter<MediaFileItem>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when its path equals the item's path exactly; an item whose path
        // is not stored deletes nothing and raises no error.
        return "DELETE FROM `MediaFileItem` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileItem value) {
        // A null path binds NULL, and = NULL matches no row, so such an item deletes nothing.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.__updateAdapterOfMediaFileItem = new EntityDeletionOrUpdateAdapter<MediaFileItem>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 14 set the columns and position 15 selects the row; path is set to the
        // same value it is found by, so the row keeps its key.
        return "UPDATE OR REPLACE `MediaFileItem` SET `title` = ?,`path` = ?,`albumPath` = ?,`content` = ?,`fileType` = ?,`modifyTime` = ?,`fileSize` = ?,`totalDuration` = ?,`currentDuration` = ?,`currentProgress` = ?,`currentTime` = ?,`totalTime` = ?,`author` = ?,`subFileType` = ? WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileItem value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getAlbumPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumPath());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getFileType());
        if (value.getModifyTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifyTime());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileSize());
        }
        stmt.bindLong(8, value.getTotalDuration());
        stmt.bindLong(9, value.getCurrentDuration());
        stmt.bindLong(10, value.getCurrentProgress());
        if (value.getCurrentTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentTime());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotalTime());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthor());
        }
        stmt.bindLong(14, value.getSubFileType());
        // The WHERE placeholder reuses the item's path, so an item whose path is absent updates no
        // row and adds 0 to the count.
        if (value.getPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPath());
        }
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same text as the DAO annotation, with ?1 for each albumPath; the two must be kept
        // identical.
        final String _query = " DELETE FROM MediaFileItem where path == ?1 or instr(path, rtrim(?1, '/') || '/') == 1 ";
        return _query;
      }
    };
  }

  @Override
  public void insert(MediaFileItem mediaFileItems) {
    // The transaction is marked successful only after the adapter returns; if the adapter throws,
    // endTransaction in finally rolls back instead of committing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaFileItem.insert(mediaFileItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<MediaFileItem> mediaFileItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter executes the statement once per list element inside this one transaction, so
      // either every item is stored or, after an exception partway, none is; an empty list commits
      // nothing.
      __insertionAdapterOfMediaFileItem.insert(mediaFileItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<MediaFileItem> mediaFileItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of deleted rows, but that count is dropped because this
      // method returns void.
      __deletionAdapterOfMediaFileItem.handleMultiple(mediaFileItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MediaFileItem mediaFileItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same rollback behaviour as the list form, applied to a single row.
      __deletionAdapterOfMediaFileItem.handle(mediaFileItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MediaFileItem mediaFileItem) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the adapter's count of changed rows: 1 when the path exists, 0
    // when it does not.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfMediaFileItem.handle(mediaFileItem);
      __db.setTransactionSuccessful();
      // The count is returned after setTransactionSuccessful, and finally still runs
      // endTransaction, so the commit happens before the caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<MediaFileItem> mediaFileItems) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts across the whole list: updating three items where one path is missing returns 2.
      _total += __updateAdapterOfMediaFileItem.handleMultiple(mediaFileItems);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(String albumPath) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; binding index 1
    // once fills both ?1 occurrences in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    // A null albumPath binds NULL, which matches no path, so no row is deleted.
    if (albumPath == null) {
      _stmt.bindNull(1);
    } else {
      // With albumPath "/a/b/", rtrim yields "/a/b", so "/a/b/c.mp4" and "/a/b/x/y.mp4" start with
      // "/a/b/" and are deleted, "/a/bc.mp4" gives instr 0 and stays, and "/a/b/" itself is caught
      // by the equality test.
      _stmt.bindString(1, albumPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the delete
      // throws.
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public List<MediaFileItem> queryList(int fileType, String albumPath) {
    // In SQLite & binds tighter than ==, so the second test reads (fileType & ?) == fileType; with
    // argument 2 and a stored 3, 3 & 2 = 2, which is not 3, so that row is excluded.
    final String _sql = " SELECT * FROM MediaFileItem where (fileType == ? or (fileType & ? == fileType)) and path like ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same fileType fills both positional placeholders because plain ? markers are numbered
    // separately.
    _statement.bindLong(_argIndex, fileType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileType);
    _argIndex = 3;
    // A null albumPath makes NULL || '%' NULL, and LIKE NULL is never true, so the list comes back
    // empty; a non-null value acts as a LIKE pattern, so % or _ inside it are wildcards and ASCII
    // letters match case-insensitively.
    if (albumPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, albumPath);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of these columns.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "albumPath");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDuration");
      final int _cursorIndexOfCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgress");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSubFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "subFileType");
      // The list is presized to the row count; an empty result yields an empty list, never null.
      final List<MediaFileItem> _result = new ArrayList<MediaFileItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaFileItem _item;
        _item = new MediaFileItem();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpAlbumPath;
        _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
        _item.setAlbumPath(_tmpAlbumPath);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpModifyTime;
        _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
        _item.setTotalDuration(_tmpTotalDuration);
        final int _tmpCurrentDuration;
        _tmpCurrentDuration = _cursor.getInt(_cursorIndexOfCurrentDuration);
        _item.setCurrentDuration(_tmpCurrentDuration);
        final int _tmpCurrentProgress;
        _tmpCurrentProgress = _cursor.getInt(_cursorIndexOfCurrentProgress);
        _item.setCurrentProgress(_tmpCurrentProgress);
        final String _tmpCurrentTime;
        _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
        _item.setCurrentTime(_tmpCurrentTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final int _tmpSubFileType;
        _tmpSubFileType = _cursor.getInt(_cursorIndexOfSubFileType);
        _item.setSubFileType(_tmpSubFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws; _statement must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaFileItem queryItem(int fileType, String albumPath) {
    // The albumPath argument is compared with path by equality rather than as a prefix, and
    // fileType must match exactly, with no bit test.
    final String _sql = " SELECT * FROM MediaFileItem where fileType == ? and path == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileType);
    _argIndex = 2;
    // A null albumPath binds NULL, and path == NULL never matches, so the method returns null.
    if (albumPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, albumPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "albumPath");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDuration");
      final int _cursorIndexOfCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgress");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSubFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "subFileType");
      final MediaFileItem _result;
      // Only the first row is read; with path matched exactly and rows identified by path, at most
      // one row can match.
      if(_cursor.moveToFirst()) {
        _result = new MediaFileItem();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpAlbumPath;
        _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
        _result.setAlbumPath(_tmpAlbumPath);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpModifyTime;
        _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _result.setModifyTime(_tmpModifyTime);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final int _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
        _result.setTotalDuration(_tmpTotalDuration);
        final int _tmpCurrentDuration;
        _tmpCurrentDuration = _cursor.getInt(_cursorIndexOfCurrentDuration);
        _result.setCurrentDuration(_tmpCurrentDuration);
        final int _tmpCurrentProgress;
        _tmpCurrentProgress = _cursor.getInt(_cursorIndexOfCurrentProgress);
        _result.setCurrentProgress(_tmpCurrentProgress);
        final String _tmpCurrentTime;
        _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
        _result.setCurrentTime(_tmpCurrentTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final int _tmpSubFileType;
        _tmpSubFileType = _cursor.getInt(_cursorIndexOfSubFileType);
        _result.setSubFileType(_tmpSubFileType);
      } else {
        // When no row matches, the result is null rather than an empty object, so callers must
        // check it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
