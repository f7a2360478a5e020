/*
 * Binds the a_menu_dialog layout: a ConstraintLayout root holding a nested ConstraintLayout, two
 * plain Views named as mask views, a MediaVerticalGridView and a TCLTextView title. inflate
 * creates the tree and hands its root to bind, which finds all five views by ID before calling the
 * private constructor, so a binding exists only with every field set.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;
import com.ralsadex.uicompat.TCLTextView;

public final class AMenuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aAudioContent;

  /**
   * Declared as a plain View, so a view of any class carrying this ID binds without a type
   * mismatch.
   */
  @NonNull
  public final View aAudioMenuMaskView;

  /**
   * Separate from aAudioMenuMaskView: it is bound from a_audio_menu_mask_view_1, and both IDs must
   * be present.
   */
  @NonNull
  public final View aAudioMenuMaskView1;

  @NonNull
  public final MediaVerticalGridView audioMenuList;

  @NonNull
  public final TCLTextView audioMenuTitle;

  private AMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aAudioContent, @NonNull View aAudioMenuMaskView,
      @NonNull View aAudioMenuMaskView1, @NonNull MediaVerticalGridView audioMenuList,
      @NonNull TCLTextView audioMenuTitle) {
    this.rootView = rootView;
    this.aAudioContent = aAudioContent;
    this.aAudioMenuMaskView = aAudioMenuMaskView;
    this.aAudioMenuMaskView1 = aAudioMenuMaskView1;
    this.audioMenuList = audioMenuList;
    this.audioMenuTitle = audioMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching then happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMenuDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    missingId: {
      missingId = "aAudioContent";
      ConstraintLayout aAudioContent = rootView.findViewById(R.id.a_audio_content);
      if (aAudioContent == null) {
        break missingId;
      }

      missingId = "aAudioMenuMaskView";
      View aAudioMenuMaskView = rootView.findViewById(R.id.a_audio_menu_mask_view);
      if (aAudioMenuMaskView == null) {
        break missingId;
      }

      missingId = "aAudioMenuMaskView1";
      View aAudioMenuMaskView1 = rootView.findViewById(R.id.a_audio_menu_mask_view_1);
      if (aAudioMenuMaskView1 == null) {
        break missingId;
      }

      missingId = "audioMenuList";
      // The generic findViewById casts on assignment, so a view with this ID but of another class
      // throws ClassCastException instead of reaching the null check.
      MediaVerticalGridView audioMenuList = rootView.findViewById(R.id.audio_menu_list);
      if (audioMenuList == null) {
        break missingId;
      }

      missingId = "audioMenuTitle";
      TCLTextView audioMenuTitle = rootView.findViewById(R.id.audio_menu_title);
      if (audioMenuTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new AMenuDialogBinding((ConstraintLayout) rootView, aAudioContent, aAudioMenuMaskView,
          aAudioMenuMaskView1, audioMenuList, audioMenuTitle);
    }
    // For example, a missing audio_menu_title gives "Missing required view with ID:
    // audioMenuTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
