/*
 * Binds the custom_dialog_edite layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up four children by id and builds the binding only
 * when all of them are present. The root must be a RelativeLayout, because bind casts it without
 * checking. Callers then reach the button, the two text views and the image through the public
 * final fields, and reach the whole tree through getRoot().
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLTextView;

public final class CustomDialogEditeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLButton buttonNext;

  @NonNull
  public final TCLTextView contentId;

  @NonNull
  public final ImageView imgId;

  @NonNull
  public final TCLTextView title;

  private CustomDialogEditeBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLButton buttonNext, @NonNull TCLTextView contentId, @NonNull ImageView imgId,
      @NonNull TCLTextView title) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.contentId = contentId;
    this.imgId = imgId;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogEditeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogEditeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params suit it, but attach is always false so inflate
    // returns the layout's own root rather than parent. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.custom_dialog_edite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogEditeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the field name of the view being sought, and a failed lookup breaks out to
    // the throw. The message therefore names the first absent view in this order: a tree missing
    // both content_id and img_id reports "Missing required view with ID: contentId".
    missingId: {
      missingId = "buttonNext";
      TCLButton buttonNext = rootView.findViewById(R.id.button_next);
      if (buttonNext == null) {
        break missingId;
      }

      missingId = "contentId";
      TCLTextView contentId = rootView.findViewById(R.id.content_id);
      if (contentId == null) {
        break missingId;
      }

      missingId = "imgId";
      ImageView imgId = rootView.findViewById(R.id.img_id);
      if (imgId == null) {
        break missingId;
      }

      missingId = "title";
      TCLTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all four
      // children were found.
      return new CustomDialogEditeBinding((RelativeLayout) rootView, buttonNext, contentId, imgId,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
