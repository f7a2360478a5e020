/*
 * Binds the video_playlist_item layout, whose root is an AllCellsGlowLayout, to four typed fields:
 * an image, a status image, a title text and a second AllCellsGlowLayout reference. The inflate
 * overloads create the tree, and bind resolves each id in order. bind throws on the first id not
 * found.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLTextView;

public final class VideoPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final AllCellsGlowLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Found with findViewById, which also checks the root itself. This field is therefore the root
   * object whenever the root carries the itemLayout id, and a descendant otherwise.
   */
  @NonNull
  public final AllCellsGlowLayout itemLayout;

  @NonNull
  public final ImageView itemStatus;

  @NonNull
  public final TCLTextView itemTitle;

  private VideoPlaylistItemBinding(@NonNull AllCellsGlowLayout rootView,
      @NonNull ImageView itemImage, @NonNull AllCellsGlowLayout itemLayout,
      @NonNull ImageView itemStatus, @NonNull TCLTextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemStatus = itemStatus;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public AllCellsGlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching: a non-null parent here only supplies layout params, and addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.video_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Lookups run image, layout, status, title. With itemStatus missing, for example, the block
    // ends with missingId "itemStatus" even though the first two were found.
    missingId: {
      id = R.id.itemImage;
      missingId = "itemImage";
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      missingId = "itemLayout";
      AllCellsGlowLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      missingId = "itemStatus";
      ImageView itemStatus = rootView.findViewById(id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      missingId = "itemTitle";
      TCLTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Requires the passed view to be an AllCellsGlowLayout; the cast runs only after all four
      // children are found.
      return new VideoPlaylistItemBinding((AllCellsGlowLayout) rootView, itemImage, itemLayout,
          itemStatus, itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
