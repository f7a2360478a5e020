/*
 * Gives typed access to the activity_nas_select_shared_disk layout: a title and a leanback
 * VerticalGridView. inflate builds the tree and calls bind. bind either returns both children with
 * the RelativeLayout root or throws a NullPointerException naming whichever is missing first.
 */
package com.ralsadex.ui_mediaCenter.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityNasSelectSharedDiskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView addTitle;

  /**
   * Leanback grid that lists entries in this screen.
   */
  @NonNull
  public final VerticalGridView vgAppInstalled;

  private ActivityNasSelectSharedDiskBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLTextView addTitle, @NonNull VerticalGridView vgAppInstalled) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.vgAppInstalled = vgAppInstalled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasSelectSharedDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasSelectSharedDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent only when asked. A null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_nas_select_shared_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasSelectSharedDiskBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found, used in the exception message
    String missingName;
    // Only two lookups: if addTitle is missing, the grid is never searched and the message names
    // addTitle.
    missingId: {
      missingName = "addTitle";
      TCLTextView addTitle = (TCLTextView) rootView.findViewById(R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      missingName = "vgAppInstalled";
      VerticalGridView vgAppInstalled = (VerticalGridView) rootView.findViewById(R.id.vg_app_installed);
      if (vgAppInstalled == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ActivityNasSelectSharedDiskBinding((RelativeLayout) rootView, addTitle,
          vgAppInstalled);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
