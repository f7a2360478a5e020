/*
 * Wraps the file_info_layout layout and exposes its sixteen child views as typed, non-null fields.
 * These are name, size, time and date labels with their containers, an image and its frame, and a
 * video block holding a duration label and a progress bar. bind looks the sixteen up one after
 * another in a fixed order, and the first that is absent aborts the whole bind with an exception
 * naming it. No partial instance is ever returned. The inflate overloads only inflate the layout,
 * optionally attach it, and delegate to bind.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class FileInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView dateEntry;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TCLTextView infoDate;

  /**
   * Uses the material library's ShapeableImageView type, so the view with id info_image must be of
   * that type or a subclass.
   */
  @NonNull
  public final ShapeableImageView infoImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TCLTextView infoName;

  @NonNull
  public final TCLTextView infoSize;

  @NonNull
  public final TCLTextView infoTime;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TCLTextView titleSize;

  @NonNull
  public final TCLTextView titleTime;

  @NonNull
  public final TCLTextView videoDuration;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Held as a plain ProgressBar, which is its declared type in this binding.
   */
  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * Private, so the only way to get an instance is through bind, after all sixteen lookups have
   * succeeded. The arguments follow the order of the field declarations.
   */
  private FileInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TCLTextView dateEntry,
      @NonNull LinearLayout dateLayout, @NonNull FrameLayout imageLayout,
      @NonNull TCLTextView infoDate, @NonNull ShapeableImageView infoImage,
      @NonNull RelativeLayout infoLayout, @NonNull TCLTextView infoName,
      @NonNull TCLTextView infoSize, @NonNull TCLTextView infoTime,
      @NonNull LinearLayout sizeLayout, @NonNull LinearLayout timeLayout,
      @NonNull TCLTextView titleSize, @NonNull TCLTextView titleTime,
      @NonNull TCLTextView videoDuration, @NonNull RelativeLayout videoLayout,
      @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.dateEntry = dateEntry;
    this.dateLayout = dateLayout;
    this.imageLayout = imageLayout;
    this.infoDate = infoDate;
    this.infoImage = infoImage;
    this.infoLayout = infoLayout;
    this.infoName = infoName;
    this.infoSize = infoSize;
    this.infoTime = infoTime;
    this.sizeLayout = sizeLayout;
    this.timeLayout = timeLayout;
    this.titleSize = titleSize;
    this.titleTime = titleTime;
    this.videoDuration = videoDuration;
    this.videoLayout = videoLayout;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the step below. A non-null parent still gives the root its
    // layout params, and attachToParent set to true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.file_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInfoLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw after it, with missingId
    // naming the view that was not found. Names are the camel-case field names, not the resource
    // ids.
    missingId: {
      // Checks run top to bottom and stop at the first failure, so later views are never looked
      // up. For example, a layout lacking both date_layout and info_name reports only
      // "dateLayout".
      missingId = "dateEntry";
      TCLTextView dateEntry = rootView.findViewById(R.id.date_entry);
      if (dateEntry == null) {
        break missingId;
      }

      missingId = "dateLayout";
      LinearLayout dateLayout = rootView.findViewById(R.id.date_layout);
      if (dateLayout == null) {
        break missingId;
      }

      missingId = "imageLayout";
      FrameLayout imageLayout = rootView.findViewById(R.id.imageLayout);
      if (imageLayout == null) {
        break missingId;
      }

      missingId = "infoDate";
      TCLTextView infoDate = rootView.findViewById(R.id.info_date);
      if (infoDate == null) {
        break missingId;
      }

      missingId = "infoImage";
      ShapeableImageView infoImage = rootView.findViewById(R.id.info_image);
      if (infoImage == null) {
        break missingId;
      }

      missingId = "infoLayout";
      RelativeLayout infoLayout = rootView.findViewById(R.id.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      missingId = "infoName";
      TCLTextView infoName = rootView.findViewById(R.id.info_name);
      if (infoName == null) {
        break missingId;
      }

      missingId = "infoSize";
      TCLTextView infoSize = rootView.findViewById(R.id.info_size);
      if (infoSize == null) {
        break missingId;
      }

      // Reported under its field name. If info_time is missing, the message ends with "infoTime"
      // even though the resource id is spelled with an underscore.
      missingId = "infoTime";
      TCLTextView infoTime = rootView.findViewById(R.id.info_time);
      if (infoTime == null) {
        break missingId;
      }

      missingId = "sizeLayout";
      LinearLayout sizeLayout = rootView.findViewById(R.id.size_layout);
      if (sizeLayout == null) {
        break missingId;
      }

      missingId = "timeLayout";
      LinearLayout timeLayout = rootView.findViewById(R.id.time_layout);
      if (timeLayout == null) {
        break missingId;
      }

      missingId = "titleSize";
      TCLTextView titleSize = rootView.findViewById(R.id.title_size);
      if (titleSize == null) {
        break missingId;
      }

      missingId = "titleTime";
      TCLTextView titleTime = rootView.findViewById(R.id.title_time);
      if (titleTime == null) {
        break missingId;
      }

      missingId = "videoDuration";
      TCLTextView videoDuration = rootView.findViewById(R.id.videoDuration);
      if (videoDuration == null) {
        break missingId;
      }

      missingId = "videoLayout";
      RelativeLayout videoLayout = rootView.findViewById(R.id.videoLayout);
      if (videoLayout == null) {
        break missingId;
      }

      // Last of the sixteen checks; reaching the return below means every lookup found its view.
      missingId = "videoProgressBar";
      ProgressBar videoProgressBar = rootView.findViewById(R.id.videoProgressBar);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, or the cast throws ClassCastException. The
      // sixteen children follow it in the same order the constructor declares them.
      return new FileInfoLayoutBinding((RelativeLayout) rootView, dateEntry, dateLayout, imageLayout,
          infoDate, infoImage, infoLayout, infoName, infoSize, infoTime, sizeLayout, timeLayout,
          titleSize, titleTime, videoDuration, videoLayout, videoProgressBar);
    }
    // Reached only through a break. missingId then holds the name set just before the failed
    // lookup, so the message identifies exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
