/*
 * Binds the three views of the file-info list row layout: inflate creates the row, and bind looks
 * up the row container, name text and value text by ID. bind fails fast with an exception naming
 * the first missing view, so a layout that drops an ID fails when the row is bound rather than
 * later.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLTextView;

public final class FileInfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fileInfoItem;

  @NonNull
  public final TCLTextView fileInfoItemName;

  @NonNull
  public final TCLTextView fileInfoItemValue;

  private FileInfoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fileInfoItem, @NonNull TCLTextView fileInfoItemName,
      @NonNull TCLTextView fileInfoItemValue) {
    this.rootView = rootView;
    this.fileInfoItem = fileInfoItem;
    this.fileInfoItemName = fileInfoItemName;
    this.fileInfoItemValue = fileInfoItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets correct layout params, and attachment is left to
    // the next step; when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.file_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInfoListItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so breaking out of this labeled block leaves it naming
    // the view that was not found. For example, a missing name text skips straight to the throw
    // with "fileInfoItemName".
    missingId: {
      missingId = "fileInfoItem";
      RelativeLayout fileInfoItem = rootView.findViewById(R.id.file_info_item);
      if (fileInfoItem == null) {
        break missingId;
      }

      missingId = "fileInfoItemName";
      TCLTextView fileInfoItemName = rootView.findViewById(R.id.file_info_item_name);
      if (fileInfoItemName == null) {
        break missingId;
      }

      missingId = "fileInfoItemValue";
      TCLTextView fileInfoItemValue = rootView.findViewById(R.id.file_info_item_value);
      if (fileInfoItemValue == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FileInfoListItemBinding((RelativeLayout) rootView, fileInfoItem, fileInfoItemName,
          fileInfoItemValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
