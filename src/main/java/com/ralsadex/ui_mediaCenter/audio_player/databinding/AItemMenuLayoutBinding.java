/*
 * Binds the a_item_menu_layout layout, whose root must be a TCLItemSmall, and exposes one required
 * TCLItemSmall child found by the item_menu_small ID.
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

public final class AItemMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final TCLItemSmall rootView;

  @NonNull
  public final TCLItemSmall itemMenuSmall;

  private AItemMenuLayoutBinding(@NonNull TCLItemSmall rootView,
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
  public static AItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true it is then added to parent, which must not be
    // null in that case.
    View root = inflater.inflate(R.layout.a_item_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AItemMenuLayoutBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so this can be the root itself when the
    // root carries this ID.
    TCLItemSmall itemMenuSmall = rootView.findViewById(R.id.item_menu_small);
    if (itemMenuSmall == null) {
      // With only a single lookup, the missing name is thrown directly, without the labeled block
      // the larger bindings use.
      throw new NullPointerException("Missing required view with ID: ".concat("itemMenuSmall"));
    }

    return new AItemMenuLayoutBinding((TCLItemSmall) rootView, itemMenuSmall);
  }
}
