/*
 * Wraps the empty_layout layout: an image, an inner LinearLayout and a text view. bind requires
 * all three in that order and throws as soon as one cannot be found, naming it. The inflate
 * overloads inflate the layout and delegate to bind, and getRoot returns the root typed as a
 * LinearLayout.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TCLTextView emptyText;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull TCLTextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. The root joins the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "emptyImage";
      ImageView emptyImage = rootView.findViewById(R.id.emptyImage);
      if (emptyImage == null) {
        break missingId;
      }

      // Looked up only after emptyImage was found. If both are absent, the message names
      // emptyImage.
      missingId = "emptyLayout";
      LinearLayout emptyLayout = rootView.findViewById(R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }

      // Last required check; if it fails, missingId is "emptyText" and the thrown message ends
      // with that name.
      missingId = "emptyText";
      TCLTextView emptyText = rootView.findViewById(R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast requires the root element to be a
      // LinearLayout.
      return new EmptyLayoutBinding((LinearLayout) rootView, emptyImage, emptyLayout, emptyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
