/*
 * Binds the views of the p_layout_control_view layout, a ConstraintLayout root holding one
 * BGMusicView and nine OperationView buttons, to typed final fields. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an already inflated root to bind. Both paths
 * end in bind, which looks up each child by id and either returns a fully populated binding or
 * throws. Because every field is set once, a binding always refers to the views of a single
 * inflation.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.view.BGMusicView;
import com.ralsadex.picture_business.view.OperationView;

/**
 * 操作按钮
 *
 */
@SuppressWarnings("all")
public final class PLayoutControlViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the view passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.bg_music_view. Like every public view field here it is non-null once a
   * binding exists, because bind throws instead of constructing with a missing view.
   */
  @NonNull
  public final BGMusicView bgMusicView;

  @NonNull
  public final OperationView operationAutoPlay;

  @NonNull
  public final OperationView operationBgMusic;

  @NonNull
  public final OperationView operationNext;

  @NonNull
  public final OperationView operationOption;

  @NonNull
  public final OperationView operationPrevious;

  @NonNull
  public final OperationView operationRotate;

  @NonNull
  public final OperationView operationShare;

  @NonNull
  public final OperationView operationZoomIn;

  @NonNull
  public final OperationView operationZoomOut;

  /**
   * Private so that bind is the only caller, and so every argument has already been found and
   * checked for null.
   */
  private PLayoutControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BGMusicView bgMusicView, @NonNull OperationView operationAutoPlay,
      @NonNull OperationView operationBgMusic, @NonNull OperationView operationNext,
      @NonNull OperationView operationOption, @NonNull OperationView operationPrevious,
      @NonNull OperationView operationRotate, @NonNull OperationView operationShare,
      @NonNull OperationView operationZoomIn, @NonNull OperationView operationZoomOut) {
    this.rootView = rootView;
    this.bgMusicView = bgMusicView;
    this.operationAutoPlay = operationAutoPlay;
    this.operationBgMusic = operationBgMusic;
    this.operationNext = operationNext;
    this.operationOption = operationOption;
    this.operationPrevious = operationPrevious;
    this.operationRotate = operationRotate;
    this.operationShare = operationShare;
    this.operationZoomIn = operationZoomIn;
    this.operationZoomOut = operationZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PLayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PLayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent, and
    // the parent only supplies layout parameters. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.p_layout_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PLayoutControlViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its field name in missingId before searching. A break therefore leaves
    // the name of the first view that was not found, and no later lookups run.
    missingView: {
      missingId = "bgMusicView";
      BGMusicView bgMusicView = rootView.findViewById(R.id.bg_music_view);
      if (bgMusicView == null) {
        break missingView;
      }

      missingId = "operationAutoPlay";
      OperationView operationAutoPlay = rootView.findViewById(R.id.operation_auto_play);
      if (operationAutoPlay == null) {
        break missingView;
      }

      missingId = "operationBgMusic";
      OperationView operationBgMusic = rootView.findViewById(R.id.operation_bg_music);
      if (operationBgMusic == null) {
        break missingView;
      }

      missingId = "operationNext";
      OperationView operationNext = rootView.findViewById(R.id.operation_next);
      if (operationNext == null) {
        break missingView;
      }

      missingId = "operationOption";
      OperationView operationOption = rootView.findViewById(R.id.operation_option);
      if (operationOption == null) {
        break missingView;
      }

      missingId = "operationPrevious";
      OperationView operationPrevious = rootView.findViewById(R.id.operation_previous);
      if (operationPrevious == null) {
        break missingView;
      }

      missingId = "operationRotate";
      OperationView operationRotate = rootView.findViewById(R.id.operation_rotate);
      if (operationRotate == null) {
        break missingView;
      }

      missingId = "operationShare";
      OperationView operationShare = rootView.findViewById(R.id.operation_share);
      if (operationShare == null) {
        break missingView;
      }

      missingId = "operationZoomIn";
      OperationView operationZoomIn = rootView.findViewById(R.id.operation_zoom_in);
      if (operationZoomIn == null) {
        break missingView;
      }

      missingId = "operationZoomOut";
      OperationView operationZoomOut = rootView.findViewById(R.id.operation_zoom_out);
      if (operationZoomOut == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new PLayoutControlViewBinding((ConstraintLayout) rootView, bgMusicView,
          operationAutoPlay, operationBgMusic, operationNext, operationOption, operationPrevious,
          operationRotate, operationShare, operationZoomIn, operationZoomOut);
    }
    // Reached only through a break. For example, if bg_music_view is found but operation_auto_play
    // is not, the message ends with operationAutoPlay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
