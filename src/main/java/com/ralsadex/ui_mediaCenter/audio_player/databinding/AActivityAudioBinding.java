/*
 * View binding for the a_activity_audio layout: inflate creates the view tree and bind looks up
 * each required child by ID, then wraps the root and the nine children in an immutable holder
 * whose fields are never null. Any missing child makes bind throw a NullPointerException naming
 * it, so the layout and this class must keep matching IDs.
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

import com.ralsadex.audioplayer.view.AudioInfoView;
import com.ralsadex.audioplayer.view.AudioProgressBar;
import com.ralsadex.audioplayer.view.ControlView;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLRemoteTips;
import com.ralsadex.uicompat.TCLTextView;

public final class AActivityAudioBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlView aAudioControl;

  @NonNull
  public final AudioInfoView aAudioInfoView;

  @NonNull
  public final AudioProgressBar aAudioProgressBar;

  @NonNull
  public final TCLTextView aAudioTxtPrompt;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dtsView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final TCLRemoteTips topTips;

  private AActivityAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView aAudioControl, @NonNull AudioInfoView aAudioInfoView,
      @NonNull AudioProgressBar aAudioProgressBar, @NonNull TCLTextView aAudioTxtPrompt,
      @NonNull ConstraintLayout container, @NonNull ImageView dtsView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivShade, @NonNull TCLRemoteTips topTips) {
    this.rootView = rootView;
    this.aAudioControl = aAudioControl;
    this.aAudioInfoView = aAudioInfoView;
    this.aAudioProgressBar = aAudioProgressBar;
    this.aAudioTxtPrompt = aAudioTxtPrompt;
    this.container = container;
    this.dtsView = dtsView;
    this.ivBackground = ivBackground;
    this.ivShade = ivShade;
    this.topTips = topTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards when attachToParent is true; with a
    // null parent and attachToParent true, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.a_activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Each lookup first stores its field name in missingId, so a failed lookup breaks out of this
    // labeled block and the throw below reports the first absent view; for example, a layout
    // without dts_view gives "Missing required view with ID: dtsView".
    missing: {
      missingId = "aAudioControl";
      ControlView aAudioControl = rootView.findViewById(R.id.a_audio_control);
      if (aAudioControl == null) {
        break missing;
      }

      missingId = "aAudioInfoView";
      AudioInfoView aAudioInfoView = rootView.findViewById(R.id.a_audio_info_view);
      if (aAudioInfoView == null) {
        break missing;
      }

      missingId = "aAudioProgressBar";
      AudioProgressBar aAudioProgressBar = rootView.findViewById(R.id.a_audio_progress_bar);
      if (aAudioProgressBar == null) {
        break missing;
      }

      missingId = "aAudioTxtPrompt";
      TCLTextView aAudioTxtPrompt = rootView.findViewById(R.id.a_audio_txt_prompt);
      if (aAudioTxtPrompt == null) {
        break missing;
      }

      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missing;
      }

      missingId = "dtsView";
      ImageView dtsView = rootView.findViewById(R.id.dts_view);
      if (dtsView == null) {
        break missing;
      }

      missingId = "ivBackground";
      ImageView ivBackground = rootView.findViewById(R.id.iv_background);
      if (ivBackground == null) {
        break missing;
      }

      missingId = "ivShade";
      ImageView ivShade = rootView.findViewById(R.id.iv_shade);
      if (ivShade == null) {
        break missing;
      }

      missingId = "topTips";
      TCLRemoteTips topTips = rootView.findViewById(R.id.top_tips);
      if (topTips == null) {
        break missing;
      }

      // Only reached when all nine lookups succeed; the cast requires the root view to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new AActivityAudioBinding((ConstraintLayout) rootView, aAudioControl, aAudioInfoView,
          aAudioProgressBar, aAudioTxtPrompt, container, dtsView, ivBackground, ivShade, topTips);
    }
    // Reached only through a break, so missingId always holds the name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
