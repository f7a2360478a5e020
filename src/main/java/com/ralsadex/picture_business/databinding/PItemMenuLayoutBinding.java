/*
 * Gives typed access to the p_item_menu_layout, whose root is a TCLItemSmall rather than a
 * ConstraintLayout, so getRoot returns that type. bind requires a TCLItemSmall with ID
 * item_menu_small in the tree and throws a NullPointerException naming itemMenuSmall otherwise.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.uicompat.TCLItemSmall;

public final class PItemMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final TCLItemSmall rootView;

  @NonNull
  public final TCLItemSmall itemMenuSmall;

  private PItemMenuLayoutBinding(@NonNull TCLItemSmall rootView,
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
  public static PItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.p_item_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PItemMenuLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // findViewById also checks the view it is called on, so if the root itself carries
      // item_menu_small, both fields refer to the same object.
      TCLItemSmall itemMenuSmall = rootView.findViewById(R.id.item_menu_small);
      if (itemMenuSmall == null) {
        id = "itemMenuSmall";
        break missingId;
      }

      // A root that is not a TCLItemSmall fails here with a ClassCastException.
      return new PItemMenuLayoutBinding((TCLItemSmall) rootView, itemMenuSmall);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
