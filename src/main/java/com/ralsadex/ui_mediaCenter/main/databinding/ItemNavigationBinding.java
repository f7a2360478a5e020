/*
 * Binds the item_navigation layout, whose root is a TCLNavigationItem, and exposes a child of that
 * type under itemTitle. bind performs a single required lookup; inflate adds inflation and an
 * optional manual attach in front of it.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLNavigationItem;

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final TCLNavigationItem rootView;

  /**
   * Despite its name, this field is a TCLNavigationItem. It may be the root itself when the root
   * carries the itemTitle ID, since findViewById checks the starting view too.
   */
  @NonNull
  public final TCLNavigationItem itemTitle;

  private ItemNavigationBinding(@NonNull TCLNavigationItem rootView,
      @NonNull TCLNavigationItem itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public TCLNavigationItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced off keeps the returned view the layout root, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      name = "itemTitle";
      TCLNavigationItem itemTitle = rootView.findViewById(R.id.itemTitle);
      // A missing itemTitle gives Missing required view with ID: itemTitle.
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a TCLNavigationItem.
      return new ItemNavigationBinding((TCLNavigationItem) rootView, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
