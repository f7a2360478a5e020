/*
 * Keeps one process-wide Room database in SaveComplete.db that holds SaveCompleteItem rows,
 * reached through getDatabase and its SaveCompleteDao.
 */
package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralsadex.ui_mediaCenter.middleware.bean.SaveCompleteItem;

/**
 * Marks of completely saved scans ("SaveComplete.db"), one row per device root.
 */
@Database(entities = {SaveCompleteItem.class}, version = 1, exportSchema = false)
public abstract class SaveCompleteDataBase extends RoomDatabase {

    private static volatile SaveCompleteDataBase INSTANCE;

    // Double-checked locking on the volatile field builds the database only once. The context of
    // the first call is the one used, and later contexts are ignored. Main-thread queries are
    // allowed, so the DAO may be called from the UI thread.
    public static SaveCompleteDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (SaveCompleteDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context, SaveCompleteDataBase.class, "SaveComplete.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract SaveCompleteDao SaveCompleteDao();
}
