/*
 * Loads thumbnails into ImageViews through Glide, either from a path string or from a
 * MediaFileItem, after checking that the owning Activity or Fragment is still usable. Both loaders
 * take the request priority from the view's selected state and show the default resource as
 * placeholder and error image. They also skip Glide's caches for paths that contain a
 * platform-listed fragment. The item loader compares the view's String tag with the item's path in
 * its callbacks, so a reused view is not restyled or handed to the caller's listener.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.thumb.MediaFileItemKey;

public class ThumbUtils {
    private static final String TAG = "ThumbUtils";

    /**
     * Callbacks from the item loader. The boolean carries queryMore: true for a local video with
     * no positive duration or a local audio item with no author. Both views are null when the
     * ImageView's tag no longer matches the item's path.
     */
    public interface OnLoadListener {
        void onResourceReady(boolean isFinal, MediaFileItem mediaFileItem, @Nullable ImageView imageView, @Nullable TextView textViewContent);

        void onLoadFailed(boolean isFinal, MediaFileItem mediaFileItem, @Nullable ImageView imageView, @Nullable TextView textViewContent);
    }

    /**
     * @param onlyCache false： 文件不在本地缓存时表示直接从 媒体库 加载， true：表示从本地缓存的 资源库 加载文件，不会加载原文件
     * @param path      资源文件
     */
    public static void requireThumb(final Activity activity, final boolean onlyCache, final ImageView imageView,
                                    final String path, final int defaultRes) {
        // Nothing loads when the activity is finishing or destroyed, or when the path or the view
        // is null.
        if (checkActivityStatus(activity) && path != null && imageView != null) {
            final RequestManager requestManager = Glide.with(activity);
            loadThumb(requestManager, onlyCache, imageView, path, defaultRes, null);
        }
    }

    /**
     * @param onlyCache false： 文件不在本地缓存时表示直接从 媒体库 加载， true：表示从本地缓存的 资源库 加载文件，不会加载原文件
     * @param path      资源文件
     */
    public static void requireThumb(final Context context, final boolean onlyCache, final ImageView imageView,
                                    final String path, final int defaultRes, ImageView.ScaleType placeholderScaleType) {
        // This overload has no lifecycle check; only a null path or view stops it.
        if (path != null && imageView != null) {
            final RequestManager requestManager = Glide.with(context);
            loadThumb(requestManager, onlyCache, imageView, path, defaultRes, placeholderScaleType);
        }
    }

    public static void requireThumb(final Activity activity, final ImageView imageView,
                                    final MediaFileItem mediaFileItem, final int defaultRes, final OnLoadListener onLoadListener) {
        if (checkActivityStatus(activity) && mediaFileItem != null && imageView != null) {
            final RequestManager requestManager = Glide.with(activity);
            // The item overloads always pass onlyCache false, so Glide is not limited to its
            // caches.
            loadThumb(requestManager, false, imageView, null, mediaFileItem, defaultRes, onLoadListener);
        }
    }

    public static void requireThumb(final Fragment fragment, final ImageView imageView, final TextView contentTextView,
                                    final MediaFileItem mediaFileItem, final int defaultRes, final OnLoadListener onLoadListener) {
        if (checkFragmentStatus(fragment) && mediaFileItem != null && imageView != null) {
            final RequestManager requestManager = Glide.with(fragment);
            loadThumb(requestManager, false, imageView, contentTextView, mediaFileItem, defaultRes, onLoadListener);
        }
    }

    private static void loadThumb(final RequestManager requestManager, final boolean onlyCache,
                                  final ImageView imageView, final String path, final int defaultRes,
                                  ImageView.ScaleType placeholderScaleType) {
        // The scale type defaults to CENTER. The path listener never changes it, so it also
        // applies to the loaded image.
        if (placeholderScaleType == null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView.setScaleType(placeholderScaleType);
        }

        // A selected view's request gets HIGH priority, so it runs ahead of NORMAL ones.
        final Priority priority = imageView.isSelected() ? Priority.HIGH : Priority.NORMAL;

        RequestBuilder<Drawable> requestBuilder = requestManager
                .load(path);

        final String[] unTrustPaths = AppCustomer.getInstance().getPlatform().getUnTrustPaths();
        if (unTrustPaths != null) {
            for (String unTrustPath : unTrustPaths) {
                // Callers have already rejected a null path. A match on any listed fragment turns
                // off disk and memory caching for this request and ends the scan.
                if (path.contains(unTrustPath)) {
                    LogUtils.d(TAG, "loadThumb unTrustPath: "  + path);
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                    requestBuilder.skipMemoryCache(true);
                    break;
                }
            }
        }

        requestBuilder
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            LogUtils.d(TAG, "onLoadFailed e: " + e.getMessage() + " path: " + path);
                            e.logRootCauses(TAG);
                        } else {
                            LogUtils.d(TAG, "onLoadFailed path: " + path);
                        }
                        // Returning false lets Glide apply the error drawable itself; this
                        // listener only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .signature(new MediaFileItemKey(path))
                .onlyRetrieveFromCache(onlyCache)
                .dontAnimate()
                .centerCrop()
                .priority(priority)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    private static void loadThumb(final RequestManager requestManager, final boolean onlyCache,
                                  final ImageView imageView, final TextView contentTextView,
                                  final MediaFileItem mediaFileItem, final int defaultRes,
                                  final OnLoadListener onLoadListener) {
        // When the platform reports isOverSea, video items return here: the view is left untouched
        // and the listener is never called.
        if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            if (mediaFileItem.getFileType() == MediaFileItem.TYPE_VIDEO) {
                return;
            }
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER);

        // A local video with duration 0 gives true. A local audio item with an author gives false,
        // and any http(s) path gives false whatever its metadata.
        final boolean queryMore = !FileUtils.isHttp(mediaFileItem.getPath())
                && ((mediaFileItem.getFileType() == MediaFileItem.TYPE_VIDEO && mediaFileItem.getTotalDuration() <= 0)
                || (mediaFileItem.getFileType() == MediaFileItem.TYPE_AUDIO && mediaFileItem.getAuthor() == null));
        final Priority priority = imageView.isSelected() ? Priority.HIGH : Priority.NORMAL;

        RequestBuilder<Drawable> requestBuilder;
        // Local videos and photos load from their path string. Remote ones and all other types use
        // the MediaFileItem itself as the model, so Glide needs a model loader for that class.
        if (mediaFileItem.getFileType() == MediaFileItem.TYPE_VIDEO || mediaFileItem.getFileType() == MediaFileItem.TYPE_PHOTO) {
            // 本地视频和图片使用路径加载
            if (FileUtils.isHttp(mediaFileItem.getPath())) {
                requestBuilder = requestManager
                        .load(mediaFileItem);
            } else {
                requestBuilder = requestManager
                        .load(mediaFileItem.getPath());
            }
        } else {
            requestBuilder = requestManager
                    .load(mediaFileItem);
        }

        // Same cache bypass as the path loader, but this one uses the getCacheUnTrustPaths list.
        final String[] cacheUnTrustPaths = AppCustomer.getInstance().getPlatform().getCacheUnTrustPaths();
        if (cacheUnTrustPaths != null) {
            final String path = mediaFileItem.getPath();
            for (String unTrustPath : cacheUnTrustPaths) {
                if (path.contains(unTrustPath)) {
                    LogUtils.d(TAG, "loadThumb unTrustPath: " + path);
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                    requestBuilder.skipMemoryCache(true);
                    break;
                }
            }
        }

        requestBuilder
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            LogUtils.d(TAG, "onLoadFailed e: " + e.getMessage() + " mediaFileItem: " + mediaFileItem);
                            e.logRootCauses(TAG);
                        } else {
                            LogUtils.d(TAG, "onLoadFailed mediaFileItem: " + mediaFileItem);
                        }

                        // Restores CENTER so the error drawable is centered even if an earlier
                        // load left FIT_XY.
                        imageView.setScaleType(ImageView.ScaleType.CENTER);

                        // 视图已被复用到其他文件时，不再回调视图
                        boolean mismatch = false;
                        final String path = mediaFileItem.getPath();
                        // Only a String tag is compared; a null or non-String tag counts as a
                        // match.
                        final Object tag = imageView.getTag();
                        if (tag instanceof String) {
                            final String tagStr = (String) tag;
                            if (!tagStr.equals(path)) {
                                LogUtils.w(TAG, "onResourceReady tagStr: " + tagStr + " path: " + path);
                                mismatch = true;
                            }
                        }

                        if (onLoadListener != null) {
                            onLoadListener.onLoadFailed(queryMore, mediaFileItem, !mismatch ? imageView : null, !mismatch ? contentTextView : null);
                        }

                        // Returning true on a mismatch tells Glide the failure is handled, so the
                        // error drawable is not put on a view that now shows another file.
                        return mismatch;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        boolean mismatch = false;
                        final String path = mediaFileItem.getPath();
                        final Object tag = imageView.getTag();
                        if (tag instanceof String) {
                            final String tagStr = (String) tag;
                            if (!tagStr.equals(path)) {
                                LogUtils.w(TAG, "onResourceReady tagStr: " + tagStr + " path: " + path);
                                mismatch = true;
                            }
                        }

                        if (!mismatch) {
                            // FIT_XY is set only when the view still matches, and it stretches the
                            // drawable to the view bounds.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        if (onLoadListener != null) {
                            onLoadListener.onResourceReady(queryMore, mediaFileItem, !mismatch ? imageView : null, !mismatch ? contentTextView : null);
                        }

                        // Returning true on a mismatch stops Glide from setting this drawable on
                        // the reused view.
                        return mismatch;
                    }
                })
                .signature(new MediaFileItemKey(mediaFileItem))
                .onlyRetrieveFromCache(onlyCache)
                .dontAnimate()
                .centerCrop()
                .priority(priority)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    public static void resumeRequests(Context context) {
        final RequestManager requestManager = Glide.with(context);
        requestManager.resumeRequests();
    }

    public static void pauseRequests(Context context) {
        final RequestManager requestManager = Glide.with(context);
        // Requests on this context's manager stay paused until resumeRequests is called with the
        // same context.
        requestManager.pauseRequests();
    }

    private static boolean checkActivityStatus(final Activity activity) {
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    private static boolean checkFragmentStatus(final Fragment fragment) {
        // Only null, detached or removing fragments are rejected.
        return fragment != null
                && !fragment.isDetached()
                && !fragment.isRemoving();
    }

}
