/*
 * Glide fetcher that turns one video path into a PNG stream of a single frame. loadData opens the
 * retriever through init, fills the item's duration through loadDuration, then decodes a frame at
 * a fixed 458x258 target and hands the stream to the callback. Its finally block releases and
 * clears the retriever on success and on failure. decodeFrame tries a scaled decode first and uses
 * a full-size frame when that is unavailable or returns nothing.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Fetches a video frame as PNG bytes; with an item it also fills in a missing total duration. The
 * retriever is opened when first needed, so a fetcher that Glide never starts opens nothing, and it
 * is used for one load only.
 */
public class VideoThumbFetcher implements DataFetcher<InputStream> {

    private static final String TAG = "VideoThumbFetcher";
    private final String mPath;
    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * Stays null when the path-only constructor is used, and loadDuration then does nothing.
     */
    private MediaFileItem mMediaFileItem;
    private int mRetryCount = 0;

    public VideoThumbFetcher(MediaFileItem item) {
        mMediaFileItem = item;
        mPath = item.getPath();
    }

    public VideoThumbFetcher(String video) {
        mPath = video;
    }

    /**
     * A failed setDataSource is only logged; the later frame read then fails or returns null, and
     * loadData reports that outcome. An open retriever is kept.
     */
    private void init() {
        if (mMetadataRetriever != null) {
            return;
        }
        try {
            mMetadataRetriever = new MediaMetadataRetriever();
            mMetadataRetriever.setDataSource(mPath);
        } catch (Exception e) {
            LogUtils.e(TAG, "VideoThumbFetcher e: " + e + " mPath: " + mPath);
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> dataCallback) {
        try {
            // init runs before loadDuration, so the init call inside loadDuration returns at once
            // because the retriever is already set.
            init();
            loadDuration();
            // The size is fixed and ignores Glide's requested width and height. When no frame
            // decodes, getThumb returns null and that null is passed to onDataReady as is.
            dataCallback.onDataReady(getThumb(458, 258));
        } catch (Exception e) {
            dataCallback.onLoadFailed(e);
            LogUtils.e(TAG, "loadData duration: " + e);
        } finally {
            // Releasing in finally closes the retriever whatever the outcome. Nulling it lets a
            // later init open a fresh one and lets cleanup skip it.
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

    public void loadDuration() {
        // Runs only while the item's duration is zero or negative. A failed read stores 0, so the
        // next fetch for the same item tries again.
        if (null != mMediaFileItem && mMediaFileItem.getTotalDuration() <= 0) {
            init();
            int duration = getVideoDuration();
            LogUtils.d(TAG, "loadDuration: " + duration);
            mMediaFileItem.setTotalDuration(duration);
        }
    }

    @Override
    public void cleanup() {
        // After loadData's finally the field is already null, so this releases only a retriever
        // that is still held.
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

    /**
     * METADATA_KEY_DURATION is in milliseconds. A missing value makes parseInt(null) throw, as
     * does a non-numeric one, and the method then returns 0.
     */
    private int getVideoDuration() {
        int duration = 0;
        try {
            duration = Integer.parseInt(mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            LogUtils.e(TAG, "getVideoDuration e: " + e);
        }
        return duration;
    }

    /**
     * Decode errors are logged and give null. A bitmap is compressed losslessly to PNG and held
     * fully in memory as a byte array.
     */
    public InputStream getThumb(int w, int h) {
        Bitmap bitmap = null;
        try {
            // A negative time lets the retriever choose a representative frame, snapped to the
            // nearest sync frame.
            bitmap = decodeFrame(mMetadataRetriever, -1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    w, h, DownsampleStrategy.DEFAULT);
        } catch (Exception e) {
            LogUtils.e(TAG, "getThumb e: " + e);
        }
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return new ByteArrayInputStream(bos.toByteArray());
        } else {
            return null;
        }
    }

    private static Bitmap decodeFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTime,
                                      int frameOption, int outWidth, int outHeight, DownsampleStrategy strategy) {
        Bitmap result = null;
        // getScaledFrameAtTime exists only from API 27. Scaling also needs concrete target sizes
        // and a strategy other than NONE. In every other case, and when the scaled attempt returns
        // null, the full-size frame is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && outWidth != Target.SIZE_ORIGINAL
                && outHeight != Target.SIZE_ORIGINAL && strategy != DownsampleStrategy.NONE) {
            result = decodeScaledFrame(mediaMetadataRetriever, frameTime, frameOption, outWidth, outHeight, strategy);
        }
        if (null == result) {
            result = decodeOriginalFrame(mediaMetadataRetriever, frameTime, frameOption);
        }

        return result;
    }

    private static Bitmap decodeScaledFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTime, int frameOption,
                                            int outWidth, int outHeight, DownsampleStrategy downsampleStrategy) {
        try {
            int originalWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int originalHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int orientation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            // Swap the width and height to match orientation.
            if (orientation == 90 || orientation == 270) {
                int temp = originalWidth;
                //noinspection SuspiciousNameCombination
                originalWidth = originalHeight;
                //noinspection SuspiciousNameCombination
                originalHeight = temp;
            }
            // The factor is applied to the rotation-corrected size: a 1080x1920 stream with
            // rotation 90 becomes 1920x1080, and a factor of 0.25 then gives 480x270.
            float scaleFactor = downsampleStrategy.getScaleFactor(originalWidth, originalHeight, outWidth, outHeight);
            int targetWidth = Math.round(scaleFactor * originalWidth);
            int targetHeight = Math.round(scaleFactor * originalHeight);
            return mediaMetadataRetriever.getScaledFrameAtTime(frameTime, frameOption, targetWidth, targetHeight);
        } catch (Throwable t) {
            // Fall back to decoding at the original size.
            LogUtils.d(TAG, "Exception trying to decode a scaled frame on oreo+, falling back to a fullsize frame "
                    + t);
            return null;
        }
    }

    private static Bitmap decodeOriginalFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTime,
                                              int frameOption) {
        return mediaMetadataRetriever.getFrameAtTime(frameTime, frameOption);
    }

}
