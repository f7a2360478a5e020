/*
 * Binds the item_device layout, whose root is an AllCellsGlowLayout, to typed references for its
 * text, image and background views. bind requires three children and accepts two as absent, so
 * callers must null-check itemLayout and itemTextBg before use. inflate and bind share one path:
 * inflation, an optional manual attach, then the lookups.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  @NonNull
  public final TCLTextView itemContent;

  @NonNull
  public final ImageView itemImage;

  /**
   * This is null when the inflated layout has no view with the itemLayout ID. When present it may
   * be the root itself, since findViewById also tests the view it starts from.
   */
  @Nullable
  public final AllCellsGlowLayout itemLayout;

  @Nullable
  public final ImageView itemTextBg;

  @NonNull
  public final TCLTextView itemTitle;

  private ItemDeviceBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull TCLTextView itemContent, @NonNull ImageView itemImage,
      @Nullable AllCellsGlowLayout itemLayout, @Nullable ImageView itemTextBg,
      @NonNull TCLTextView itemTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTextBg = itemTextBg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      name = "itemContent";
      TCLTextView itemContent = rootView.findViewById(R.id.itemContent);
      if (itemContent == null) {
        break missingId;
      }

      name = "itemImage";
      ImageView itemImage = rootView.findViewById(R.id.itemImage);
      if (itemImage == null) {
        break missingId;
      }

      // itemLayout and itemTextBg are optional in this layout
      AllCellsGlowLayout itemLayout = rootView.findViewById(R.id.itemLayout);
      // Absent optional views stay null and go to the constructor as they are. These lookups leave
      // name unchanged and never reach the throw.
      ImageView itemTextBg = rootView.findViewById(R.id.itemTextBg);

      // A missing itemTitle is reported as itemTitle; the optional lookups above do not affect the
      // message.
      name = "itemTitle";
      TCLTextView itemTitle = rootView.findViewById(R.id.itemTitle);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not an AllCellsGlowLayout, and that
      // check runs only after all lookups have passed.
      return new ItemDeviceBinding((AllCellsGlowLayout) rootView, itemContent, itemImage, itemLayout,
          itemTextBg, itemTitle);
    }
    // Reached only through break. For example, a tree that has itemContent but lacks itemImage
    // gives Missing required view with ID: itemImage.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
