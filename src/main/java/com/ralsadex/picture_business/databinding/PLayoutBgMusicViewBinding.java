/*
 * Gives typed access to the p_layout_bg_music_view layout: a ConstraintLayout root with an
 * ImageView, imgBgMusicPlaying, and a TextView, txtMusicName. inflate creates the tree and hands
 * it to bind. bind looks up both IDs in that order and throws a NullPointerException naming the
 * first one missing, so a returned binding always holds both views.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;

public final class PLayoutBgMusicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgMusicPlaying;

  @NonNull
  public final TextView txtMusicName;

  private PLayoutBgMusicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgMusicPlaying, @NonNull TextView txtMusicName) {
    this.rootView = rootView;
    this.imgBgMusicPlaying = imgBgMusicPlaying;
    this.txtMusicName = txtMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PLayoutBgMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PLayoutBgMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is the layout root and attaching
    // happens below. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.p_layout_bg_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PLayoutBgMusicViewBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // Example: if img_bg_music_playing is absent, the message reads "Missing required view with
      // ID: imgBgMusicPlaying", and txt_music_name is not checked.
      ImageView imgBgMusicPlaying = rootView.findViewById(R.id.img_bg_music_playing);
      if (imgBgMusicPlaying == null) {
        id = "imgBgMusicPlaying";
        break missingId;
      }

      TextView txtMusicName = rootView.findViewById(R.id.txt_music_name);
      if (txtMusicName == null) {
        id = "txtMusicName";
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout root is not a
      // ConstraintLayout, even when both children were found.
      return new PLayoutBgMusicViewBinding((ConstraintLayout) rootView, imgBgMusicPlaying,
          txtMusicName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
