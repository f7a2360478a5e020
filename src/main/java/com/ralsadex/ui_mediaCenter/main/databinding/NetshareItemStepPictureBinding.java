/*
 * Wraps the netshare_item_step_picture layout, whose root is a single ImageView with no child
 * lookups; both inflate overloads funnel into bind, which only checks and casts the root.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;

public final class NetshareItemStepPictureBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private NetshareItemStepPictureBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetshareItemStepPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetshareItemStepPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netshare_item_step_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetshareItemStepPictureBinding bind(@NonNull View rootView) {
    // With no child views to look up, bind's only check is on the argument itself, reported under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView, otherwise this cast throws ClassCastException.
    return new NetshareItemStepPictureBinding((ImageView) rootView);
  }
}
