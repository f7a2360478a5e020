/*
 * Picks a thumbnail source for a media item when Glide loads it. Any remote item, checked before
 * its file type, goes through the String-to-InputStream loader the Factory gets from Glide's
 * registry, using the item's album path when that is non-blank. Local videos and local audio get
 * their own fetchers keyed by the path, and local photos go through the same String loader with
 * the file path. A null item, or a local item of any other type, yields null load data.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.InputStream;

public class MediaFileThumbLoader implements ModelLoader<MediaFileItem, InputStream> {

    private static final String TAG = "MediaFileThumbLoader";

    /**
     * Delegate from Glide's registry for String models; it reads both remote images and local
     * photo paths.
     */
    private final ModelLoader<String, InputStream> mDefaultLoader;

    private MediaFileThumbLoader(ModelLoader<String, InputStream> urlLoader) {
        mDefaultLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(MediaFileItem item, int width, int height, Options options) {
        if(item!=null) {
            String path = item.getPath();
            int filetype = item.getFileType();
            boolean isHttp = FileUtils.isHttp(path);
            if (isHttp) {
                String albumPath = item.getAlbumPath();
                LogUtils.d(TAG, "isHttp: " + isHttp + " filePath: " + path + " albumPath: " + albumPath);
                // A null or whitespace-only album path falls back to the media path itself, so "
                // " trims to "" and the remote file's own path is loaded.
                if(albumPath == null || "".equals(albumPath.trim())) {
                    albumPath = path;
                }
                return mDefaultLoader.buildLoadData(albumPath, width, height, options);
            } else if (filetype == MediaFileItem.TYPE_VIDEO) {
                return new LoadData<>(new MediaFileItemKey(path), new VideoThumbFetcher(item));
            } else if (filetype == MediaFileItem.TYPE_PHOTO) {
                return mDefaultLoader.buildLoadData(path, width, height, options);
            } else if (filetype == MediaFileItem.TYPE_AUDIO) {
                return new LoadData<>(new MediaFileItemKey(path), new AudioThumbFetcher(item));
            }
            // Reached only for a local item whose type is not video, photo or audio; it falls
            // through to the null return.
            LogUtils.d(TAG, "buildLoadData fileType: " + filetype);
        }
        return null;
    }

    @Override
    public boolean handles(MediaFileItem item) {
        // Every non-null item is accepted here, so buildLoadData can still return null for a local
        // item of another type.
        return (item != null);
    }

    public static class Factory implements ModelLoaderFactory<MediaFileItem, InputStream> {

        @Override
        public ModelLoader<MediaFileItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaFileThumbLoader(
                    multiFactory.build(String.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
