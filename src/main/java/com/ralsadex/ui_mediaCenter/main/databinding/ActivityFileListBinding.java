/*
 * Wraps the activity_file_list layout in an object with typed final fields, so callers get its
 * views without repeated lookups. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up the content frame, the folder_name view and the menu_layout include, and
 * wraps the include in its own nested binding. If any of the three is missing, bind throws an
 * exception that names it. getRoot returns the same root that bind received.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TCLTextView folderName;

  /**
   * Holds a nested binding that bind builds from the view with id menu_layout, not that view
   * itself.
   */
  @NonNull
  public final TopMenuLayoutBinding menuLayout;

  private ActivityFileListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull TCLTextView folderName, @NonNull TopMenuLayoutBinding menuLayout) {
    this.rootView = rootView;
    this.content = content;
    this.folderName = folderName;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though a non-null parent still
    // supplies layout params. Attaching happens just below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "content";
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "folderName";
      TCLTextView folderName = rootView.findViewById(R.id.folder_name);
      if (folderName == null) {
        break missingId;
      }

      missingId = "menuLayout";
      View menuLayout = rootView.findViewById(R.id.menu_layout);
      if (menuLayout == null) {
        break missingId;
      }
      TopMenuLayoutBinding binding_menuLayout = TopMenuLayoutBinding.bind(menuLayout);

      // The layout's root element must be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityFileListBinding((RelativeLayout) rootView, content, folderName,
          binding_menuLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
