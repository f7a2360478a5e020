/*
 * Wraps the dialog_usb layout: a grid named mainGridView and the usbTitle view. bind requires
 * both, checking the grid first, and throws an exception naming the first one missing. Both
 * inflate overloads end by calling bind on the freshly inflated root.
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
import com.ralsadex.uicompat.TCLTextView;

public final class DialogUsbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediaHorizontalGridView mainGridView;

  @NonNull
  public final TCLTextView usbTitle;

  private DialogUsbBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaHorizontalGridView mainGridView, @NonNull TCLTextView usbTitle) {
    this.rootView = rootView;
    this.mainGridView = mainGridView;
    this.usbTitle = usbTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when asked. attachToParent set to true
    // with a null parent is not allowed.
    View root = inflater.inflate(R.layout.dialog_usb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "mainGridView";
      MediaHorizontalGridView mainGridView = rootView.findViewById(R.id.mainGridView);
      if (mainGridView == null) {
        break missingId;
      }

      // Checked only after the grid was found. A layout missing both views is reported as missing
      // mainGridView.
      missingId = "usbTitle";
      TCLTextView usbTitle = rootView.findViewById(R.id.usbTitle);
      if (usbTitle == null) {
        break missingId;
      }

      // Requires dialog_usb's root element to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogUsbBinding((RelativeLayout) rootView, mainGridView, usbTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
