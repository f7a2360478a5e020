/*
 * Binds the item_menu layout, an AllCellsGlowLayout root with an image and a title, to a typed
 * holder. bind resolves itemImage and then itemTitle and returns a binding only when both exist.
 * The inflate overloads inflate the layout, attach it if asked, and then call bind.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  /**
   * Found by the itemImage ID; checked first, so its absence is reported even when itemTitle is
   * missing too.
   */
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TCLTextView itemTitle;

  private ItemMenuBinding(@NonNull AllCellsGlowLayout rootView, @NonNull ImageView itemImage,
      @NonNull TCLTextView itemTitle) {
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
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. With attachToParent true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      name = "itemImage";
      ImageView itemImage = rootView.findViewById(R.id.itemImage);
      if (itemImage == null) {
        break missingId;
      }

      // Reaching this point means itemImage was found, so a failure here names itemTitle.
      name = "itemTitle";
      TCLTextView itemTitle = rootView.findViewById(R.id.itemTitle);
      if (itemTitle == null) {
        break missingId;
      }

      // A root of any type other than AllCellsGlowLayout fails this cast with ClassCastException.
      return new ItemMenuBinding((AllCellsGlowLayout) rootView, itemImage, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
