/*
 * Binds the fragment_media_file_list layout, whose only required child is a MediaVerticalGridView,
 * to a typed holder. Callers either inflate the layout through one of the two inflate overloads or
 * hand an existing tree to bind. Both paths end in the same single-ID check.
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

public final class FragmentMediaFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaVerticalGridView mediaFileGridView;

  private FragmentMediaFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaVerticalGridView mediaFileGridView) {
    this.rootView = rootView;
    this.mediaFileGridView = mediaFileGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaFileListBinding bind(@NonNull View rootView) {
    String name;
    // If the grid is missing, the block is left early and the NullPointerException names
    // mediaFileGridView, so no partial binding is ever returned.
    missingId: {
      name = "mediaFileGridView";
      MediaVerticalGridView mediaFileGridView = rootView.findViewById(R.id.mediaFileGridView);
      if (mediaFileGridView == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a RelativeLayout fails here
      // with ClassCastException rather than with the missing-ID message.
      return new FragmentMediaFileListBinding((RelativeLayout) rootView, mediaFileGridView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
