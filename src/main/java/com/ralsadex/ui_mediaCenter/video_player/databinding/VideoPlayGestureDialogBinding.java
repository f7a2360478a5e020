/*
 * Binds video_play_gesture_dialog, a LinearLayout root holding eighteen required child views.
 * inflate builds the tree from the layout and passes its root to bind. bind looks up each child by
 * id in field order and stops at the first one absent, throwing a NullPointerException that names
 * that field. Only when all eighteen are found does it call the private constructor, so every
 * public field of a returned binding is non-null and belongs to the same tree. Callers read and
 * update the views through these final fields and obtain the whole tree with getRoot().
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.CircleProgressView;
import com.ralsadex.uicompat.TCLTextView;

public final class VideoPlayGestureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four CircleProgressView fields, MuteProgress, backwardProgress, forwardProgress and
   * playStatusProgress, each have an ImageView field sharing the same prefix. These are
   * MuteSuccess, backwardSuccess, forwardSuccess and playSuccess, found under their own ids.
   */
  @NonNull
  public final CircleProgressView MuteProgress;

  @NonNull
  public final ImageView MuteSuccess;

  @NonNull
  public final ImageView backwardId;

  @NonNull
  public final CircleProgressView backwardProgress;

  @NonNull
  public final ImageView backwardSuccess;

  @NonNull
  public final ImageView forwardId;

  @NonNull
  public final CircleProgressView forwardProgress;

  @NonNull
  public final ImageView forwardSuccess;

  @NonNull
  public final ImageView playStatusId;

  @NonNull
  public final CircleProgressView playStatusProgress;

  @NonNull
  public final ImageView playSuccess;

  /**
   * Five TCLTextView fields, titleContent, tvBackward, tvForward, tvMuteUnmute and tvPausePlay,
   * are looked up by id like the images. A view of another class under one of those ids fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final TCLTextView titleContent;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TCLTextView tvBackward;

  @NonNull
  public final TCLTextView tvForward;

  @NonNull
  public final TCLTextView tvMuteUnmute;

  @NonNull
  public final TCLTextView tvPausePlay;

  @NonNull
  public final ImageView voiceStatusId;

  /**
   * Private, so a binding can only be built by bind after all eighteen lookups succeed. The
   * argument order must match the order bind passes them, since many neighbouring parameters share
   * a type and would swap silently.
   */
  private VideoPlayGestureDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView MuteProgress, @NonNull ImageView MuteSuccess,
      @NonNull ImageView backwardId, @NonNull CircleProgressView backwardProgress,
      @NonNull ImageView backwardSuccess, @NonNull ImageView forwardId,
      @NonNull CircleProgressView forwardProgress, @NonNull ImageView forwardSuccess,
      @NonNull ImageView playStatusId, @NonNull CircleProgressView playStatusProgress,
      @NonNull ImageView playSuccess, @NonNull TCLTextView titleContent,
      @NonNull ImageView titleImg, @NonNull TCLTextView tvBackward, @NonNull TCLTextView tvForward,
      @NonNull TCLTextView tvMuteUnmute, @NonNull TCLTextView tvPausePlay,
      @NonNull ImageView voiceStatusId) {
    this.rootView = rootView;
    this.MuteProgress = MuteProgress;
    this.MuteSuccess = MuteSuccess;
    this.backwardId = backwardId;
    this.backwardProgress = backwardProgress;
    this.backwardSuccess = backwardSuccess;
    this.forwardId = forwardId;
    this.forwardProgress = forwardProgress;
    this.forwardSuccess = forwardSuccess;
    this.playStatusId = playStatusId;
    this.playStatusProgress = playStatusProgress;
    this.playSuccess = playSuccess;
    this.titleContent = titleContent;
    this.titleImg = titleImg;
    this.tvBackward = tvBackward;
    this.tvForward = tvForward;
    this.tvMuteUnmute = tvMuteUnmute;
    this.tvPausePlay = tvPausePlay;
    this.voiceStatusId = voiceStatusId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayGestureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayGestureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's LinearLayout root rather than parent.
    // Attachment happens below and needs a non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.video_play_gesture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayGestureDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before each lookup, so at a break it holds the name of the view
    // that just failed. For a tree lacking both backward_id and tv_forward the message is "Missing
    // required view with ID: backwardId", because backwardId is checked first.
    missingId: {
      missingId = "MuteProgress";
      // Each assignment also types the found view. A view of the wrong class under this id throws
      // ClassCastException here instead of the missing-view NullPointerException.
      CircleProgressView MuteProgress = rootView.findViewById(R.id.Mute_progress);
      if (MuteProgress == null) {
        break missingId;
      }

      missingId = "MuteSuccess";
      ImageView MuteSuccess = rootView.findViewById(R.id.Mute_success);
      if (MuteSuccess == null) {
        break missingId;
      }

      missingId = "backwardId";
      ImageView backwardId = rootView.findViewById(R.id.backward_id);
      if (backwardId == null) {
        break missingId;
      }

      missingId = "backwardProgress";
      CircleProgressView backwardProgress = rootView.findViewById(R.id.backward_progress);
      if (backwardProgress == null) {
        break missingId;
      }

      missingId = "backwardSuccess";
      ImageView backwardSuccess = rootView.findViewById(R.id.backward_success);
      if (backwardSuccess == null) {
        break missingId;
      }

      missingId = "forwardId";
      ImageView forwardId = rootView.findViewById(R.id.forward_id);
      if (forwardId == null) {
        break missingId;
      }

      missingId = "forwardProgress";
      CircleProgressView forwardProgress = rootView.findViewById(R.id.forward_progress);
      if (forwardProgress == null) {
        break missingId;
      }

      missingId = "forwardSuccess";
      ImageView forwardSuccess = rootView.findViewById(R.id.forward_success);
      if (forwardSuccess == null) {
        break missingId;
      }

      // The playStatus group is checked after the forward group and before the title views.
      // Reordering these blocks changes which field name is reported when several views are
      // absent.
      missingId = "playStatusId";
      ImageView playStatusId = rootView.findViewById(R.id.play_status_id);
      if (playStatusId == null) {
        break missingId;
      }

      missingId = "playStatusProgress";
      CircleProgressView playStatusProgress = rootView.findViewById(R.id.play_status_progress);
      if (playStatusProgress == null) {
        break missingId;
      }

      missingId = "playSuccess";
      ImageView playSuccess = rootView.findViewById(R.id.play_success);
      if (playSuccess == null) {
        break missingId;
      }

      missingId = "titleContent";
      TCLTextView titleContent = rootView.findViewById(R.id.title_content);
      if (titleContent == null) {
        break missingId;
      }

      missingId = "titleImg";
      ImageView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        break missingId;
      }

      missingId = "tvBackward";
      TCLTextView tvBackward = rootView.findViewById(R.id.tv_backward);
      if (tvBackward == null) {
        break missingId;
      }

      missingId = "tvForward";
      TCLTextView tvForward = rootView.findViewById(R.id.tv_forward);
      if (tvForward == null) {
        break missingId;
      }

      missingId = "tvMuteUnmute";
      TCLTextView tvMuteUnmute = rootView.findViewById(R.id.tv_mute_unmute);
      if (tvMuteUnmute == null) {
        break missingId;
      }

      missingId = "tvPausePlay";
      TCLTextView tvPausePlay = rootView.findViewById(R.id.tv_pause_play);
      if (tvPausePlay == null) {
        break missingId;
      }

      // voiceStatusId is the last check, so it is reported only when every earlier view exists.
      missingId = "voiceStatusId";
      ImageView voiceStatusId = rootView.findViewById(R.id.voice_status_id);
      if (voiceStatusId == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind receives a root of another
      // class, even after all eighteen children were found.
      return new VideoPlayGestureDialogBinding((LinearLayout) rootView, MuteProgress, MuteSuccess,
          backwardId, backwardProgress, backwardSuccess, forwardId, forwardProgress, forwardSuccess,
          playStatusId, playStatusProgress, playSuccess, titleContent, titleImg, tvBackward,
          tvForward, tvMuteUnmute, tvPausePlay, voiceStatusId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
