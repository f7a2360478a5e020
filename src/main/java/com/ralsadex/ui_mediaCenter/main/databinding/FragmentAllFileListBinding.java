/*
 * Wraps the view tree of the fragment_all_file_list layout and exposes its grid view and nested
 * file-info section as typed fields. Both inflate overloads lead into bind, which looks up each
 * required child by ID. bind builds the instance only when every child is found, so a constructed
 * binding never holds a null field.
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
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

public final class FragmentAllFileListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; this outer RelativeLayout is the view a caller
   * places in its hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaVerticalGridView allFileGridView;

  /**
   * This is not a view but a nested binding built over the included file_info_layout subtree, so
   * that section's children are reached through this object.
   */
  @NonNull
  public final FileInfoLayoutBinding fileInfoLayout;

  private FragmentAllFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaVerticalGridView allFileGridView, @NonNull FileInfoLayoutBinding fileInfoLayout) {
    this.rootView = rootView;
    this.allFileGridView = allFileGridView;
    this.fileInfoLayout = fileInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root with the
    // parent's layout parameters without adding it, and attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFileListBinding bind(@NonNull View rootView) {
    String name;
    // The labeled block lets each failed lookup jump straight to the throw. name holds the field
    // of the lookup that failed, so the message reads Missing required view with ID:
    // fileInfoLayout even though the resource ID is file_info_layout.
    missingId: {
      name = "allFileGridView";
      MediaVerticalGridView allFileGridView = rootView.findViewById(R.id.allFileGridView);
      if (allFileGridView == null) {
        break missingId;
      }

      name = "fileInfoLayout";
      View fileInfoLayout = rootView.findViewById(R.id.file_info_layout);
      if (fileInfoLayout == null) {
        break missingId;
      }
      FileInfoLayoutBinding binding_fileInfoLayout = FileInfoLayoutBinding.bind(fileInfoLayout);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAllFileListBinding((RelativeLayout) rootView, allFileGridView,
          binding_fileInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
