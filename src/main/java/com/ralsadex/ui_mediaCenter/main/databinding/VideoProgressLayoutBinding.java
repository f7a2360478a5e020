/*
 * Binds the video_progress_layout layout, a RelativeLayout root holding a duration TextView and a
 * ProgressBar, and exposes them as typed, non-null fields. Both inflate overloads end in bind,
 * which looks up both views and throws, naming the first one that is missing.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;

public final class VideoProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only from a non-null lookup in bind, like videoProgressBar below.
   */
  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * Private, with bind as its only caller.
   */
  private VideoProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView videoDuration, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_progress_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // videoDuration is looked up first, so a layout missing both views reports videoDuration.
    missingId: {
      missingId = "videoDuration";
      TextView videoDuration = (TextView) rootView.findViewById(R.id.videoDuration);
      if (videoDuration == null) {
        break missingId;
      }

      missingId = "videoProgressBar";
      ProgressBar videoProgressBar = (ProgressBar) rootView.findViewById(R.id.videoProgressBar);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new VideoProgressLayoutBinding((RelativeLayout) rootView, videoDuration,
          videoProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
