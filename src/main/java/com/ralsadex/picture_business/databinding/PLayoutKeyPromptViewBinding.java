/*
 * Binds the p_layout_key_prompt_view layout, a ConstraintLayout root with two remote-tip views and
 * two TextViews, to typed fields. Both inflate overloads end in bind, which looks up the four
 * children by id in a fixed order and returns a binding only when all of them are present.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.uicompat.TCLRemoteTips;

/**
 * 按键提示
 *
 */
@SuppressWarnings("all")
public final class PLayoutKeyPromptViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TCLRemoteTips pictureTipDown;

  @NonNull
  public final TCLRemoteTips pictureTipMenu;

  @NonNull
  public final TextView pictureTxtPictureName;

  /**
   * Separate from pictureTxtPictureName and looked up under its own id,
   * picture_txt_picture_name_port; bind requires both text views to exist.
   */
  @NonNull
  public final TextView pictureTxtPictureNamePort;

  private PLayoutKeyPromptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TCLRemoteTips pictureTipDown, @NonNull TCLRemoteTips pictureTipMenu,
      @NonNull TextView pictureTxtPictureName, @NonNull TextView pictureTxtPictureNamePort) {
    this.rootView = rootView;
    this.pictureTipDown = pictureTipDown;
    this.pictureTipMenu = pictureTipMenu;
    this.pictureTxtPictureName = pictureTxtPictureName;
    this.pictureTxtPictureNamePort = pictureTxtPictureNamePort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PLayoutKeyPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PLayoutKeyPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root, not the parent, is returned and bound; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.p_layout_key_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PLayoutKeyPromptViewBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the lookup in progress, so the exception below names the
    // first absent view. For example, it reads pictureTipMenu when only the first tip view exists.
    missingView: {
      missingId = "pictureTipDown";
      TCLRemoteTips pictureTipDown = rootView.findViewById(R.id.picture_tip_down);
      if (pictureTipDown == null) {
        break missingView;
      }

      missingId = "pictureTipMenu";
      TCLRemoteTips pictureTipMenu = rootView.findViewById(R.id.picture_tip_menu);
      if (pictureTipMenu == null) {
        break missingView;
      }

      missingId = "pictureTxtPictureName";
      TextView pictureTxtPictureName = rootView.findViewById(R.id.picture_txt_picture_name);
      if (pictureTxtPictureName == null) {
        break missingView;
      }

      missingId = "pictureTxtPictureNamePort";
      TextView pictureTxtPictureNamePort = rootView.findViewById(R.id.picture_txt_picture_name_port);
      if (pictureTxtPictureNamePort == null) {
        break missingView;
      }

      // The root is cast to ConstraintLayout; any other root type fails with ClassCastException.
      return new PLayoutKeyPromptViewBinding((ConstraintLayout) rootView, pictureTipDown,
          pictureTipMenu, pictureTxtPictureName, pictureTxtPictureNamePort);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
