/*
 * Wraps the dialog_progress layout: a seek bar, a percent label and a message label. bind checks
 * them in that order and stops at the first one missing, throwing an exception that carries its
 * field name. The inflate overloads produce the root and hand it to bind.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLTextView;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLSeekBar myViewProgressBar;

  @NonNull
  public final TCLTextView progressPercent;

  @NonNull
  public final TCLTextView progressmsg;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLSeekBar myViewProgressBar, @NonNull TCLTextView progressPercent,
      @NonNull TCLTextView progressmsg) {
    this.rootView = rootView;
    this.myViewProgressBar = myViewProgressBar;
    this.progressPercent = progressPercent;
    this.progressmsg = progressmsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the explicit addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId holds the field name, not the resource id. If the view with id
      // myView_ProgressBar is absent, the message reads "Missing required view with ID:
      // myViewProgressBar". The same applies to progress_percent, which is reported as
      // progressPercent.
      missingId = "myViewProgressBar";
      TCLSeekBar myViewProgressBar = rootView.findViewById(R.id.myView_ProgressBar);
      if (myViewProgressBar == null) {
        break missingId;
      }

      missingId = "progressPercent";
      TCLTextView progressPercent = rootView.findViewById(R.id.progress_percent);
      if (progressPercent == null) {
        break missingId;
      }

      missingId = "progressmsg";
      TCLTextView progressmsg = rootView.findViewById(R.id.progressmsg);
      if (progressmsg == null) {
        break missingId;
      }

      // By this point all three lookups have succeeded, so every field of the new instance is
      // non-null. The root must be a RelativeLayout for the cast to succeed.
      return new DialogProgressBinding((RelativeLayout) rootView, myViewProgressBar, progressPercent,
          progressmsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
