/*
 * Binds video_menu_dialog, a ConstraintLayout root with two MediaVerticalGridView lists, a title
 * TextView and two plain Views. inflate creates the tree, and bind checks all five children in a
 * fixed order before building the binding, so the public fields are never null. startView and
 * endView use camelCase resource ids, unlike the snake_case ids of the other children, and bind
 * reads them as R.id.startView and R.id.endView.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

public final class VideoMenuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final View startView;

  /**
   * Both lists share the type MediaVerticalGridView but come from separate ids,
   * video_first_menu_list and video_second_menu_list. Swapping the ids in the layout would swap
   * the fields without any error.
   */
  @NonNull
  public final MediaVerticalGridView videoFirstMenuList;

  @NonNull
  public final TextView videoMenuTitle;

  @NonNull
  public final MediaVerticalGridView videoSecondMenuList;

  private VideoMenuDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View endView,
      @NonNull View startView, @NonNull MediaVerticalGridView videoFirstMenuList,
      @NonNull TextView videoMenuTitle, @NonNull MediaVerticalGridView videoSecondMenuList) {
    this.rootView = rootView;
    this.endView = endView;
    this.startView = startView;
    this.videoFirstMenuList = videoFirstMenuList;
    this.videoMenuTitle = videoMenuTitle;
    this.videoSecondMenuList = videoSecondMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the ConstraintLayout root that bind casts. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.video_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMenuDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // The order here is endView, startView, the first list, the title, then the second list. A
    // tree missing startView and video_menu_title therefore reports "Missing required view with
    // ID: startView".
    missingId: {
      missingId = "endView";
      View endView = rootView.findViewById(R.id.endView);
      if (endView == null) {
        break missingId;
      }

      missingId = "startView";
      View startView = rootView.findViewById(R.id.startView);
      if (startView == null) {
        break missingId;
      }

      missingId = "videoFirstMenuList";
      MediaVerticalGridView videoFirstMenuList = rootView.findViewById(R.id.video_first_menu_list);
      if (videoFirstMenuList == null) {
        break missingId;
      }

      missingId = "videoMenuTitle";
      TextView videoMenuTitle = rootView.findViewById(R.id.video_menu_title);
      if (videoMenuTitle == null) {
        break missingId;
      }

      missingId = "videoSecondMenuList";
      MediaVerticalGridView videoSecondMenuList = rootView.findViewById(R.id.video_second_menu_list);
      if (videoSecondMenuList == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root other than a ConstraintLayout, even after
      // all five lookups succeed.
      return new VideoMenuDialogBinding((ConstraintLayout) rootView, endView, startView,
          videoFirstMenuList, videoMenuTitle, videoSecondMenuList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
