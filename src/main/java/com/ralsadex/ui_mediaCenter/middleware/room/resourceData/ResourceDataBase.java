/*
 * Provides one process-wide Room database file, MediaScan.db, which holds the MediaFileItem table
 * and hands out its DAO. getDatabase builds the instance lazily under a class lock and returns
 * that same object to every later caller.
 */
package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

/**
 * Bumping version without a migration will make Room fail to open an existing database unless a
 * destructive fallback is configured; one is set here, so an older database is recreated empty.
 */
@Database(entities = {MediaFileItem.class}, version = 6, exportSchema = false)
public abstract class ResourceDataBase extends RoomDatabase {

    // volatile lets a thread that reads INSTANCE without holding the lock see a fully constructed
    // database.
    private static volatile ResourceDataBase INSTANCE;

    // 获得ResourceDataBase的单例
    public static ResourceDataBase getDatabase(final Context context) {
        // Once the database is built, callers skip the lock entirely.
        if (INSTANCE == null) {
            // 同步只在第一次初始化的时候进行一次
            synchronized (ResourceDataBase.class) {
                // Checked again under the lock so that two threads which both saw null do not each
                // build a database.
                if (INSTANCE == null) {
                    // allowMainThreadQueries lets DAO calls run on the main thread without Room's
                    // check throwing, so such calls block that thread until they finish.
                    INSTANCE =
                            Room.databaseBuilder(
                                            context,
                                            ResourceDataBase.class,
                                            "MediaScan.db")
                                    .addCallback(
                                            new Callback() {
                                                // Both callbacks only defer to the base class, so
                                                // creating or opening the file adds no extra setup.
                                                @Override
                                                public void onCreate(
                                                        @NonNull SupportSQLiteDatabase db) {
                                                    super.onCreate(db);
                                                }

                                                @Override
                                                public void onOpen(
                                                        @NonNull SupportSQLiteDatabase db) {
                                                    super.onOpen(db);
                                                }
                                            })
                                    .fallbackToDestructiveMigration()
                                    .allowMainThreadQueries()
                                    .build();
                }
            }
        }
        // The context passed to later calls is ignored once INSTANCE exists.
        return INSTANCE;
    }

    // 关联了MediaFileItemDao对象
    public abstract MediaFileItemDao MediaFileItemDao();
}
