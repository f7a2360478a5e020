/*
 * Gives typed access to the p_dialog_info layout: a ConstraintLayout root with twelve required
 * children. Ten of them are text views in five pairs, each field having a ...Label counterpart.
 * The others are a photoInfoTitle text and a RelativeLayout, menuInfoView. inflate builds the tree
 * without letting the inflater attach it, optionally adds it to the parent, and hands it to bind.
 * bind checks each ID in a fixed order and throws on the first one missing. Every field is final
 * and non-null once an instance exists, so callers can set text on any of them without checks.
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

public final class PDialogInfoBinding implements ViewBinding {
  /**
   * Not public; getRoot returns it as a ConstraintLayout, and that type is enforced by the cast in
   * bind.
   */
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

  @NonNull
  public final RelativeLayout menuInfoView;

  @NonNull
  public final TextView photoInfoTitle;

  /**
   * The arguments are all TextView except two, so swapping two of them in the call from bind would
   * still compile. Their order must match the field each one is meant for.
   */
  private PDialogInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoLocal,
      @NonNull TextView infoLocalLabel, @NonNull TextView infoName,
      @NonNull TextView infoNameLabel, @NonNull TextView infoResolution,
      @NonNull TextView infoResolutionLabel, @NonNull TextView infoSize,
      @NonNull TextView infoSizeLabel, @NonNull TextView infoTime,
      @NonNull TextView infoTimeLabel, @NonNull RelativeLayout menuInfoView,
      @NonNull TextView photoInfoTitle) {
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
    this.menuInfoView = menuInfoView;
    this.photoInfoTitle = photoInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout root and not the parent.
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.p_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PDialogInfoBinding bind(@NonNull View rootView) {
    String id;
    // Checks run in alphabetical order of field name, and the first failure ends the search.
    // Further missing IDs stay unreported until that one is present. Example: if info_local and
    // info_local_label are found but info_name is not, the message reads "Missing required view
    // with ID: infoName".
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

      // findViewById searches the whole subtree, so binding succeeds whether the text views sit
      // inside this layout or beside it.
      RelativeLayout menuInfoView = rootView.findViewById(R.id.menu_info_view);
      if (menuInfoView == null) {
        id = "menuInfoView";
        break missingId;
      }

      TextView photoInfoTitle = rootView.findViewById(R.id.photo_info_title);
      if (photoInfoTitle == null) {
        id = "photoInfoTitle";
        break missingId;
      }

      // The cast throws a ClassCastException if the passed view is not a ConstraintLayout, even
      // when every child ID was found.
      return new PDialogInfoBinding((ConstraintLayout) rootView, infoLocal, infoLocalLabel,
          infoName, infoNameLabel, infoResolution, infoResolutionLabel, infoSize, infoSizeLabel,
          infoTime, infoTimeLabel, menuInfoView, photoInfoTitle);
    }
    // id is always assigned here, because only the break statements reach this line.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
