/*
 * Binds the item_all_file layout, whose root is a TCLItemLarge, and exposes one child of that same
 * type. Instances are created only through bind, either directly or via inflate.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLItemLarge;

public final class ItemAllFileBinding implements ViewBinding {
  @NonNull
  private final TCLItemLarge rootView;

  /**
   * findViewById also matches the view it is called on, so itemLayout may be the very same object
   * as the root when the root itself carries the itemLayout ID.
   */
  @NonNull
  public final TCLItemLarge itemLayout;

  private ItemAllFileBinding(@NonNull TCLItemLarge rootView, @NonNull TCLItemLarge itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public TCLItemLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would return the parent instead, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllFileBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      name = "itemLayout";
      TCLItemLarge itemLayout = rootView.findViewById(R.id.itemLayout);
      // A missing itemLayout ends in a NullPointerException that names itemLayout.
      if (itemLayout == null) {
        break missingId;
      }

      return new ItemAllFileBinding((TCLItemLarge) rootView, itemLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
