/*
 * Binds the item_media_file layout: an AllCellsGlowLayout root with a title, content text, image
 * and inner glow layout. All four children are required. bind checks them in the fixed order
 * itemContent, itemImage, itemLayout, itemTitle. The first missing child stops the lookup and is
 * named in the exception.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ItemMediaFileBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  @NonNull
  public final TCLTextView itemContent;

  /**
   * Typed as ShapeableImageView, so if the layout's itemImage is some other ImageView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * Required here, unlike the nullable itemLayout in ItemDeviceBinding. It may be the root itself
   * if the root carries that ID.
   */
  @NonNull
  public final AllCellsGlowLayout itemLayout;

  @NonNull
  public final TCLTextView itemTitle;

  private ItemMediaFileBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull TCLTextView itemContent, @NonNull ShapeableImageView itemImage,
      @NonNull AllCellsGlowLayout itemLayout, @NonNull TCLTextView itemTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters for the root. The root is attached only
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      // The order of checks decides the error: with both itemContent and itemTitle missing, only
      // itemContent is reported.
      name = "itemContent";
      TCLTextView itemContent = rootView.findViewById(R.id.itemContent);
      if (itemContent == null) {
        break missingId;
      }

      name = "itemImage";
      ShapeableImageView itemImage = rootView.findViewById(R.id.itemImage);
      if (itemImage == null) {
        break missingId;
      }

      name = "itemLayout";
      AllCellsGlowLayout itemLayout = rootView.findViewById(R.id.itemLayout);
      if (itemLayout == null) {
        break missingId;
      }

      name = "itemTitle";
      TCLTextView itemTitle = rootView.findViewById(R.id.itemTitle);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException and not as a missing-ID error.
      return new ItemMediaFileBinding((AllCellsGlowLayout) rootView, itemContent, itemImage,
          itemLayout, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
