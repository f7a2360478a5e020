/*
 * Binds custom_gesture_start_dialog, whose root must be a FrameLayout. inflate creates the tree,
 * and bind fetches a CircleProgressView and two ImageViews by id. It fails with a
 * NullPointerException naming the first one absent. The fields are final and set once in the
 * private constructor, so a binding always points at the views of the one tree it was built from.
 * Inflating again yields a new tree and a new binding.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.CircleProgressView;

public final class CustomGestureStartDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ImageView startId;

  @NonNull
  public final ImageView startSuccess;

  private CustomGestureStartDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressView circleProgress, @NonNull ImageView startId,
      @NonNull ImageView startSuccess) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.startId = startId;
    this.startSuccess = startSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGestureStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGestureStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root, which bind then casts. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.custom_gesture_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGestureStartDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, circleProgress, then startId, then startSuccess. If
    // circle_progress and start_success are both absent, the message names "circleProgress".
    missingId: {
      missingId = "circleProgress";
      // findViewById's result is typed by this assignment, so a view of another class under
      // circle_progress fails here with ClassCastException rather than with the missing-view
      // message.
      CircleProgressView circleProgress = rootView.findViewById(R.id.circle_progress);
      if (circleProgress == null) {
        break missingId;
      }

      missingId = "startId";
      ImageView startId = rootView.findViewById(R.id.start_id);
      if (startId == null) {
        break missingId;
      }

      missingId = "startSuccess";
      ImageView startSuccess = rootView.findViewById(R.id.start_success);
      if (startSuccess == null) {
        break missingId;
      }

      return new CustomGestureStartDialogBinding((FrameLayout) rootView, circleProgress, startId,
          startSuccess);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
