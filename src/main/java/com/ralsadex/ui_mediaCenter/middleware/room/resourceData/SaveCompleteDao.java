package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralsadex.ui_mediaCenter.middleware.bean.SaveCompleteItem;

/**
 * The device roots whose scan was saved completely to MediaScan.db.
 */
@Dao
public interface SaveCompleteDao {

    /**
     * REPLACE means marking a root that is already marked leaves one row, not an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertComplete(SaveCompleteItem item);

    /** The row of exactly this path, or null. */
    @Query(" SELECT * FROM SaveCompleteItem where path == :path")
    SaveCompleteItem QueryComplete(String path);

    /**
     * The row is matched by its path alone.
     */
    @Delete
    void deleteComplete(SaveCompleteItem item);
}
