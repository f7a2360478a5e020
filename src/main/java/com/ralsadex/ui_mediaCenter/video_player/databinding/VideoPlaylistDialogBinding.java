/*
 * Gives typed access to the three required children of the video_playlist_dialog layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and forwards it to bind. bind checks
 * the title text, then the grid, then the index text before constructing the binding.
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
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;

/**
 * Instances come only from bind, so the three public views are never null.
 */
public final class VideoPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picturePlayListTitle;

  @NonNull
  public final MediaHorizontalGridView playlistGridView;

  @NonNull
  public final TextView videoPlayListIndex;

  private VideoPlaylistDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picturePlayListTitle, @NonNull MediaHorizontalGridView playlistGridView,
      @NonNull TextView videoPlayListIndex) {
    this.rootView = rootView;
    this.picturePlayListTitle = picturePlayListTitle;
    this.playlistGridView = playlistGridView;
    this.videoPlayListIndex = videoPlayListIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params at this point. Attaching waits for the
    // explicit addView, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.video_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Three lookups guard the constructor. If playlistGridView is absent, the break leaves
    // missingId as "playlistGridView", and the title already found is discarded.
    missingId: {
      id = R.id.picture_play_list_title;
      missingId = "picturePlayListTitle";
      TextView picturePlayListTitle = rootView.findViewById(id);
      if (picturePlayListTitle == null) {
        break missingId;
      }

      id = R.id.playlistGridView;
      missingId = "playlistGridView";
      // Requested as MediaHorizontalGridView, so the view under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      MediaHorizontalGridView playlistGridView = rootView.findViewById(id);
      if (playlistGridView == null) {
        break missingId;
      }

      id = R.id.video_play_list_index;
      missingId = "videoPlayListIndex";
      TextView videoPlayListIndex = rootView.findViewById(id);
      if (videoPlayListIndex == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of a different class fails with
      // ClassCastException after all three lookups pass.
      return new VideoPlaylistDialogBinding((ConstraintLayout) rootView, picturePlayListTitle,
          playlistGridView, videoPlayListIndex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
