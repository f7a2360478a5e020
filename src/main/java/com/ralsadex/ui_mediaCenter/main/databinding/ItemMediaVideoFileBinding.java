/*
 * Binds the item_media_video_file layout: an AllCellsGlowLayout root holding an image, a title, an
 * inner glow layout and a FrameLayout named videoLayout. Unlike the media-file binding, it has no
 * content text and requires the extra FrameLayout. bind checks the four IDs in declaration order
 * and throws on the first one missing.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ItemMediaVideoFileBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final AllCellsGlowLayout itemLayout;

  @NonNull
  public final TCLTextView itemTitle;

  /**
   * Looked up by the videoLayout ID and required, so a layout without it cannot be bound at all.
   */
  @NonNull
  public final FrameLayout videoLayout;

  private ItemMediaVideoFileBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull ShapeableImageView itemImage, @NonNull AllCellsGlowLayout itemLayout,
      @NonNull TCLTextView itemTitle, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet; the root then has no layout parameters
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaVideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached whatever attachToParent says; the flag only controls the
    // manual addView that follows.
    View root = inflater.inflate(R.layout.item_media_video_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaVideoFileBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      // Each name assignment comes before its lookup, so the exception names the field whose
      // lookup just returned null.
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

      name = "videoLayout";
      // Checked last, so it is reported only when the other three children were all found.
      FrameLayout videoLayout = rootView.findViewById(R.id.videoLayout);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an AllCellsGlowLayout.
      return new ItemMediaVideoFileBinding((AllCellsGlowLayout) rootView, itemImage, itemLayout,
          itemTitle, videoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
