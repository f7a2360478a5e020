/*
 * Glide loader for String paths that FileUtils classifies with type code 2; each one gets a
 * VideoThumbFetcher keyed by the path. The requested width and height are ignored because the
 * fetcher decodes at its own fixed size, and the Factory builds a new instance with no delegate.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;

import java.io.InputStream;

public class VideoThumbLoader implements ModelLoader<String, InputStream> {

    private static final String TAG = "AudioThumbLoader";

    @Override
    public LoadData<InputStream> buildLoadData(String videoPath, int width, int height, Options options) {
        return new LoadData<>(new MediaFileItemKey(videoPath), new VideoThumbFetcher(videoPath));
    }

    @Override
    public boolean handles(String path) {
        // Only this type code is claimed, and Glide tries its other registered String loaders for
        // any other path.
        return FileUtils.getFileType(path) == 2;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoThumbLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
