/*
 * Wraps the video_player layout so callers reach its views through typed final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves every required child id and then calls the private constructor. bind can also be
 * applied to a tree inflated elsewhere. Each instance holds only references fixed at construction,
 * so one binding belongs to one inflated copy of the layout.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.common.mediaplayer.video.videoseek.TCLVideoSeekWidget;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLTextView;

/**
 * Every public field is non-null and final once an instance exists. The only construction path is
 * bind, which throws before reaching the constructor if any id is absent.
 */
public final class VideoPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract. It is the same
   * object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView Indication;

  @NonNull
  public final View coverView;

  @NonNull
  public final ImageView dhrNewText;

  @NonNull
  public final ImageView dtsIcon;

  @NonNull
  public final ImageView dtsIconVision;

  @NonNull
  public final LinearLayout dtsLayout;

  @NonNull
  public final TextView dtsText;

  @NonNull
  public final LinearLayout dtsView;

  @NonNull
  public final LinearLayout dtsViewVision;

  @NonNull
  public final ImageView ivKeyMenu;

  @NonNull
  public final TCLTextView keydowntext;

  @NonNull
  public final TCLTextView keymenutext;

  @NonNull
  public final TCLTextView medianame;

  @NonNull
  public final FrameLayout speedLayout;

  @NonNull
  public final TCLTextView speedTxt;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout tipUpperLy;

  @NonNull
  public final TCLVideoSeekWidget videoSeek;

  @NonNull
  public final SurfaceView videoSubtitleSurface;

  @NonNull
  public final TCLTextView videoSubtitleText;

  @NonNull
  public final FrameLayout viewGroup;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind, and the constructor
   * does no checking of its own.
   */
  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView Indication,
      @NonNull View coverView, @NonNull ImageView dhrNewText, @NonNull ImageView dtsIcon,
      @NonNull ImageView dtsIconVision, @NonNull LinearLayout dtsLayout,
      @NonNull TextView dtsText, @NonNull LinearLayout dtsView,
      @NonNull LinearLayout dtsViewVision, @NonNull ImageView ivKeyMenu,
      @NonNull TCLTextView keydowntext, @NonNull TCLTextView keymenutext,
      @NonNull TCLTextView medianame, @NonNull FrameLayout speedLayout,
      @NonNull TCLTextView speedTxt, @NonNull SurfaceView surfaceView,
      @NonNull FrameLayout tipUpperLy, @NonNull TCLVideoSeekWidget videoSeek,
      @NonNull SurfaceView videoSubtitleSurface, @NonNull TCLTextView videoSubtitleText,
      @NonNull FrameLayout viewGroup) {
    this.rootView = rootView;
    this.Indication = Indication;
    this.coverView = coverView;
    this.dhrNewText = dhrNewText;
    this.dtsIcon = dtsIcon;
    this.dtsIconVision = dtsIconVision;
    this.dtsLayout = dtsLayout;
    this.dtsText = dtsText;
    this.dtsView = dtsView;
    this.dtsViewVision = dtsViewVision;
    this.ivKeyMenu = ivKeyMenu;
    this.keydowntext = keydowntext;
    this.keymenutext = keymenutext;
    this.medianame = medianame;
    this.speedLayout = speedLayout;
    this.speedTxt = speedTxt;
    this.surfaceView = surfaceView;
    this.tipUpperLy = tipUpperLy;
    this.videoSeek = videoSeek;
    this.videoSubtitleSurface = videoSubtitleSurface;
    this.videoSubtitleText = videoSubtitleText;
    this.viewGroup = viewGroup;
  }

  /**
   * Returns the root typed as FrameLayout rather than View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a standalone layout: with no parent, the root is not attached and the inflater has no
   * parent from which to build layout params for it.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still passed to the inflater so the root gets layout params suited to it,
   * but attaching happens separately below.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the inflater's return value as this
    // layout's own root, which bind needs, rather than the parent that attachToRoot true would
    // return.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call fails before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids; findViewById searches the view itself
   * as well as its descendants.
   */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // The labeled block is the single failure exit: each break skips the constructor and lands on
    // the throw, with missingId still holding the name set just before the failed lookup.
    missingId: {
      id = R.id.Indication;
      missingId = "Indication";
      // findViewById is generic, so this assignment casts the result; a view of another class
      // under this id raises ClassCastException here rather than producing null.
      ImageView Indication = rootView.findViewById(id);
      if (Indication == null) {
        break missingId;
      }

      id = R.id.coverView;
      missingId = "coverView";
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.dhr_new_text;
      missingId = "dhrNewText";
      ImageView dhrNewText = rootView.findViewById(id);
      if (dhrNewText == null) {
        break missingId;
      }

      id = R.id.dts_icon;
      missingId = "dtsIcon";
      ImageView dtsIcon = rootView.findViewById(id);
      if (dtsIcon == null) {
        break missingId;
      }

      id = R.id.dts_icon_vision;
      missingId = "dtsIconVision";
      ImageView dtsIconVision = rootView.findViewById(id);
      if (dtsIconVision == null) {
        break missingId;
      }

      id = R.id.dts_layout;
      missingId = "dtsLayout";
      LinearLayout dtsLayout = rootView.findViewById(id);
      if (dtsLayout == null) {
        break missingId;
      }

      id = R.id.dts_text;
      missingId = "dtsText";
      TextView dtsText = rootView.findViewById(id);
      if (dtsText == null) {
        break missingId;
      }

      id = R.id.dts_view;
      missingId = "dtsView";
      LinearLayout dtsView = rootView.findViewById(id);
      if (dtsView == null) {
        break missingId;
      }

      id = R.id.dts_view_vision;
      missingId = "dtsViewVision";
      LinearLayout dtsViewVision = rootView.findViewById(id);
      if (dtsViewVision == null) {
        break missingId;
      }

      id = R.id.iv_key_menu;
      missingId = "ivKeyMenu";
      ImageView ivKeyMenu = rootView.findViewById(id);
      if (ivKeyMenu == null) {
        break missingId;
      }

      id = R.id.keydowntext;
      missingId = "keydowntext";
      TCLTextView keydowntext = rootView.findViewById(id);
      if (keydowntext == null) {
        break missingId;
      }

      id = R.id.keymenutext;
      missingId = "keymenutext";
      TCLTextView keymenutext = rootView.findViewById(id);
      if (keymenutext == null) {
        break missingId;
      }

      id = R.id.medianame;
      missingId = "medianame";
      TCLTextView medianame = rootView.findViewById(id);
      if (medianame == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      missingId = "speedLayout";
      FrameLayout speedLayout = rootView.findViewById(id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_txt;
      missingId = "speedTxt";
      TCLTextView speedTxt = rootView.findViewById(id);
      if (speedTxt == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      missingId = "surfaceView";
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tip_upper_ly;
      missingId = "tipUpperLy";
      FrameLayout tipUpperLy = rootView.findViewById(id);
      if (tipUpperLy == null) {
        break missingId;
      }

      id = R.id.video_seek;
      missingId = "videoSeek";
      TCLVideoSeekWidget videoSeek = rootView.findViewById(id);
      if (videoSeek == null) {
        break missingId;
      }

      id = R.id.video_subtitle_surface;
      missingId = "videoSubtitleSurface";
      SurfaceView videoSubtitleSurface = rootView.findViewById(id);
      if (videoSubtitleSurface == null) {
        break missingId;
      }

      id = R.id.video_subtitle_text;
      missingId = "videoSubtitleText";
      TCLTextView videoSubtitleText = rootView.findViewById(id);
      if (videoSubtitleText == null) {
        break missingId;
      }

      id = R.id.view_group;
      missingId = "viewGroup";
      FrameLayout viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast requires the layout's root to
      // be a FrameLayout; otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new VideoPlayerBinding((FrameLayout) rootView, Indication, coverView, dhrNewText,
          dtsIcon, dtsIconVision, dtsLayout, dtsText, dtsView, dtsViewVision, ivKeyMenu, keydowntext,
          keymenutext, medianame, speedLayout, speedTxt, surfaceView, tipUpperLy, videoSeek,
          videoSubtitleSurface, videoSubtitleText, viewGroup);
    }
    // Example: if the first twenty lookups pass but view_group is absent, the message ends with
    // "viewGroup", which is the field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
