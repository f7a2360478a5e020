/*
 * Turns the scanner's audio list for a root path into MediaBean entries inside a Bundle. The root
 * path comes in as call's arg, and the items come from the shared DataSourceManager. Only call
 * answers. The table operations return null or 0, and onCreate sets nothing up.
 */
package com.ralsadex.ui_mediaCenter.media_scanner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * content://com.ralsadex.ui_mediaCenter.DataProvider: hands other processes (the picture player's
 * background music) the scanned media of a device. call("queryAudio", rootPath) answers the audio
 * files of the device mounted at rootPath, under "result" as an ArrayList of MediaBean.
 */
public class DataProvider extends ContentProvider {
    private static final String METHOD_QUERY_AUDIO = "queryAudio";
    private static final String RESULT_KEY = "result";
    /**
     * The scanner's file type for audio, passed to getMediaFileItemList.
     */
    private static final int FILE_TYPE_AUDIO = 8;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name, or a missing root path, answers null instead of a bundle.
        if (!METHOD_QUERY_AUDIO.equals(method) || arg == null) {
            return null;
        }
        ArrayList<MediaBean> beans = new ArrayList<>();
        ArrayList<MediaFileItem> items = DataSourceManager.getInstance().getMediaFileItemList(arg, FILE_TYPE_AUDIO);
        // A null list from the scanner still answers a bundle holding an empty list, so a caller
        // can tell "no audio" from a call this provider does not handle.
        if (items != null) {
            for (MediaFileItem item : items) {
                MediaBean bean = new MediaBean();
                bean.mPath = item.getPath();
                // The name is the last path segment: /mnt/usb/music/a.mp3 gives a.mp3.
                bean.mName = new File(item.getPath()).getName();
                beans.add(bean);
            }
        }
        Bundle bundle = new Bundle();
        // Callers read the list under RESULT_KEY with getParcelableArrayList.
        bundle.putParcelableArrayList(RESULT_KEY, beans);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
