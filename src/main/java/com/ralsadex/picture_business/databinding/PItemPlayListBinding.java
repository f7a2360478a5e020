/*
 * Gives typed access to the p_item_play_list layout, whose root is an AllCellsGlowLayout holding
 * one required ShapeableImageView, picture_item_img_play_list_icon. inflate builds the tree and
 * passes it to bind. bind returns a binding only when the image view is found, and throws a
 * NullPointerException naming pictureItemImgPlayListIcon otherwise.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.picture_business.R;

public final class PItemPlayListBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  @NonNull
  public final ShapeableImageView pictureItemImgPlayListIcon;

  private PItemPlayListBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull ShapeableImageView pictureItemImgPlayListIcon) {
    this.rootView = rootView;
    this.pictureItemImgPlayListIcon = pictureItemImgPlayListIcon;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the AllCellsGlowLayout root itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.p_item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PItemPlayListBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The search covers rootView and every descendant, so the image view may sit at any depth.
      ShapeableImageView pictureItemImgPlayListIcon = rootView.findViewById(R.id.picture_item_img_play_list_icon);
      if (pictureItemImgPlayListIcon == null) {
        id = "pictureItemImgPlayListIcon";
        break missingId;
      }

      // The cast throws a ClassCastException if the passed view is not an AllCellsGlowLayout.
      return new PItemPlayListBinding((AllCellsGlowLayout) rootView, pictureItemImgPlayListIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
