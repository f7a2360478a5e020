/*
 * Holds typed references to the 28 views of the a_layout_control_view layout, whose root is a
 * RelativeLayout. The views form seven groups named audio only, next, option, play list, play or
 * pause, play type and previous. Each group has the same four parts: an ImageView icon, an
 * AllCellsGlowLayout icon layout, a ConstraintLayout entry layout and a TCLTextView name. inflate
 * creates the tree and passes its root to bind, which checks every ID before calling the private
 * constructor, so each public field is non-null once a binding exists.
 */
package com.ralsadex.ui_mediaCenter.audio_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLTextView;

/**
 * Field names are a, then the group, then the part, and each maps to a snake_case ID: aNextIcon,
 * aNextIconLayout, aNextLayout and aNextName come from a_next_icon, a_next_icon_layout,
 * a_next_layout and a_next_name.
 */
public final class ALayoutControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public final and set once in the constructor, so callers read them directly but
   * cannot replace a view.
   */
  @NonNull
  public final ImageView aAudioOnlyIcon;

  @NonNull
  public final AllCellsGlowLayout aAudioOnlyIconLayout;

  @NonNull
  public final ConstraintLayout aAudioOnlyLayout;

  @NonNull
  public final TCLTextView aAudioOnlyName;

  @NonNull
  public final ImageView aNextIcon;

  @NonNull
  public final AllCellsGlowLayout aNextIconLayout;

  @NonNull
  public final ConstraintLayout aNextLayout;

  @NonNull
  public final TCLTextView aNextName;

  @NonNull
  public final ImageView aOptionIcon;

  @NonNull
  public final AllCellsGlowLayout aOptionIconLayout;

  @NonNull
  public final ConstraintLayout aOptionLayout;

  @NonNull
  public final TCLTextView aOptionName;

  @NonNull
  public final ImageView aPlayListIcon;

  @NonNull
  public final AllCellsGlowLayout aPlayListIconLayout;

  @NonNull
  public final ConstraintLayout aPlayListLayout;

  @NonNull
  public final TCLTextView aPlayListName;

  @NonNull
  public final ImageView aPlayOrPauseIcon;

  @NonNull
  public final AllCellsGlowLayout aPlayOrPauseIconLayout;

  @NonNull
  public final ConstraintLayout aPlayOrPauseLayout;

  @NonNull
  public final TCLTextView aPlayOrPauseName;

  @NonNull
  public final ImageView aPlayTypeIcon;

  @NonNull
  public final AllCellsGlowLayout aPlayTypeIconLayout;

  @NonNull
  public final ConstraintLayout aPlayTypeLayout;

  @NonNull
  public final TCLTextView aPlayTypeName;

  @NonNull
  public final ImageView aPreviousIcon;

  @NonNull
  public final AllCellsGlowLayout aPreviousIconLayout;

  @NonNull
  public final ConstraintLayout aPreviousLayout;

  @NonNull
  public final TCLTextView aPreviousName;

  /**
   * Takes the root plus 28 views in field order. Each of the four part types repeats seven times,
   * so two same-typed arguments in swapped positions would still compile. This parameter list and
   * the call in bind must therefore be kept in the same order by hand.
   */
  private ALayoutControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aAudioOnlyIcon, @NonNull AllCellsGlowLayout aAudioOnlyIconLayout,
      @NonNull ConstraintLayout aAudioOnlyLayout, @NonNull TCLTextView aAudioOnlyName,
      @NonNull ImageView aNextIcon, @NonNull AllCellsGlowLayout aNextIconLayout,
      @NonNull ConstraintLayout aNextLayout, @NonNull TCLTextView aNextName,
      @NonNull ImageView aOptionIcon, @NonNull AllCellsGlowLayout aOptionIconLayout,
      @NonNull ConstraintLayout aOptionLayout, @NonNull TCLTextView aOptionName,
      @NonNull ImageView aPlayListIcon, @NonNull AllCellsGlowLayout aPlayListIconLayout,
      @NonNull ConstraintLayout aPlayListLayout, @NonNull TCLTextView aPlayListName,
      @NonNull ImageView aPlayOrPauseIcon, @NonNull AllCellsGlowLayout aPlayOrPauseIconLayout,
      @NonNull ConstraintLayout aPlayOrPauseLayout, @NonNull TCLTextView aPlayOrPauseName,
      @NonNull ImageView aPlayTypeIcon, @NonNull AllCellsGlowLayout aPlayTypeIconLayout,
      @NonNull ConstraintLayout aPlayTypeLayout, @NonNull TCLTextView aPlayTypeName,
      @NonNull ImageView aPreviousIcon, @NonNull AllCellsGlowLayout aPreviousIconLayout,
      @NonNull ConstraintLayout aPreviousLayout, @NonNull TCLTextView aPreviousName) {
    this.rootView = rootView;
    this.aAudioOnlyIcon = aAudioOnlyIcon;
    this.aAudioOnlyIconLayout = aAudioOnlyIconLayout;
    this.aAudioOnlyLayout = aAudioOnlyLayout;
    this.aAudioOnlyName = aAudioOnlyName;
    this.aNextIcon = aNextIcon;
    this.aNextIconLayout = aNextIconLayout;
    this.aNextLayout = aNextLayout;
    this.aNextName = aNextName;
    this.aOptionIcon = aOptionIcon;
    this.aOptionIconLayout = aOptionIconLayout;
    this.aOptionLayout = aOptionLayout;
    this.aOptionName = aOptionName;
    this.aPlayListIcon = aPlayListIcon;
    this.aPlayListIconLayout = aPlayListIconLayout;
    this.aPlayListLayout = aPlayListLayout;
    this.aPlayListName = aPlayListName;
    this.aPlayOrPauseIcon = aPlayOrPauseIcon;
    this.aPlayOrPauseIconLayout = aPlayOrPauseIconLayout;
    this.aPlayOrPauseLayout = aPlayOrPauseLayout;
    this.aPlayOrPauseName = aPlayOrPauseName;
    this.aPlayTypeIcon = aPlayTypeIcon;
    this.aPlayTypeIconLayout = aPlayTypeIconLayout;
    this.aPlayTypeLayout = aPlayTypeLayout;
    this.aPlayTypeName = aPlayTypeName;
    this.aPreviousIcon = aPreviousIcon;
    this.aPreviousIconLayout = aPreviousIconLayout;
    this.aPreviousLayout = aPreviousLayout;
    this.aPreviousName = aPreviousName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast; it is the same
   * object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
   * result stays detached until a caller adds it.
   */
  @NonNull
  public static ALayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become LayoutParams that fit it;
    // attachToRoot is false so the returned View is the RelativeLayout root itself rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.a_layout_control_view, parent, false);
    // Attaching by hand after inflation keeps bind working on the layout root; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 28 IDs; findViewById searches rootView and all its
   * descendants, so the views need not be direct children of the root.
   */
  @NonNull
  public static ALayoutControlViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A labeled block: each break skips the return and lands on the throw below, with missingId
    // still holding the name assigned just before the lookup that failed.
    missingId: {
      // Lookups run in alphabetical field order, which decides the reported name when several IDs
      // are absent: with both a_next_name and a_previous_icon missing, the message names aNextName
      // and the later lookups never run.
      missingId = "aAudioOnlyIcon";
      // findViewById is generic, so this assignment inserts a cast: a view with this ID but of
      // another class throws ClassCastException instead of reaching the null check.
      ImageView aAudioOnlyIcon = rootView.findViewById(R.id.a_audio_only_icon);
      if (aAudioOnlyIcon == null) {
        break missingId;
      }

      missingId = "aAudioOnlyIconLayout";
      AllCellsGlowLayout aAudioOnlyIconLayout = rootView.findViewById(R.id.a_audio_only_icon_layout);
      if (aAudioOnlyIconLayout == null) {
        break missingId;
      }

      missingId = "aAudioOnlyLayout";
      ConstraintLayout aAudioOnlyLayout = rootView.findViewById(R.id.a_audio_only_layout);
      if (aAudioOnlyLayout == null) {
        break missingId;
      }

      missingId = "aAudioOnlyName";
      TCLTextView aAudioOnlyName = rootView.findViewById(R.id.a_audio_only_name);
      if (aAudioOnlyName == null) {
        break missingId;
      }

      // Next group, checked in the same order as the audio-only group above: icon, icon layout,
      // entry layout, then name.
      missingId = "aNextIcon";
      ImageView aNextIcon = rootView.findViewById(R.id.a_next_icon);
      if (aNextIcon == null) {
        break missingId;
      }

      missingId = "aNextIconLayout";
      AllCellsGlowLayout aNextIconLayout = rootView.findViewById(R.id.a_next_icon_layout);
      if (aNextIconLayout == null) {
        break missingId;
      }

      missingId = "aNextLayout";
      ConstraintLayout aNextLayout = rootView.findViewById(R.id.a_next_layout);
      if (aNextLayout == null) {
        break missingId;
      }

      missingId = "aNextName";
      TCLTextView aNextName = rootView.findViewById(R.id.a_next_name);
      if (aNextName == null) {
        break missingId;
      }

      // Option group; a gap in any of its four IDs stops the lookups before the play list group.
      missingId = "aOptionIcon";
      ImageView aOptionIcon = rootView.findViewById(R.id.a_option_icon);
      if (aOptionIcon == null) {
        break missingId;
      }

      missingId = "aOptionIconLayout";
      AllCellsGlowLayout aOptionIconLayout = rootView.findViewById(R.id.a_option_icon_layout);
      if (aOptionIconLayout == null) {
        break missingId;
      }

      missingId = "aOptionLayout";
      ConstraintLayout aOptionLayout = rootView.findViewById(R.id.a_option_layout);
      if (aOptionLayout == null) {
        break missingId;
      }

      missingId = "aOptionName";
      TCLTextView aOptionName = rootView.findViewById(R.id.a_option_name);
      if (aOptionName == null) {
        break missingId;
      }

      // Play list group, bound from the a_play_list_ IDs.
      missingId = "aPlayListIcon";
      ImageView aPlayListIcon = rootView.findViewById(R.id.a_play_list_icon);
      if (aPlayListIcon == null) {
        break missingId;
      }

      missingId = "aPlayListIconLayout";
      AllCellsGlowLayout aPlayListIconLayout = rootView.findViewById(R.id.a_play_list_icon_layout);
      if (aPlayListIconLayout == null) {
        break missingId;
      }

      missingId = "aPlayListLayout";
      ConstraintLayout aPlayListLayout = rootView.findViewById(R.id.a_play_list_layout);
      if (aPlayListLayout == null) {
        break missingId;
      }

      missingId = "aPlayListName";
      TCLTextView aPlayListName = rootView.findViewById(R.id.a_play_list_name);
      if (aPlayListName == null) {
        break missingId;
      }

      // Play or pause group, bound from the a_play_or_pause_ IDs.
      missingId = "aPlayOrPauseIcon";
      ImageView aPlayOrPauseIcon = rootView.findViewById(R.id.a_play_or_pause_icon);
      if (aPlayOrPauseIcon == null) {
        break missingId;
      }

      missingId = "aPlayOrPauseIconLayout";
      AllCellsGlowLayout aPlayOrPauseIconLayout = rootView.findViewById(R.id.a_play_or_pause_icon_layout);
      if (aPlayOrPauseIconLayout == null) {
        break missingId;
      }

      missingId = "aPlayOrPauseLayout";
      ConstraintLayout aPlayOrPauseLayout = rootView.findViewById(R.id.a_play_or_pause_layout);
      if (aPlayOrPauseLayout == null) {
        break missingId;
      }

      missingId = "aPlayOrPauseName";
      TCLTextView aPlayOrPauseName = rootView.findViewById(R.id.a_play_or_pause_name);
      if (aPlayOrPauseName == null) {
        break missingId;
      }

      // Play type group, bound from the a_play_type_ IDs.
      missingId = "aPlayTypeIcon";
      ImageView aPlayTypeIcon = rootView.findViewById(R.id.a_play_type_icon);
      if (aPlayTypeIcon == null) {
        break missingId;
      }

      missingId = "aPlayTypeIconLayout";
      AllCellsGlowLayout aPlayTypeIconLayout = rootView.findViewById(R.id.a_play_type_icon_layout);
      if (aPlayTypeIconLayout == null) {
        break missingId;
      }

      missingId = "aPlayTypeLayout";
      ConstraintLayout aPlayTypeLayout = rootView.findViewById(R.id.a_play_type_layout);
      if (aPlayTypeLayout == null) {
        break missingId;
      }

      missingId = "aPlayTypeName";
      TCLTextView aPlayTypeName = rootView.findViewById(R.id.a_play_type_name);
      if (aPlayTypeName == null) {
        break missingId;
      }

      // Previous group, the last one looked up; aPreviousName is the final name missingId can
      // hold.
      missingId = "aPreviousIcon";
      ImageView aPreviousIcon = rootView.findViewById(R.id.a_previous_icon);
      if (aPreviousIcon == null) {
        break missingId;
      }

      missingId = "aPreviousIconLayout";
      AllCellsGlowLayout aPreviousIconLayout = rootView.findViewById(R.id.a_previous_icon_layout);
      if (aPreviousIconLayout == null) {
        break missingId;
      }

      missingId = "aPreviousLayout";
      ConstraintLayout aPreviousLayout = rootView.findViewById(R.id.a_previous_layout);
      if (aPreviousLayout == null) {
        break missingId;
      }

      missingId = "aPreviousName";
      TCLTextView aPreviousName = rootView.findViewById(R.id.a_previous_name);
      if (aPreviousName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the cast needs the layout's root element to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new ALayoutControlViewBinding((RelativeLayout) rootView, aAudioOnlyIcon,
          aAudioOnlyIconLayout, aAudioOnlyLayout, aAudioOnlyName, aNextIcon, aNextIconLayout,
          aNextLayout, aNextName, aOptionIcon, aOptionIconLayout, aOptionLayout, aOptionName,
          aPlayListIcon, aPlayListIconLayout, aPlayListLayout, aPlayListName, aPlayOrPauseIcon,
          aPlayOrPauseIconLayout, aPlayOrPauseLayout, aPlayOrPauseName, aPlayTypeIcon,
          aPlayTypeIconLayout, aPlayTypeLayout, aPlayTypeName, aPreviousIcon, aPreviousIconLayout,
          aPreviousLayout, aPreviousName);
    }
    // Reached only through a break; the message uses the field name, not the resource name: a
    // missing a_play_type_name gives "Missing required view with ID: aPlayTypeName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
