/*
 * Binds the a_item_play_list layout, which exposes no child views: the binding only holds the
 * root, a TCLItemSmall, returned by getRoot.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

public final class AItemPlayListBinding implements ViewBinding {
  @NonNull
  private final TCLItemSmall rootView;

  private AItemPlayListBinding(@NonNull TCLItemSmall rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TCLItemSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static AItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent by hand only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.a_item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AItemPlayListBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, bind checks the root itself and throws
    // NullPointerException("rootView") for null input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TCLItemSmall.
    return new AItemPlayListBinding((TCLItemSmall) rootView);
  }
}
