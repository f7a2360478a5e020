package com.ralsadex.ui_mediaCenter.middleware.room.resourceData;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import java.util.List;

@Dao
public interface MediaFileItemDao {

    String TABLE_NAME = "MediaFileItem";

    /**
     * REPLACE means an item whose path already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MediaFileItem mediaFileItems);

    /**
     * 使用事务提交 批量插入
     *
     * @param mediaFileItems 列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insert(List<MediaFileItem> mediaFileItems);

    /**
     * 使用事务提交 批量删除
     *
     * @param mediaFileItems 删除列表
     */
    @Transaction
    @Delete
    void delete(List<MediaFileItem> mediaFileItems);


    /**
     * 删除项， 根据相册Item 进行精确删除
     *
     * @param mediaFileItems mediaFileItems
     */
    @Delete
    void delete(MediaFileItem mediaFileItems);

    /**
     * 更新
     *
     * @param mediaFileItem 更新项
     */
    @Update
    int update(MediaFileItem mediaFileItem);

    /**
     * Returns the number of rows changed; items whose path is not in the table count as zero.
     */
    @Update
    int update(List<MediaFileItem> mediaFileItems);

    /**
     * Removes the row of albumPath and every row inside that folder, including nested sub-folders;
     * a sibling whose path merely begins with the same characters stays. A trailing '/' on
     * albumPath is ignored, and an empty albumPath matches every absolute path.
     */
    @Query(" DELETE FROM MediaFileItem where path == :albumPath or instr(path, rtrim(:albumPath, '/') || '/') == 1 ")
    void deleteList(String albumPath);

    /**
     * Matches rows whose fileType equals the argument, or whose fileType bits are all contained in
     * the argument's bits. So passing a combined mask (e.g. 1|2 = 3) returns types 1, 2 and 3, and
     * a row with fileType 0 always satisfies the second test. Path is a plain prefix match.
     */
    @Query(" SELECT * FROM MediaFileItem where (fileType == :fileType or (fileType & :fileType == fileType)) and path like :albumPath || '%' ")
    List<MediaFileItem> queryList(int fileType, String albumPath);


    /**
     * Despite the parameter name, this is an exact match on path, not on albumPath; returns null
     * when no row matches.
     */
    @Query(" SELECT * FROM MediaFileItem where fileType == :fileType and path == :albumPath")
    MediaFileItem queryItem(int fileType, String albumPath);

}
