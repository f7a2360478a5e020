/*
 * Binds the PVR player overlay layout: a FrameLayout root with the pause icon container, the pause
 * time label and the video name label. Inflation always creates the view unattached, adds it to
 * the parent only when asked, and passes it to bind. bind looks up each child by id in a fixed
 * order and throws on the first one that is missing, so a returned binding always has all three
 * views.
 */
package com.ralsadex.ui_mediaCenter.pvr_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.pvr_player.R;

public final class PvrVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout playerPauseIconVideo;

  @NonNull
  public final TextView playerPauseTime;

  @NonNull
  public final TextView pvrVideoName;

  private PvrVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout playerPauseIconVideo, @NonNull TextView playerPauseTime,
      @NonNull TextView pvrVideoName) {
    this.rootView = rootView;
    this.playerPauseIconVideo = playerPauseIconVideo;
    this.playerPauseTime = playerPauseTime;
    this.pvrVideoName = pvrVideoName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvrVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvrVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pvr_video_player, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the returned root equal to
    // the inflated view rather than the parent; a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvrVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    String missingName;
    missingId: {
      id = R.id.player_pause_icon_video;
      LinearLayout playerPauseIconVideo = rootView.findViewById(id);
      if (playerPauseIconVideo == null) {
        missingName = "playerPauseIconVideo";
        break missingId;
      }

      id = R.id.player_pause_time;
      TextView playerPauseTime = rootView.findViewById(id);
      if (playerPauseTime == null) {
        missingName = "playerPauseTime";
        break missingId;
      }

      id = R.id.pvr_video_name;
      TextView pvrVideoName = rootView.findViewById(id);
      if (pvrVideoName == null) {
        missingName = "pvrVideoName";
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PvrVideoPlayerBinding((FrameLayout) rootView, playerPauseIconVideo, playerPauseTime,
          pvrVideoName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
