/*
 * Binds the p_operation_view layout, a ConstraintLayout with an icon ImageView and a name
 * TextView, to typed fields. Inflating and binding both end in bind, which finds the two children
 * by id and throws a NullPointerException naming the first one that is missing.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;

@SuppressWarnings("all")
public final class POperationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOperationIcon;

  @NonNull
  public final TextView txtOperationName;

  /**
   * Private; bind is the only caller, and it calls this only after both views are known to be
   * non-null.
   */
  private POperationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOperationIcon, @NonNull TextView txtOperationName) {
    this.rootView = rootView;
    this.imgOperationIcon = imgOperationIcon;
    this.txtOperationName = txtOperationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static POperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static POperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; attaching with
    // a null parent would throw at addView.
    View root = inflater.inflate(R.layout.p_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static POperationViewBinding bind(@NonNull View rootView) {
    String missingId;
    // If img_operation_icon is missing, the break leaves missingId as imgOperationIcon. If only
    // txt_operation_name is missing, it reads txtOperationName.
    missingView: {
      missingId = "imgOperationIcon";
      ImageView imgOperationIcon = rootView.findViewById(R.id.img_operation_icon);
      if (imgOperationIcon == null) {
        break missingView;
      }

      missingId = "txtOperationName";
      TextView txtOperationName = rootView.findViewById(R.id.txt_operation_name);
      if (txtOperationName == null) {
        break missingView;
      }

      return new POperationViewBinding((ConstraintLayout) rootView, imgOperationIcon,
          txtOperationName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
