/*
 * Binds the file_info layout, a LinearLayout root containing one ListView; inflate builds the tree
 * and calls bind, which returns a binding only if the file_info_list ID is found.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;

public final class FileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fileInfoList;

  /**
   * Private, so the only route to an instance is bind, which has already checked fileInfoList for
   * null.
   */
  private FileInfoBinding(@NonNull LinearLayout rootView, @NonNull ListView fileInfoList) {
    this.rootView = rootView;
    this.fileInfoList = fileInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the LinearLayout root rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInfoBinding bind(@NonNull View rootView) {
    // The required view is reported by field name when missing.
    String missingId;
    missingId: {
      missingId = "fileInfoList";
      ListView fileInfoList = rootView.findViewById(R.id.file_info_list);
      if (fileInfoList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FileInfoBinding((LinearLayout) rootView, fileInfoList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
