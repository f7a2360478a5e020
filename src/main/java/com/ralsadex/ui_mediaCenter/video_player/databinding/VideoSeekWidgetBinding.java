/*
 * Holds typed references to the video_seek_widget layout: a RelativeLayout root with an end-time
 * text, a progress layout, a seek bar, a status image and a progress text. inflate builds the view
 * tree and hands it to bind. bind resolves the five ids in turn and builds the binding only if all
 * of them exist. bind also works on a tree inflated elsewhere that contains these ids.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLTextView;

/**
 * Once built, the root and all five views are fixed; another copy of the layout needs its own
 * binding from inflate or bind.
 */
public final class VideoSeekWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView playerEndTime;

  @NonNull
  public final RelativeLayout playerProgressLayout;

  @NonNull
  public final TCLSeekBar playerSeekbar;

  @NonNull
  public final ImageView playerStatus;

  @NonNull
  public final TCLTextView videoProgress;

  private VideoSeekWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLTextView playerEndTime, @NonNull RelativeLayout playerProgressLayout,
      @NonNull TCLSeekBar playerSeekbar, @NonNull ImageView playerStatus,
      @NonNull TCLTextView videoProgress) {
    this.rootView = rootView;
    this.playerEndTime = playerEndTime;
    this.playerProgressLayout = playerProgressLayout;
    this.playerSeekbar = playerSeekbar;
    this.playerStatus = playerStatus;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeekWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeekWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is this layout's RelativeLayout root and
    // not the parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.video_seek_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeekWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Five guarded lookups. For example, with player_seekbar absent, the first two succeed, the
    // break fires, and the message names "playerSeekbar".
    missingId: {
      id = R.id.player_end_time;
      missingId = "playerEndTime";
      TCLTextView playerEndTime = rootView.findViewById(id);
      if (playerEndTime == null) {
        break missingId;
      }

      id = R.id.player_progress_layout;
      missingId = "playerProgressLayout";
      RelativeLayout playerProgressLayout = rootView.findViewById(id);
      if (playerProgressLayout == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      missingId = "playerSeekbar";
      // The id must resolve to a TCLSeekBar or a subclass; another view class there causes
      // ClassCastException rather than the missing-view error.
      TCLSeekBar playerSeekbar = rootView.findViewById(id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.player_status;
      missingId = "playerStatus";
      ImageView playerStatus = rootView.findViewById(id);
      if (playerStatus == null) {
        break missingId;
      }

      id = R.id.video_progress;
      missingId = "videoProgress";
      TCLTextView videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      // The root cast fixes getRoot's return type as RelativeLayout and throws if the layout's
      // root is another class.
      return new VideoSeekWidgetBinding((RelativeLayout) rootView, playerEndTime,
          playerProgressLayout, playerSeekbar, playerStatus, videoProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
