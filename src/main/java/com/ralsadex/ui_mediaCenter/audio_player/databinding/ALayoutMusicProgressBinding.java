/*
 * Binds the a_layout_music_progress layout, a ConstraintLayout holding one TCLSeekBar and two
 * TCLTextViews named for current and total progress. inflate builds the tree and calls bind, which
 * finds all three views by ID before constructing the binding, so its public fields are never
 * null.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLTextView;

public final class ALayoutMusicProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TCLSeekBar aSeekBar;

  @NonNull
  public final TCLTextView aTxtCurrentProgress;

  @NonNull
  public final TCLTextView aTxtTotalProgress;

  /**
   * Private; only bind calls it, after all three null checks have passed.
   */
  private ALayoutMusicProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TCLSeekBar aSeekBar, @NonNull TCLTextView aTxtCurrentProgress,
      @NonNull TCLTextView aTxtTotalProgress) {
    this.rootView = rootView;
    this.aSeekBar = aSeekBar;
    this.aTxtCurrentProgress = aTxtCurrentProgress;
    this.aTxtTotalProgress = aTxtTotalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALayoutMusicProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALayoutMusicProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not parent; attaching follows by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_layout_music_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALayoutMusicProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Example: a layout with a_seek_bar but without a_txt_current_progress breaks out with
    // missingId "aTxtCurrentProgress", so aTxtTotalProgress is never looked up.
    missingId: {
      missingId = "aSeekBar";
      TCLSeekBar aSeekBar = rootView.findViewById(R.id.a_seek_bar);
      if (aSeekBar == null) {
        break missingId;
      }

      missingId = "aTxtCurrentProgress";
      TCLTextView aTxtCurrentProgress = rootView.findViewById(R.id.a_txt_current_progress);
      if (aTxtCurrentProgress == null) {
        break missingId;
      }

      missingId = "aTxtTotalProgress";
      TCLTextView aTxtTotalProgress = rootView.findViewById(R.id.a_txt_total_progress);
      if (aTxtTotalProgress == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new ALayoutMusicProgressBinding((ConstraintLayout) rootView, aSeekBar,
          aTxtCurrentProgress, aTxtTotalProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
