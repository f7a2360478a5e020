package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import java.io.InputStream;

/**
 * The app's Glide setup: thumbnails of media items, and of video and audio files by path (the
 * embedded picture), come from the thumb loaders. Glide's annotation processor makes GlideApp,
 * GlideOptions and the GlideRequest(s) of this package from it.
 */
@GlideModule
public final class ThumbGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts this loader ahead of Glide's own loaders for the same model and data types.
        registry.prepend(MediaFileItem.class, InputStream.class, new MediaFileThumbLoader.Factory());
        registry.prepend(String.class, InputStream.class, new VideoThumbLoader.Factory());
        // Both loaders take a String path. This one, prepended last, is tried before the video
        // loader.
        registry.prepend(String.class, InputStream.class, new AudioThumbLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // All setup lives in this module. Glide does not look for modules declared in the
        // manifest.
        return false;
    }
}
