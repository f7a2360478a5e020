/*
 * A request manager that hands out GlideRequest builders in place of plain RequestBuilders. as
 * creates each builder, and the base class routes asBitmap, asGif, asDrawable, asFile, load,
 * download and downloadOnly through as, so the casts in the other overrides hold. Default options
 * pass through setRequestOptions, which stores them as GlideOptions.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  /**
   * Takes Glide, the lifecycle that starts, stops and clears this manager's requests, and the node
   * used to find child managers.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                           @NonNull RequestManagerTreeNode treeNode,
                                           @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Builders made here use this manager, which ties each request to the manager's lifecycle.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
    // applyDefaultRequestOptions merges the given options into the defaults, while
    // setDefaultRequestOptions replaces them. Both affect requests built afterwards, and both are
    // synchronized like the base methods.
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized GlideRequests setDefaultRequestOptions(RequestOptions options) {
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
    // The listener is added to every request this manager builds afterwards, in addition to each
    // request's own listeners.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // Each as method fixes the resource class that the builder decodes to.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load here is asDrawable().load(model), so the result decodes to a Drawable.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer id) {
    return (GlideRequest<Drawable>) super.load(id);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @Deprecated
  @NonNull
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object object) {
    return (GlideRequest<Drawable>) super.load(object);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    // downloadOnly and download yield File requests with Glide's download-only options. asFile
    // yields a File request that skips the memory cache.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are already GlideOptions are stored as they are. Any other RequestOptions are
    // copied onto a new GlideOptions, so the stored defaults are always that subtype.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
