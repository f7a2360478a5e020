/*
 * Gives typed access to the p_dialog_loading layout, whose ConstraintLayout root must contain one
 * child, picture_loading_view. inflate creates the tree and passes it to bind. bind either returns
 * a binding holding that child or throws a NullPointerException naming pictureLoadingView.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.uicompat.TCLLoading;

public final class PDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TCLLoading pictureLoadingView;

  private PDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TCLLoading pictureLoadingView) {
    this.rootView = rootView;
    this.pictureLoadingView = pictureLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.p_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PDialogLoadingBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The lookup covers rootView and all its descendants, so the child may be nested at any
      // depth.
      TCLLoading pictureLoadingView = rootView.findViewById(R.id.picture_loading_view);
      if (pictureLoadingView == null) {
        id = "pictureLoadingView";
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after the child
      // has been found.
      return new PDialogLoadingBinding((ConstraintLayout) rootView, pictureLoadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
