/*
 * Gives typed access to the views of the p_activity_picture layout, so callers need no lookups of
 * their own. Instances come only from bind. bind works on an existing view tree; inflate builds
 * the tree first and then calls bind. bind resolves each child ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. As a result, every instance holds all
 * five children.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.view.ControlView;
import com.ralsadex.picture_business.view.PromptBarView;

public final class PActivityPictureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ControlView pictureControlView;

  @NonNull
  public final PromptBarView pictureKeyPromptView;

  @NonNull
  public final FrameLayout pictureParentView;

  @NonNull
  public final TextView pictureTxtOpenFail;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private PActivityPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ControlView pictureControlView,
      @NonNull PromptBarView pictureKeyPromptView, @NonNull FrameLayout pictureParentView,
      @NonNull TextView pictureTxtOpenFail) {
    this.rootView = rootView;
    this.container = container;
    this.pictureControlView = pictureControlView;
    this.pictureKeyPromptView = pictureKeyPromptView;
    this.pictureParentView = pictureParentView;
    this.pictureTxtOpenFail = pictureTxtOpenFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the layout's own root
    // rather than the parent. Attaching is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.p_activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PActivityPictureBinding bind(@NonNull View rootView) {
    String id;
    // Labeled block: each failed lookup stores its field name in id and breaks out to the throw;
    // only the return at the end skips it. Example: if container and picture_control_view are
    // found but picture_key_prompt_view is not, the message reads "Missing required view with ID:
    // pictureKeyPromptView".
    missingId: {
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = "container";
        break missingId;
      }

      ControlView pictureControlView = rootView.findViewById(R.id.picture_control_view);
      if (pictureControlView == null) {
        id = "pictureControlView";
        break missingId;
      }

      PromptBarView pictureKeyPromptView = rootView.findViewById(R.id.picture_key_prompt_view);
      if (pictureKeyPromptView == null) {
        id = "pictureKeyPromptView";
        break missingId;
      }

      FrameLayout pictureParentView = rootView.findViewById(R.id.picture_parent_view);
      if (pictureParentView == null) {
        id = "pictureParentView";
        break missingId;
      }

      TextView pictureTxtOpenFail = rootView.findViewById(R.id.picture_txt_open_fail);
      if (pictureTxtOpenFail == null) {
        id = "pictureTxtOpenFail";
        break missingId;
      }

      // Lookups search the whole subtree of rootView, so these children can sit at any depth. Only
      // the root itself is cast.
      return new PActivityPictureBinding((ConstraintLayout) rootView, container, pictureControlView,
          pictureKeyPromptView, pictureParentView, pictureTxtOpenFail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
