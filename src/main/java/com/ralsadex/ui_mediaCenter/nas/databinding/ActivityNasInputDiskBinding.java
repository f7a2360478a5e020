/*
 * Gives typed access to the views of the activity_nas_input_disk layout: a title, two buttons and
 * one plain edit text. inflate builds the tree and calls bind, which finds each child in order.
 * bind either returns an instance holding all of them or throws a NullPointerException naming the
 * first one missing.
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
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLEditText;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityNasInputDiskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView addTitle;

  @NonNull
  public final TCLButton cancel;

  @NonNull
  public final TCLButton connect;

  @NonNull
  public final TCLEditText inputDisk;

  private ActivityNasInputDiskBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLTextView addTitle, @NonNull TCLButton cancel, @NonNull TCLButton connect,
      @NonNull TCLEditText inputDisk) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.cancel = cancel;
    this.connect = connect;
    this.inputDisk = inputDisk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasInputDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasInputDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, then adds the view by hand when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_nas_input_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasInputDiskBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found, used in the exception message
    String missingName;
    // Lookups run in declaration order. The first null ends the block, and the views after it are
    // never searched.
    missingId: {
      // Updated before each lookup so the exception names the exact view not found, for example
      // "inputDisk" if only the edit text is absent.
      missingName = "addTitle";
      TCLTextView addTitle = (TCLTextView) rootView.findViewById(R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      missingName = "cancel";
      TCLButton cancel = (TCLButton) rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingName = "connect";
      TCLButton connect = (TCLButton) rootView.findViewById(R.id.connect);
      if (connect == null) {
        break missingId;
      }

      missingName = "inputDisk";
      TCLEditText inputDisk = (TCLEditText) rootView.findViewById(R.id.input_disk);
      if (inputDisk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after all the lookups succeed.
      return new ActivityNasInputDiskBinding((RelativeLayout) rootView, addTitle, cancel, connect,
          inputDisk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
