/*
 * Binds the circular operation button layout, which has a glow container, an image and a text
 * label. inflate inflates the layout and delegates to bind. bind finds the three required children
 * by id and passes them, with the root, to the private constructor. A missing child makes bind
 * throw a NullPointerException naming it.
 */
package com.ralsadex.ui_mediaCenter.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.middleware.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ViewOperationCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AllCellsGlowLayout imageLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TCLTextView textview;

  private ViewOperationCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull AllCellsGlowLayout imageLayout, @NonNull ImageView imageview,
      @NonNull TCLTextView textview) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.imageview = imageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperationCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperationCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.view_operation_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperationCircleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so the first null result breaks out with that name; the
    // constructor runs only when all three views are found.
    missingId: {
      missingId = "imageLayout";
      AllCellsGlowLayout imageLayout = rootView.findViewById(R.id.image_layout);
      if (imageLayout == null) {
        break missingId;
      }

      missingId = "imageview";
      ImageView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
        break missingId;
      }

      missingId = "textview";
      TCLTextView textview = rootView.findViewById(R.id.textview);
      if (textview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new ViewOperationCircleBinding((RelativeLayout) rootView, imageLayout, imageview,
          textview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
