/*
 * Binds the a_dialog_play_list layout. inflate creates the views without letting the inflater
 * attach them, and bind fetches the two mask views, the content container, the grid list and the
 * title text by ID and keeps them in final fields. A layout edit that removes or renames any of
 * these IDs makes bind fail with a NullPointerException that names the field.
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

public final class ADialogPlayListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aAudioMenuMaskView;

  @NonNull
  public final View aAudioMenuMaskView1;

  @NonNull
  public final ConstraintLayout aDialogPlayListContent;

  @NonNull
  public final MediaVerticalGridView aDialogPlayListRecyclerView;

  @NonNull
  public final TCLTextView aDialogPlayListTxtTitle;

  private ADialogPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aAudioMenuMaskView, @NonNull View aAudioMenuMaskView1,
      @NonNull ConstraintLayout aDialogPlayListContent,
      @NonNull MediaVerticalGridView aDialogPlayListRecyclerView,
      @NonNull TCLTextView aDialogPlayListTxtTitle) {
    this.rootView = rootView;
    this.aAudioMenuMaskView = aAudioMenuMaskView;
    this.aAudioMenuMaskView1 = aAudioMenuMaskView1;
    this.aDialogPlayListContent = aDialogPlayListContent;
    this.aDialogPlayListRecyclerView = aDialogPlayListRecyclerView;
    this.aDialogPlayListTxtTitle = aDialogPlayListTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADialogPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADialogPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_dialog_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADialogPlayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups run in field order and stop at the first null, whose name is already in missingId
    // when the break reaches the throw; if a_audio_menu_mask_view_1 is absent, the message ends
    // with "aAudioMenuMaskView1".
    missing: {
      missingId = "aAudioMenuMaskView";
      View aAudioMenuMaskView = rootView.findViewById(R.id.a_audio_menu_mask_view);
      if (aAudioMenuMaskView == null) {
        break missing;
      }

      missingId = "aAudioMenuMaskView1";
      View aAudioMenuMaskView1 = rootView.findViewById(R.id.a_audio_menu_mask_view_1);
      if (aAudioMenuMaskView1 == null) {
        break missing;
      }

      missingId = "aDialogPlayListContent";
      ConstraintLayout aDialogPlayListContent = rootView.findViewById(R.id.a_dialog_play_list_content);
      if (aDialogPlayListContent == null) {
        break missing;
      }

      missingId = "aDialogPlayListRecyclerView";
      MediaVerticalGridView aDialogPlayListRecyclerView = rootView.findViewById(R.id.a_dialog_play_list_recycler_view);
      if (aDialogPlayListRecyclerView == null) {
        break missing;
      }

      missingId = "aDialogPlayListTxtTitle";
      TCLTextView aDialogPlayListTxtTitle = rootView.findViewById(R.id.a_dialog_play_list_txt_title);
      if (aDialogPlayListTxtTitle == null) {
        break missing;
      }

      // All five children were found; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new ADialogPlayListBinding((ConstraintLayout) rootView, aAudioMenuMaskView,
          aAudioMenuMaskView1, aDialogPlayListContent, aDialogPlayListRecyclerView,
          aDialogPlayListTxtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
