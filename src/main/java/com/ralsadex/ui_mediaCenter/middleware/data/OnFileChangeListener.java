/*
 * Declares callbacks for file data changes: a query's start and end keyed by a file path, appended
 * items (one or a list), a removal with its list position, a full result list, and errors.
 */
package com.ralsadex.ui_mediaCenter.middleware.data;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import java.util.List;

/**
 * @ClassName OnFileChangeListener
 * @Description 文件数据变化监听器
 */
public interface OnFileChangeListener {
    void onQueryFileStart(String filePath);

    void onQueryFileAppend(MediaFileItem item);

    void onQueryFileAppend(List<MediaFileItem> items);

    void onFileRemoved(MediaFileItem item, int position);

    void onQueryFileResult(List<MediaFileItem> items);

    void onQueryFileEnd(String filePath);

    void onError(Exception exception);
}
