/*
 * Binds the item_usb_entrance layout, an AllCellsGlowLayout root with one image and one title, to
 * a typed holder. bind must find both IDs to build it. The inflate overloads only supply inflation
 * and an optional attach before calling bind.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ItemUsbEntranceBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  /**
   * A plain ImageView, unlike the ShapeableImageView used by the media-file bindings, so any
   * ImageView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TCLTextView itemTitle;

  private ItemUsbEntranceBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull ImageView itemImage, @NonNull TCLTextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsbEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the caller must
    // add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsbEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true with a null parent, addView throws NullPointerException after
    // the layout has been inflated.
    View root = inflater.inflate(R.layout.item_usb_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsbEntranceBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      // The lookups run in field order, so if both views are missing the exception names
      // itemImage.
      name = "itemImage";
      ImageView itemImage = rootView.findViewById(R.id.itemImage);
      if (itemImage == null) {
        break missingId;
      }

      name = "itemTitle";
      TCLTextView itemTitle = rootView.findViewById(R.id.itemTitle);
      if (itemTitle == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws ClassCastException for a
      // non-AllCellsGlowLayout root.
      return new ItemUsbEntranceBinding((AllCellsGlowLayout) rootView, itemImage, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
