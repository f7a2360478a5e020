/*
 * Binds the progress layout's ProgressBar and its two text views, using the same inflate-then-bind
 * path as the other generated bindings. A missing ID makes bind throw a NullPointerException that
 * names the first absent field, checked in the order progress, text, text2.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLTextView;

public final class NetphotoCustomProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TCLTextView text;

  @NonNull
  public final TCLTextView text2;

  private NetphotoCustomProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull TCLTextView text, @NonNull TCLTextView text2) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetphotoCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetphotoCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params, and the optional addView below
    // does the attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.netphoto_custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetphotoCustomProgressBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each lookup records its field name first, so a break from this block reports exactly which
    // view was missing.
    missingId: {
      missingId = "progress";
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "text";
      TCLTextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      missingId = "text2";
      TCLTextView text2 = rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new NetphotoCustomProgressBinding((LinearLayout) rootView, progress, text, text2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
