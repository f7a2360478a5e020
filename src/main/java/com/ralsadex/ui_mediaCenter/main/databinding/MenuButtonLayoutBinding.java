/*
 * Wraps menu_button_layout, whose whole tree is a single TCLButton root, so the binding has no
 * child fields and does no ID lookups. bind only null-checks and casts the given view, and both
 * inflate overloads reach it after inflation.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLButton;

public final class MenuButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final TCLButton rootView;

  private MenuButtonLayoutBinding(@NonNull TCLButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TCLButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; the button is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.menu_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonLayoutBinding bind(@NonNull View rootView) {
    // One failure path is a null rootView, reported as a NullPointerException with the message
    // rootView. The other is a root that is not a TCLButton, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuButtonLayoutBinding((TCLButton) rootView);
  }
}
