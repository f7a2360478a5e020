/*
 * Binds the setting menu layout: a LinearLayout root with two ListViews and an inner LinearLayout,
 * lyofsettingmenuwhole. The one-argument inflate delegates to the three-argument form, which
 * inflates unattached, optionally adds the result to the parent, and then calls bind. bind finds
 * firstList, lyofsettingmenuwhole and secondList in that order and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.ralsadex.ui_mediaCenter.pvr_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.pvr_player.R;

public final class SettingMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView firstList;

  @NonNull
  public final LinearLayout lyofsettingmenuwhole;

  @NonNull
  public final ListView secondList;

  private SettingMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView firstList,
      @NonNull LinearLayout lyofsettingmenuwhole, @NonNull ListView secondList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.lyofsettingmenuwhole = lyofsettingmenuwhole;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens below, so the returned
    // binding's root is the menu view itself.
    View root = inflater.inflate(R.layout.setting_menu_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    String missingName;
    missingId: {
      id = R.id.first_list;
      ListView firstList = rootView.findViewById(id);
      if (firstList == null) {
        missingName = "firstList";
        break missingId;
      }

      // findViewById also checks the root view itself, so this lookup succeeds whether
      // lyofsettingmenuwhole is the root or a descendant.
      id = R.id.lyofsettingmenuwhole;
      LinearLayout lyofsettingmenuwhole = rootView.findViewById(id);
      if (lyofsettingmenuwhole == null) {
        missingName = "lyofsettingmenuwhole";
        break missingId;
      }

      id = R.id.second_list;
      ListView secondList = rootView.findViewById(id);
      if (secondList == null) {
        missingName = "secondList";
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new SettingMenuLayoutBinding((LinearLayout) rootView, firstList, lyofsettingmenuwhole,
          secondList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
