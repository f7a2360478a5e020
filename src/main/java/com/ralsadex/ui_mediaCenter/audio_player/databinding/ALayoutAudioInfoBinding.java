/*
 * Wraps the a_layout_audio_info layout: inflate builds the view tree and hands its root to bind,
 * which finds six required views by ID and stores them, with the root, in final fields of a new
 * binding. Callers then read the public fields instead of calling findViewById again, and getRoot
 * gives the ConstraintLayout to add or show. If any of the six IDs is missing, bind throws, so no
 * half-filled binding is ever returned.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.audioplayer.view.lyricview.LyricView;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ALayoutAudioInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aAudioAlbumPicture;

  @NonNull
  public final TCLTextView aTxtAlbumName;

  @NonNull
  public final TCLTextView aTxtAudioName;

  @NonNull
  public final TCLTextView aTxtSignerName;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final TCLTextView tvNoLyric;

  /**
   * Private, so an instance comes only from bind, after every view has been checked for null.
   */
  private ALayoutAudioInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aAudioAlbumPicture, @NonNull TCLTextView aTxtAlbumName,
      @NonNull TCLTextView aTxtAudioName, @NonNull TCLTextView aTxtSignerName,
      @NonNull LyricView lyricView, @NonNull TCLTextView tvNoLyric) {
    this.rootView = rootView;
    this.aAudioAlbumPicture = aAudioAlbumPicture;
    this.aTxtAlbumName = aTxtAlbumName;
    this.aTxtAudioName = aTxtAudioName;
    this.aTxtSignerName = aTxtSignerName;
    this.lyricView = lyricView;
    this.tvNoLyric = tvNoLyric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
   * result stays detached.
   */
  @NonNull
  public static ALayoutAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALayoutAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own root rather than
    // parent, which is what bind needs; attaching is then done by hand below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.a_layout_audio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALayoutAudioInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    missingId: {
      missingId = "aAudioAlbumPicture";
      ImageView aAudioAlbumPicture = rootView.findViewById(R.id.a_audio_album_picture);
      if (aAudioAlbumPicture == null) {
        break missingId;
      }

      missingId = "aTxtAlbumName";
      TCLTextView aTxtAlbumName = rootView.findViewById(R.id.a_txt_album_name);
      if (aTxtAlbumName == null) {
        break missingId;
      }

      missingId = "aTxtAudioName";
      TCLTextView aTxtAudioName = rootView.findViewById(R.id.a_txt_audio_name);
      if (aTxtAudioName == null) {
        break missingId;
      }

      missingId = "aTxtSignerName";
      TCLTextView aTxtSignerName = rootView.findViewById(R.id.a_txt_signer_name);
      if (aTxtSignerName == null) {
        break missingId;
      }

      missingId = "lyricView";
      LyricView lyricView = rootView.findViewById(R.id.lyric_view);
      if (lyricView == null) {
        break missingId;
      }

      missingId = "tvNoLyric";
      TCLTextView tvNoLyric = rootView.findViewById(R.id.tv_no_lyric);
      if (tvNoLyric == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ALayoutAudioInfoBinding((ConstraintLayout) rootView, aAudioAlbumPicture,
          aTxtAlbumName, aTxtAudioName, aTxtSignerName, lyricView, tvNoLyric);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
