/*
 * Narrows every chainable option of Glide's RequestBuilder so it returns GlideRequest, which keeps
 * the subclass type through a chain of calls. Each override calls the base method and casts its
 * result. The cast holds because the base returns either this builder or a copy made through
 * clone, and Java's clone keeps the runtime class. Instances come only from this package, through
 * the two package-private constructors, which GlideRequests.as and getDownloadOnlyRequest call.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copies another builder's settings under a new transcode class. getDownloadOnlyRequest uses it
   * to turn this request into a File request.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts an empty builder bound to a request manager. GlideRequests.as passes itself as that
   * manager.
   */
  GlideRequest(Glide glide, RequestManager requestManager,
                                              Class<TranscodeType> transcodeClass,
                                              Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Keeps this request's model and options, then layers Glide's download-only options on top, so
    // the request only fetches and caches the source data.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
      // The base accepts only values from 0 to 1. For example, 0.5 loads at half the target's
      // size.
      return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
      // Lets source fetches run on an unbounded thread pool instead of the fixed source pool.
      return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
      // Runs this request on Glide's animation executor.
      return (GlideRequest) super.useAnimationPool(flag);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
      // With true, a load that misses both the memory and disk caches fails instead of fetching
      // the source.
      return (GlideRequest) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
      return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
      // Orders this load against others waiting in Glide's executors.
      return (GlideRequest) super.priority(priority);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
      // The placeholder shows while loading, the fallback shows when the model is null, and the
      // error drawable shows when the load fails. Each has a drawable form and a resource-id form.
      return (GlideRequest) super.placeholder(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
      return (GlideRequest) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
      return (GlideRequest) super.fallback(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
      return (GlideRequest) super.fallback(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
      return (GlideRequest) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
      return (GlideRequest) super.error(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> theme(@NonNull Resources.Theme theme) {
      return (GlideRequest) super.theme(theme);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
      // With true, the result is neither read from nor written to the memory cache. The disk cache
      // is unaffected.
      return (GlideRequest) super.skipMemoryCache(flag);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
      return (GlideRequest) super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> override(int size) {
      // A single size sets both width and height, so override(200) equals override(200, 200).
      return (GlideRequest) super.override(size);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
      // Adds the key to the cache key, so changing it forces a fresh load for the same model.
      // MediaFileItemKey is one such key.
      return (GlideRequest) super.signature(signature);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
      // Stores a typed option that decoders and encoders read during this load.
      return (GlideRequest) super.set(option, value);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
      return (GlideRequest) super.decode(clazz);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
      // Sets the format and quality used when Glide writes decoded bitmaps to the disk cache.
      // Quality runs from 0 to 100.
      return (GlideRequest) super.encodeFormat(format);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
      return (GlideRequest) super.encodeQuality(quality);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
      // Picks the video frame, in microseconds, that the video decoder extracts.
      return (GlideRequest) super.frame(frameTimeMicros);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
      return (GlideRequest) super.format(format);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
      // Keeps decoded bitmaps out of hardware memory, so their pixels stay readable.
      return (GlideRequest) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
      return (GlideRequest) super.downsample(strategy);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
      // Timeout in milliseconds, used by fetchers that honor it, such as Glide's HTTP fetcher.
      return (GlideRequest) super.timeout(timeoutMs);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
      // Each optional variant applies its transformation where one is registered for the resource
      // type and quietly skips other types. The plain variant fails for unsupported types.
      return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
      return (GlideRequest) super.centerCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalFitCenter() {
      return (GlideRequest) super.optionalFitCenter();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
      return (GlideRequest) super.fitCenter();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterInside() {
      return (GlideRequest) super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
      return (GlideRequest) super.centerInside();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCircleCrop() {
      return (GlideRequest) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
      return (GlideRequest) super.circleCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
      return (GlideRequest) super.transform(transformation);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
      // Several transformations are applied in the order given.
      return (GlideRequest) super.transform(transformations);
  }

  @Override
  @Deprecated
  @NonNull
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
      return (GlideRequest) super.transforms(transformations);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalTransform(
          @NonNull Transformation<Bitmap> transformation) {
      return (GlideRequest) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
          @NonNull Transformation<Y> transformation) {
      // Keys the transformation by resource class, for types other than Bitmap such as
      // GifDrawable.
      return (GlideRequest) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
          @NonNull Transformation<Y> transformation) {
      return (GlideRequest) super.transform(resourceClass, transformation);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
      // Clears every transformation already set on this builder.
      return (GlideRequest) super.dontTransform();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> dontAnimate() {
      // Stops GIF resources from animating.
      return (GlideRequest) super.dontAnimate();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> lock() {
      // After lock, any further option change throws. With autoClone, each change is applied to a
      // copy instead.
      return (GlideRequest) super.lock();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> autoClone() {
      return (GlideRequest) super.autoClone();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
      // Merges the given options into this builder. Values set in them replace those already here.
      return (GlideRequest) super.apply(options);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transition(@NonNull
          TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      // Sets the animation that runs when the resource is shown.
      return (GlideRequest) super.transition(transitionOptions);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
      // listener replaces any listeners already set, while addListener appends one more.
      return (GlideRequest) super.listener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
      return (GlideRequest) super.addListener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
      // The builder form starts a second request if this one fails. The Object form loads that
      // model instead.
      return (GlideRequest) super.error(errorBuilder);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable Object object) {
      return (GlideRequest) super.error(object);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
      // Thumbnail requests run alongside the main one and are shown until it finishes. The float
      // form loads this same request at that fraction of the size, for example 0.25 for a quarter.
      return (GlideRequest) super.thumbnail(thumbnailRequest);
  }

  @Override
  @NonNull
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType>... thumbnails) {
      // Java allows @SafeVarargs only on final, static or private methods, which is why this
      // method is final.
      return (GlideRequest) super.thumbnail(thumbnails);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
          @Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
      return (GlideRequest) super.thumbnail(thumbnails);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
      return (GlideRequest) super.thumbnail(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Object object) {
      // Every load overload sets the model this request fetches. A String path here is what
      // AudioThumbLoader can claim.
      return (GlideRequest) super.load(object);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
      return (GlideRequest) super.load(bitmap);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
      return (GlideRequest) super.load(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String string) {
      return (GlideRequest) super.load(string);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
      return (GlideRequest) super.load(uri);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable File file) {
      return (GlideRequest) super.load(file);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
      // Integer ids are Android raw or drawable resources.
      return (GlideRequest) super.load(id);
  }

  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
      return (GlideRequest) super.load(url);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
      return (GlideRequest) super.load(bytes);
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> clone() {
      // Copies this builder while keeping the GlideRequest class, so the copy can change without
      // affecting this one.
      return (GlideRequest) super.clone();
  }
}
