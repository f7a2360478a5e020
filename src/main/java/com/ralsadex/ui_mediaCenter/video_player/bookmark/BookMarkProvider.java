/*
 * A ContentProvider that serves reads of a table named bookmark from the BookMarkDB singleton.
 * onCreate fetches that helper, and query runs a strict SQLiteQueryBuilder over it. Delete,
 * insert, update and getType return 0 or null without touching the database.
 */
package com.ralsadex.ui_mediaCenter.video_player.bookmark;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.ralsadex.common.mediaplayer.utils.Utils;
import com.ralsadex.mediacenter.tplayer.BookMarkDB;

public class BookMarkProvider extends ContentProvider {

    /**
     * Stays null until onCreate runs, which is why query checks it before use.
     */
    private BookMarkDB dbHelper = null;
    private String TAG = "BookMarkProvider";

    public BookMarkProvider() {
    }

    @SuppressWarnings("null")
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // The table is fixed, so the uri passed in does not select a table.
        String tableName = "bookmark";
        Cursor cursor = null;
        Utils.printLog(TAG, "query");
        if (null != dbHelper) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tableName);
            builder.setStrict(true);
            // The caller's projection, selection and args go straight into the builder, and
            // grouping and having are always null.
            cursor = builder.query(dbHelper.getWritableDatabase(), projection,
                    selection, selectionArgs, null, null, null);
        }
        // Returns null when no database helper has been set.
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        dbHelper = BookMarkDB.getInstance(getContext());
        return false;
    }
}
