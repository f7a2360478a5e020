/*
 * Reads an audio file's embedded cover art and artist tag through one shared
 * MediaMetadataRetriever, and hands the art to Glide as a PNG stream. loadData drives the work:
 * init opens the retriever on the path, loadAuthor fills the item's missing artist from that same
 * retriever, and getAudioThumb downsamples and re-encodes the picture. The finally block then
 * releases the retriever and clears the field. Every reader depends on the shared retriever, so
 * init must run first, and its null check lets a later call reopen it.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

/**
 * Glide fetcher that hands back the audio file's embedded cover art, re-encoded as PNG, as an
 * InputStream. The retriever is opened when first needed, so a fetcher that Glide never starts opens
 * nothing, and released after the first load, so an instance serves one load.
 */
public class AudioThumbFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "AudioThumbFetcher";
    private final String mPath;
    /**
     * Shared by every reader. It is null before init and after each release, which is what lets
     * init open a fresh one.
     */
    private MediaMetadataRetriever mMetadataRetriever;
    private int mRetryCount = 0;
    /**
     * Set only by the item constructor. When present, each load also stores the artist on this
     * item.
     */
    private MediaFileItem mMediaFileItem;

    public AudioThumbFetcher(String path) {
        mPath = path;
    }

    public AudioThumbFetcher(MediaFileItem mediaFileItem) {
        mMediaFileItem = mediaFileItem;
        mPath = mediaFileItem.getPath();
    }

    private void init() {
        if (mMetadataRetriever != null) {
            return;
        }
        // If setDataSource throws, the error is logged and the retriever stays assigned. The reads
        // in getAudioThumb and getAudioArtist each catch their own exceptions.
        try {
            mMetadataRetriever = new MediaMetadataRetriever();
            mMetadataRetriever.setDataSource(mPath);
         } catch (Exception e) {
            LogUtils.e(TAG, "AudioThumbFetcher e: " + e + " mPath: " + mPath);
            e.printStackTrace();
         }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            init();
            loadAuthor();
            callback.onDataReady(getAudioThumb());
        } catch (Exception e) {
            callback.onLoadFailed(e);
        } finally {
            // Release runs whether the load succeeded or failed. The field is then cleared, so a
            // later loadData opens a new retriever through init.
            try {
                mMetadataRetriever.release();
            } catch (Exception e) {
                LogUtils.e(TAG, "mMetadataRetriever.release: " + e + " mPath: " + mPath);
                e.printStackTrace();
            }

            mMetadataRetriever = null;
        }
        mRetryCount++;
    }

    /**
     * Runs init itself, so it also works outside loadData, but then the retriever stays open until
     * cleanup or the next loadData. An artist already set is never overwritten. A null result is
     * stored as null, so a later call tries again.
     */
    public void loadAuthor() {
        if (mMediaFileItem != null && mMediaFileItem.getAuthor() == null) {
            init();
            String author = getAudioArtist();
            LogUtils.d(TAG, "loadAuthor: " + author);
            mMediaFileItem.setAuthor(author);
        }
    }

    @Override
    public void cleanup() {
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (Exception e) {
                LogUtils.e(TAG, "cleanup: " + e + " mPath: " + mPath);
                e.printStackTrace();
            }

            mMetadataRetriever = null;
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private InputStream getAudioThumb() {
        byte[] bytes = null;
        try {
            if ((bytes = mMetadataRetriever.getEmbeddedPicture()) != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The bounds-only pass reads the picture size without allocating pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                int sourceWidth = opts.outWidth;
                int sourceHeight = opts.outHeight;
                int destWidth = 248;
                int destHeight = 248;
                int s = 1;
                opts.inSampleSize = s;
                // The longer side sets an integer shrink factor against 248. A 1000 by 800 cover
                // gives 1000 / 248 = 4, a 600 by 600 cover gives 2, and anything up to 248 keeps
                // 1. BitmapFactory rounds the factor down to a power of two, so 600 by 600 decodes
                // at 300 by 300.
                if (sourceWidth > sourceHeight) {
                    if (sourceWidth > destWidth) {
                        s = sourceWidth / destWidth;
                    }
                } else {
                    if (sourceHeight > destHeight) {
                        s = sourceHeight / destHeight;
                    }
                }

                opts.inSampleSize = s;
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                return new ByteArrayInputStream(baos.toByteArray());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getAudioThumb e: " + e);
        }
        return null;
    }

    private String getAudioArtist() {
        String artist = null;
        try {
            artist = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // Tags are URL-decoded, so a plus becomes a space. If decoding throws, the raw tag is
            // kept because the assignment never happens. An empty tag is returned as is.
            if (artist != null && !"".equals(artist)) {
                artist = URLDecoder.decode(artist, "utf-8");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getAudioArtist e: " + e);
        }
        return artist;
    }
}
