/*
 * Binds the seek-bar playback control layout, which holds three circular operation buttons, a seek
 * bar, and elapsed and end time labels. Both inflate overloads inflate the layout and then pass
 * the root to bind. bind looks up each of the seven required child views by id and hands them,
 * with the root, to the private constructor. Callers then reach the views through the public final
 * fields. A missing view stops binding with a NullPointerException that names it, so a returned
 * binding never holds null views.
 */
package com.ralsadex.ui_mediaCenter.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.middleware.R;
import com.ralsadex.ui_mediaCenter.view.OperationCircleView;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLTextView;

public final class VideoSeekWidgetWithControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's own root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OperationCircleView operationMenu;

  @NonNull
  public final OperationCircleView operationPlay;

  @NonNull
  public final OperationCircleView operationPlaylist;

  @NonNull
  public final TCLTextView playerEndTime;

  @NonNull
  public final RelativeLayout playerProgressLayout;

  @NonNull
  public final TCLSeekBar playerSeekbar;

  @NonNull
  public final TCLTextView videoProgress;

  private VideoSeekWidgetWithControlBinding(@NonNull RelativeLayout rootView,
      @NonNull OperationCircleView operationMenu, @NonNull OperationCircleView operationPlay,
      @NonNull OperationCircleView operationPlaylist, @NonNull TCLTextView playerEndTime,
      @NonNull RelativeLayout playerProgressLayout, @NonNull TCLSeekBar playerSeekbar,
      @NonNull TCLTextView videoProgress) {
    this.rootView = rootView;
    this.operationMenu = operationMenu;
    this.operationPlay = operationPlay;
    this.operationPlaylist = operationPlaylist;
    this.playerEndTime = playerEndTime;
    this.playerProgressLayout = playerProgressLayout;
    this.playerSeekbar = playerSeekbar;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeekWidgetWithControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated against a container, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeekWidgetWithControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_seek_widget_with_control, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeekWidgetWithControlBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each lookup first records its field name, so a break leaves missingId naming the first view
    // not found, and later lookups are skipped; the return runs only when all seven views exist.
    missingId: {
      missingId = "operationMenu";
      OperationCircleView operationMenu = rootView.findViewById(R.id.operation_menu);
      if (operationMenu == null) {
        break missingId;
      }

      missingId = "operationPlay";
      OperationCircleView operationPlay = rootView.findViewById(R.id.operation_play);
      if (operationPlay == null) {
        break missingId;
      }

      missingId = "operationPlaylist";
      OperationCircleView operationPlaylist = rootView.findViewById(R.id.operation_playlist);
      if (operationPlaylist == null) {
        break missingId;
      }

      missingId = "playerEndTime";
      TCLTextView playerEndTime = rootView.findViewById(R.id.player_end_time);
      if (playerEndTime == null) {
        break missingId;
      }

      missingId = "playerProgressLayout";
      RelativeLayout playerProgressLayout = rootView.findViewById(R.id.player_progress_layout);
      if (playerProgressLayout == null) {
        break missingId;
      }

      missingId = "playerSeekbar";
      TCLSeekBar playerSeekbar = rootView.findViewById(R.id.player_seekbar);
      if (playerSeekbar == null) {
        break missingId;
      }

      missingId = "videoProgress";
      TCLTextView videoProgress = rootView.findViewById(R.id.video_progress);
      if (videoProgress == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new VideoSeekWidgetWithControlBinding((RelativeLayout) rootView, operationMenu,
          operationPlay, operationPlaylist, playerEndTime, playerProgressLayout, playerSeekbar,
          videoProgress);
    }
    // Reached only through a break; for example, if player_seekbar is absent the message ends with
    // playerSeekbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
