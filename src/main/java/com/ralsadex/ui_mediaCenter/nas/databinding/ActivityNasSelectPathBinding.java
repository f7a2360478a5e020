/*
 * Gives typed access to the views of the activity_nas_select_path layout: a title and two large
 * item views, selectAuto and selectManul. inflate creates the tree and passes it to bind. bind
 * either collects all three children into a new instance or throws a NullPointerException naming
 * the first one it could not find.
 */
package com.ralsadex.ui_mediaCenter.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLItemLarge;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityNasSelectPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView addTitle;

  @NonNull
  public final TCLItemLarge selectAuto;

  @NonNull
  public final TCLItemLarge selectManul;

  private ActivityNasSelectPathBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLTextView addTitle, @NonNull TCLItemLarge selectAuto,
      @NonNull TCLItemLarge selectManul) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.selectAuto = selectAuto;
    this.selectManul = selectManul;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasSelectPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasSelectPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nas_select_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasSelectPathBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found, used in the exception message
    String missingName;
    // Breaking out of this labeled block skips the constructor and falls through to the throw, so
    // a partly filled binding is never returned.
    missingId: {
      // Each assignment precedes its lookup, so a missing selectManul yields a message ending in
      // "selectManul".
      missingName = "addTitle";
      TCLTextView addTitle = (TCLTextView) rootView.findViewById(R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      missingName = "selectAuto";
      TCLItemLarge selectAuto = (TCLItemLarge) rootView.findViewById(R.id.select_auto);
      if (selectAuto == null) {
        break missingId;
      }

      missingName = "selectManul";
      TCLItemLarge selectManul = (TCLItemLarge) rootView.findViewById(R.id.select_manul);
      if (selectManul == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outer element is a RelativeLayout; any other root
      // type throws ClassCastException.
      return new ActivityNasSelectPathBinding((RelativeLayout) rootView, addTitle, selectAuto,
          selectManul);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
