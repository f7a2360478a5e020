/*
 * Wraps the dialog_lock layout: a password entry field and the view that reports an incorrect
 * password. bind requires both, checks pwdEditText first, and throws naming whichever is missing
 * first. The two inflate overloads inflate the layout and pass the root to bind. getRoot returns
 * that root typed as a LinearLayout.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLEditText;
import com.ralsadex.uicompat.TCLTextView;

public final class DialogLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TCLEditText pwdEditText;

  @NonNull
  public final TCLTextView pwdIncorrectText;

  private DialogLockBinding(@NonNull LinearLayout rootView, @NonNull TCLEditText pwdEditText,
      @NonNull TCLTextView pwdIncorrectText) {
    this.rootView = rootView;
    this.pwdEditText = pwdEditText;
    this.pwdIncorrectText = pwdIncorrectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment turned off. When attachToParent is true, the root is added to
    // parent by hand, and that parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "pwdEditText";
      TCLEditText pwdEditText = rootView.findViewById(R.id.pwdEditText);
      if (pwdEditText == null) {
        break missingId;
      }

      // Reached only after pwdEditText was found, so a layout missing both views reports only
      // pwdEditText.
      missingId = "pwdIncorrectText";
      TCLTextView pwdIncorrectText = rootView.findViewById(R.id.pwdIncorrectText);
      if (pwdIncorrectText == null) {
        break missingId;
      }

      // The cast requires dialog_lock's root element to be a LinearLayout.
      return new DialogLockBinding((LinearLayout) rootView, pwdEditText, pwdIncorrectText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
