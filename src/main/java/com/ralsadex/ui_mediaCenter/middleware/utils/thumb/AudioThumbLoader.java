/*
 * Routes string models of one file type to AudioThumbFetcher, so Glide loads audio cover art from
 * a plain path. The Factory builds a stateless loader.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;

import java.io.InputStream;

public class AudioThumbLoader implements ModelLoader<String, InputStream> {
    private static final String TAG = "AudioThumbLoader";

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
        // The cache key is the path string itself. Width and height are ignored, since the fetcher
        // downsamples against its own 248 target.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new AudioThumbFetcher(model));
    }

    @Override
    public boolean handles(String model) {
        // Only strings for which FileUtils.getFileType returns 8 are claimed here.
        return FileUtils.getFileType(model) == 8;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AudioThumbLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
