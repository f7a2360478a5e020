/*
 * Binds popwindow_seek, a LinearLayout root with two TextViews and one ImageView. inflate builds
 * the tree, and bind looks up content, ic_view and press_otion in that order. It throws a
 * NullPointerException naming the first absent field, or else returns a binding whose public
 * fields are all non-null.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;

public final class PopwindowSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icView;

  /**
   * The id press_otion must be spelled the same way in the layout, since bind looks it up by that
   * exact resource name.
   */
  @NonNull
  public final TextView pressOtion;

  private PopwindowSeekBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView icView, @NonNull TextView pressOtion) {
    this.rootView = rootView;
    this.content = content;
    this.icView = icView;
    this.pressOtion = pressOtion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root. Attachment follows only when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSeekBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "content";
      // R.id.content is the same id ExitToastBinding uses. The lookups stay separate because each
      // searches only its own root.
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "icView";
      ImageView icView = rootView.findViewById(R.id.ic_view);
      if (icView == null) {
        break missingId;
      }

      missingId = "pressOtion";
      TextView pressOtion = rootView.findViewById(R.id.press_otion);
      if (pressOtion == null) {
        break missingId;
      }

      // If content and press_otion are both missing, the message names "content". The cast to
      // LinearLayout throws ClassCastException for any other root class.
      return new PopwindowSeekBinding((LinearLayout) rootView, content, icView, pressOtion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
