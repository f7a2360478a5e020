/*
 * Supplies a path-based key for Glide requests. The path goes into the disk cache digest and
 * decides equality and hash, so two keys for the same path name the same cache entry, whichever
 * constructor built them.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import com.bumptech.glide.load.Key;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.security.MessageDigest;

/**
 * Glide signature key built from a single string: either the value passed in or the item's path.
 */
public class MediaFileItemKey implements Key {
    private static final String TAG = "MediaFileItemKey";
    private String mPath;

    public MediaFileItemKey(String path) {
        try {
            if (path != null) {
                mPath = path;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "MediaFileItemKey e: " + e);
            e.printStackTrace();
        }
    }

    public MediaFileItemKey(MediaFileItem mediaFileItem) {
        try {
            if (mediaFileItem != null) {
                mPath = mediaFileItem.getPath();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "MediaFileItemKey e: " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (mPath != null) {
            // CHARSET is Glide's UTF-8 constant, so equal paths always add equal bytes. A null
            // path, from a null argument or null item, adds nothing.
            messageDigest.update(mPath.getBytes(CHARSET));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaFileItemKey)) {
            return false;
        }
        MediaFileItemKey other = (MediaFileItemKey) o;
        // Equality and hashCode both come from the path, which keeps them consistent for Glide's
        // cache maps.
        return this == other || other.mPath.equals(mPath);
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }
}
