/*
 * Binds video_first_menu_item_layout, whose root is itself a TCLItemSmall. It exposes both that
 * root and a TCLItemSmall found by id item_menu_small. inflate builds the tree and bind checks the
 * single child before wrapping it.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

public final class VideoFirstMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TCLItemSmall rootView;

  @NonNull
  public final TCLItemSmall itemMenuSmall;

  private VideoFirstMenuItemLayoutBinding(@NonNull TCLItemSmall rootView,
      @NonNull TCLItemSmall itemMenuSmall) {
    this.rootView = rootView;
    this.itemMenuSmall = itemMenuSmall;
  }

  @Override
  @NonNull
  public TCLItemSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFirstMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFirstMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the TCLItemSmall root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.video_first_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFirstMenuItemLayoutBinding bind(@NonNull View rootView) {
    // With only one view to check, bind throws directly instead of using a labeled block.
    // findViewById also tests the root view itself, so when the root carries item_menu_small,
    // itemMenuSmall and getRoot() are the same object.
    TCLItemSmall itemMenuSmall = rootView.findViewById(R.id.item_menu_small);
    if (itemMenuSmall == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("itemMenuSmall"));
    }

    // The cast throws ClassCastException when bind is given a root that is not a TCLItemSmall.
    return new VideoFirstMenuItemLayoutBinding((TCLItemSmall) rootView, itemMenuSmall);
  }
}
