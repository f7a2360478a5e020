/*
 * Gives typed access to the item_nas layout, whose root is itself a large item view. bind does a
 * single lookup for itemMenuSmall and throws a NullPointerException if it is absent. Otherwise it
 * wraps the root and that child in a new instance.
 */
package com.ralsadex.ui_mediaCenter.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLItemLarge;

public final class ItemNasBinding implements ViewBinding {
  @NonNull
  private final TCLItemLarge rootView;

  /**
   * findViewById also checks the root's own id, so this can be the same object as rootView.
   */
  @NonNull
  public final TCLItemLarge itemMenuSmall;

  private ItemNasBinding(@NonNull TCLItemLarge rootView, @NonNull TCLItemLarge itemMenuSmall) {
    this.rootView = rootView;
    this.itemMenuSmall = itemMenuSmall;
  }

  @Override
  @NonNull
  public TCLItemLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNasBinding bind(@NonNull View rootView) {
    // With just one required view, no labeled block is needed: the missing name is thrown
    // directly.
    TCLItemLarge itemMenuSmall = (TCLItemLarge) rootView.findViewById(R.id.item_menu_small);
    if (itemMenuSmall == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("itemMenuSmall"));
    }

    // The cast requires the passed view to be the large item type, or it throws
    // ClassCastException.
    return new ItemNasBinding((TCLItemLarge) rootView, itemMenuSmall);
  }
}
