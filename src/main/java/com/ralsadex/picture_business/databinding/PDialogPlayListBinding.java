/*
 * Gives typed access to the p_dialog_play_list layout: a ConstraintLayout root holding an index
 * text, a title text and a MediaHorizontalGridView. inflate creates the tree and passes it to
 * bind. bind looks up the three IDs in alphabetical order of field name and throws a
 * NullPointerException naming the first one missing. A returned binding therefore always holds all
 * three views.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;

public final class PDialogPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picturePlayListIndex;

  @NonNull
  public final MediaHorizontalGridView picturePlayListRecyclerView;

  @NonNull
  public final TextView picturePlayListTitle;

  /**
   * Private; only bind builds instances, and it passes views already checked for null.
   */
  private PDialogPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picturePlayListIndex,
      @NonNull MediaHorizontalGridView picturePlayListRecyclerView,
      @NonNull TextView picturePlayListTitle) {
    this.rootView = rootView;
    this.picturePlayListIndex = picturePlayListIndex;
    this.picturePlayListRecyclerView = picturePlayListRecyclerView;
    this.picturePlayListTitle = picturePlayListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDialogPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PDialogPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater, so root is always the layout root. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.p_dialog_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PDialogPlayListBinding bind(@NonNull View rootView) {
    String id;
    // Each miss records its field name and breaks to the throw. Example: if
    // picture_play_list_index exists but picture_play_list_recycler_view does not, the message
    // reads "Missing required view with ID: picturePlayListRecyclerView", and the title is not
    // looked up.
    missingId: {
      TextView picturePlayListIndex = rootView.findViewById(R.id.picture_play_list_index);
      if (picturePlayListIndex == null) {
        id = "picturePlayListIndex";
        break missingId;
      }

      MediaHorizontalGridView picturePlayListRecyclerView = rootView.findViewById(R.id.picture_play_list_recycler_view);
      if (picturePlayListRecyclerView == null) {
        id = "picturePlayListRecyclerView";
        break missingId;
      }

      TextView picturePlayListTitle = rootView.findViewById(R.id.picture_play_list_title);
      if (picturePlayListTitle == null) {
        id = "picturePlayListTitle";
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout, even though
      // all three children were found.
      return new PDialogPlayListBinding((ConstraintLayout) rootView, picturePlayListIndex,
          picturePlayListRecyclerView, picturePlayListTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
