/*
 * Binds custom_dialog_edite_two, whose root must be a LinearLayout. inflate builds the tree and
 * bind requires a TCLButton with id button_next and an ImageView with id iv_new_pause before
 * wrapping them with the root. The button shares its field name and id with
 * CustomDialogEditeBinding, but each binding searches only inside its own root.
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
import com.ralsadex.uicompat.TCLButton;

public final class CustomDialogEditeTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TCLButton buttonNext;

  @NonNull
  public final ImageView ivNewPause;

  private CustomDialogEditeTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TCLButton buttonNext, @NonNull ImageView ivNewPause) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.ivNewPause = ivNewPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogEditeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogEditeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is this layout's root, not parent. Attachment
    // happens below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.custom_dialog_edite_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogEditeTwoBinding bind(@NonNull View rootView) {
    String missingId;
    // When button_next is absent the block exits before iv_new_pause is looked up. The message
    // reads "buttonNext" even when both views are missing.
    missingId: {
      missingId = "buttonNext";
      TCLButton buttonNext = rootView.findViewById(R.id.button_next);
      if (buttonNext == null) {
        break missingId;
      }

      missingId = "ivNewPause";
      ImageView ivNewPause = rootView.findViewById(R.id.iv_new_pause);
      if (ivNewPause == null) {
        break missingId;
      }

      // The cast throws ClassCastException when a root of another class is passed to bind
      // directly.
      return new CustomDialogEditeTwoBinding((LinearLayout) rootView, buttonNext, ivNewPause);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
