/*
 * Wraps the dialog_menu layout, whose only required child is mainGridView. bind throws with that
 * name when the view is missing, and otherwise returns an instance holding the root and the grid.
 * The inflate overloads inflate the layout first and then call bind.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaHorizontalGridView mainGridView;

  private DialogMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaHorizontalGridView mainGridView) {
    this.rootView = rootView;
    this.mainGridView = mainGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params while inflating. The root is attached
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "mainGridView";
      MediaHorizontalGridView mainGridView = rootView.findViewById(R.id.mainGridView);
      if (mainGridView == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogMenuBinding((RelativeLayout) rootView, mainGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
