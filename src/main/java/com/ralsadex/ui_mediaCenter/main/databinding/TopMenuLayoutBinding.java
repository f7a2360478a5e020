/*
 * Binds the top_menu_layout layout, a LinearLayout root with one required child, topTips. The
 * inflate overloads create the layout and hand its root to bind, the single place that checks the
 * child and builds the instance.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLRemoteTips;

public final class TopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TCLRemoteTips topTips;

  private TopMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TCLRemoteTips topTips) {
    this.rootView = rootView;
    this.topTips = topTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching is left to the addView
    // call so the layout root is what reaches bind.
    View root = inflater.inflate(R.layout.top_menu_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // With a single lookup, the only possible message is "Missing required view with ID: topTips".
    missingId: {
      missingId = "topTips";
      TCLRemoteTips topTips = (TCLRemoteTips) rootView.findViewById(R.id.top_tips);
      if (topTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new TopMenuLayoutBinding((LinearLayout) rootView, topTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
