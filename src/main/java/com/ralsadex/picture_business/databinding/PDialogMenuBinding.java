/*
 * Gives typed access to the p_dialog_menu layout, which has nineteen required children. Twelve of
 * them reuse the IDs bound by PDialogInfoBinding: the ten info text views, menuInfoView and
 * photoInfoTitle. The rest are a menu title, two MediaVerticalGridView lists, two plain mask views
 * and two ConstraintLayout containers. Both inflate and bind end in the same ordered lookup, which
 * throws a NullPointerException naming the first ID not found. Because the IDs match those in
 * PDialogInfoBinding, the same field names work on either binding, but each binding instance holds
 * the views of its own tree.
 */
package com.ralsadex.picture_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.picture_business.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

public final class PDialogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoLocal;

  @NonNull
  public final TextView infoLocalLabel;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView infoNameLabel;

  @NonNull
  public final TextView infoResolution;

  @NonNull
  public final TextView infoResolutionLabel;

  @NonNull
  public final TextView infoSize;

  @NonNull
  public final TextView infoSizeLabel;

  @NonNull
  public final TextView infoTime;

  @NonNull
  public final TextView infoTimeLabel;

  /**
   * menuContentView and menuNoMusic are both typed as ConstraintLayout, so any ConstraintLayout
   * method can be called on them without a cast.
   */
  @NonNull
  public final ConstraintLayout menuContentView;

  @NonNull
  public final RelativeLayout menuInfoView;

  @NonNull
  public final ConstraintLayout menuNoMusic;

  @NonNull
  public final TextView photoInfoTitle;

  @NonNull
  public final MediaVerticalGridView pictureFirstMenuList;

  /**
   * The two mask fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View pictureMenuMaskViewEnd;

  @NonNull
  public final View pictureMenuMaskViewStart;

  @NonNull
  public final TextView pictureMenuTitle;

  @NonNull
  public final MediaVerticalGridView pictureSecondMenuList;

  /**
   * Most of these arguments share the TextView type, so a swapped pair in the call from bind would
   * still compile. Their order must follow the fields.
   */
  private PDialogMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoLocal,
      @NonNull TextView infoLocalLabel, @NonNull TextView infoName,
      @NonNull TextView infoNameLabel, @NonNull TextView infoResolution,
      @NonNull TextView infoResolutionLabel, @NonNull TextView infoSize,
      @NonNull TextView infoSizeLabel, @NonNull TextView infoTime,
      @NonNull TextView infoTimeLabel, @NonNull ConstraintLayout menuContentView,
      @NonNull RelativeLayout menuInfoView, @NonNull ConstraintLayout menuNoMusic,
      @NonNull TextView photoInfoTitle, @NonNull MediaVerticalGridView pictureFirstMenuList,
      @NonNull View pictureMenuMaskViewEnd, @NonNull View pictureMenuMaskViewStart,
      @NonNull TextView pictureMenuTitle, @NonNull MediaVerticalGridView pictureSecondMenuList) {
    this.rootView = rootView;
    this.infoLocal = infoLocal;
    this.infoLocalLabel = infoLocalLabel;
    this.infoName = infoName;
    this.infoNameLabel = infoNameLabel;
    this.infoResolution = infoResolution;
    this.infoResolutionLabel = infoResolutionLabel;
    this.infoSize = infoSize;
    this.infoSizeLabel = infoSizeLabel;
    this.infoTime = infoTime;
    this.infoTimeLabel = infoTimeLabel;
    this.menuContentView = menuContentView;
    this.menuInfoView = menuInfoView;
    this.menuNoMusic = menuNoMusic;
    this.photoInfoTitle = photoInfoTitle;
    this.pictureFirstMenuList = pictureFirstMenuList;
    this.pictureMenuMaskViewEnd = pictureMenuMaskViewEnd;
    this.pictureMenuMaskViewStart = pictureMenuMaskViewStart;
    this.pictureMenuTitle = pictureMenuTitle;
    this.pictureSecondMenuList = pictureSecondMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. If attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.p_dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PDialogMenuBinding bind(@NonNull View rootView) {
    String id;
    // The nineteen checks run in alphabetical order of field name and stop at the first failure.
    // Example: if all ten info text views are found but menu_content_view is absent, the message
    // reads "Missing required view with ID: menuContentView". Views later in the order are not
    // looked up at all.
    missingId: {
      TextView infoLocal = rootView.findViewById(R.id.info_local);
      if (infoLocal == null) {
        id = "infoLocal";
        break missingId;
      }

      TextView infoLocalLabel = rootView.findViewById(R.id.info_local_label);
      if (infoLocalLabel == null) {
        id = "infoLocalLabel";
        break missingId;
      }

      TextView infoName = rootView.findViewById(R.id.info_name);
      if (infoName == null) {
        id = "infoName";
        break missingId;
      }

      TextView infoNameLabel = rootView.findViewById(R.id.info_name_label);
      if (infoNameLabel == null) {
        id = "infoNameLabel";
        break missingId;
      }

      TextView infoResolution = rootView.findViewById(R.id.info_resolution);
      if (infoResolution == null) {
        id = "infoResolution";
        break missingId;
      }

      TextView infoResolutionLabel = rootView.findViewById(R.id.info_resolution_label);
      if (infoResolutionLabel == null) {
        id = "infoResolutionLabel";
        break missingId;
      }

      TextView infoSize = rootView.findViewById(R.id.info_size);
      if (infoSize == null) {
        id = "infoSize";
        break missingId;
      }

      TextView infoSizeLabel = rootView.findViewById(R.id.info_size_label);
      if (infoSizeLabel == null) {
        id = "infoSizeLabel";
        break missingId;
      }

      TextView infoTime = rootView.findViewById(R.id.info_time);
      if (infoTime == null) {
        id = "infoTime";
        break missingId;
      }

      TextView infoTimeLabel = rootView.findViewById(R.id.info_time_label);
      if (infoTimeLabel == null) {
        id = "infoTimeLabel";
        break missingId;
      }

      ConstraintLayout menuContentView = rootView.findViewById(R.id.menu_content_view);
      if (menuContentView == null) {
        id = "menuContentView";
        break missingId;
      }

      RelativeLayout menuInfoView = rootView.findViewById(R.id.menu_info_view);
      if (menuInfoView == null) {
        id = "menuInfoView";
        break missingId;
      }

      ConstraintLayout menuNoMusic = rootView.findViewById(R.id.menu_no_music);
      if (menuNoMusic == null) {
        id = "menuNoMusic";
        break missingId;
      }

      TextView photoInfoTitle = rootView.findViewById(R.id.photo_info_title);
      if (photoInfoTitle == null) {
        id = "photoInfoTitle";
        break missingId;
      }

      // Both list fields are looked up by ID anywhere under rootView; their type must be
      // MediaVerticalGridView for the assignment to hold.
      MediaVerticalGridView pictureFirstMenuList = rootView.findViewById(R.id.picture_first_menu_list);
      if (pictureFirstMenuList == null) {
        id = "pictureFirstMenuList";
        break missingId;
      }

      View pictureMenuMaskViewEnd = rootView.findViewById(R.id.picture_menu_mask_view_end);
      if (pictureMenuMaskViewEnd == null) {
        id = "pictureMenuMaskViewEnd";
        break missingId;
      }

      View pictureMenuMaskViewStart = rootView.findViewById(R.id.picture_menu_mask_view_start);
      if (pictureMenuMaskViewStart == null) {
        id = "pictureMenuMaskViewStart";
        break missingId;
      }

      TextView pictureMenuTitle = rootView.findViewById(R.id.picture_menu_title);
      if (pictureMenuTitle == null) {
        id = "pictureMenuTitle";
        break missingId;
      }

      MediaVerticalGridView pictureSecondMenuList = rootView.findViewById(R.id.picture_second_menu_list);
      if (pictureSecondMenuList == null) {
        id = "pictureSecondMenuList";
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all lookups pass, so a wrong root
      // type shows up as a ClassCastException rather than a missing ID.
      return new PDialogMenuBinding((ConstraintLayout) rootView, infoLocal, infoLocalLabel,
          infoName, infoNameLabel, infoResolution, infoResolutionLabel, infoSize, infoSizeLabel,
          infoTime, infoTimeLabel, menuContentView, menuInfoView, menuNoMusic, photoInfoTitle,
          pictureFirstMenuList, pictureMenuMaskViewEnd, pictureMenuMaskViewStart, pictureMenuTitle,
          pictureSecondMenuList);
    }
    // Reached only through a break, so id always holds the name of the first missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
