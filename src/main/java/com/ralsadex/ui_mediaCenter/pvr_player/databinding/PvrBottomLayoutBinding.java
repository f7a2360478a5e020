/*
 * Holds typed references to the two time labels and the seek bar of the PVR bottom bar layout.
 * Unlike the other bindings, inflate puts the layout's views straight into a parent supplied by
 * the caller and then binds that parent, so getRoot returns the parent rather than a new view.
 * bind looks up each view by id in a fixed order and fails on the first one it cannot find.
 */
package com.ralsadex.ui_mediaCenter.pvr_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.uicompat.TCLSeekBar;

public final class PvrBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView playerBeginTime;

  @NonNull
  public final TextView playerEndTime;

  @NonNull
  public final TCLSeekBar pvrSeekbar;

  private PvrBottomLayoutBinding(@NonNull View rootView, @NonNull TextView playerBeginTime,
      @NonNull TextView playerEndTime, @NonNull TCLSeekBar pvrSeekbar) {
    this.rootView = rootView;
    this.playerBeginTime = playerBeginTime;
    this.playerEndTime = playerEndTime;
    this.pvrSeekbar = pvrSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because LayoutInflater.inflate with a non-null root attaches the
   * inflated views to it, and the explicit null check throws a clear NullPointerException before
   * that call.
   */
  @NonNull
  public static PvrBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pvr_bottom_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PvrBottomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    String missingName;
    missingId: {
      id = R.id.player_begin_time;
      TextView playerBeginTime = rootView.findViewById(id);
      if (playerBeginTime == null) {
        missingName = "playerBeginTime";
        break missingId;
      }

      id = R.id.player_end_time;
      TextView playerEndTime = rootView.findViewById(id);
      if (playerEndTime == null) {
        missingName = "playerEndTime";
        break missingId;
      }

      id = R.id.pvr_seekbar;
      TCLSeekBar pvrSeekbar = rootView.findViewById(id);
      if (pvrSeekbar == null) {
        missingName = "pvrSeekbar";
        break missingId;
      }

      return new PvrBottomLayoutBinding(rootView, playerBeginTime, playerEndTime, pvrSeekbar);
    }
    // Only a break reaches this line, and the message names the first view that findViewById did
    // not find under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
