package com.ralsadex.mediacenter.tplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.ui_mediaCenter.video_player.bookmark.BookMarkConst;

/**
 * The video bookmarks: where each file was left (break_time) and its length (total_time), in ms.
 * One row a path; at most BookMarkConst.MAX_BOOKMARK_COUNT rows, the oldest go first.
 * BookMarkProvider serves the table to the media browser.
 */
public class BookMarkDB extends SQLiteOpenHelper {
    private static final String DB_NAME = "bookmark.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE = "bookmark";
    public static final String NAME = "name";
    public static final String MEDIA_URI = "media_uri";
    public static final String BREAK_TIME = "break_time";
    public static final String TOTAL_TIME = "total_time";

    private static BookMarkDB sInstance;

    public static synchronized BookMarkDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BookMarkDB(context.getApplicationContext());
        }
        return sInstance;
    }

    private BookMarkDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " TEXT, "
                + MEDIA_URI + " TEXT, " + BREAK_TIME + " INTEGER, " + TOTAL_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** The stored position of the path, 0 when it has none. */
    public synchronized int getPosFromDB(String path) {
        try (Cursor cursor = getWritableDatabase().query(TABLE, new String[]{BREAK_TIME},
                MEDIA_URI + "=?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public synchronized boolean isUrlInBookmark(String path) {
        try (Cursor cursor = getWritableDatabase().query(TABLE, new String[]{MEDIA_URI},
                MEDIA_URI + "=?", new String[]{path}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public synchronized void delete(String path) {
        getWritableDatabase().delete(TABLE, MEDIA_URI + "=?", new String[]{path});
    }

    /** Makes room for one more row: the oldest rows go while the table is full. */
    public synchronized void refreshListBeforInsert() {
        SQLiteDatabase db = getWritableDatabase();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id"}, null, null, null, null, "_id ASC")) {
            int extra = cursor.getCount() - BookMarkConst.MAX_BOOKMARK_COUNT + 1;
            while (extra-- > 0 && cursor.moveToNext()) {
                db.delete(TABLE, "_id=?", new String[]{String.valueOf(cursor.getLong(0))});
            }
        }
    }

    public synchronized void insert(String name, String path, int pos, int duration) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(MEDIA_URI, path);
        values.put(BREAK_TIME, pos);
        values.put(TOTAL_TIME, duration);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
