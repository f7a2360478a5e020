/*
 * Wraps the activity_main layout's views in typed fields and treats only app_title and
 * mainGridView as required. bind looks those two up in order and throws an exception naming the
 * first one that is absent. The item views, the insert-USB layout and menu_layout are looked up
 * without checks and stay null when the layout lacks them. Callers must therefore null-check every
 * @Nullable field. Both inflate overloads inflate the layout and then delegate to bind, which
 * builds the instance.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView appTitle;

  /**
   * Null whenever the bound layout has no itemImage view. The same holds for itemTextBg, itemTitle
   * and layoutInsertUsb below.
   */
  @Nullable
  public final ImageView itemImage;

  @Nullable
  public final ImageView itemTextBg;

  @Nullable
  public final TCLTextView itemTitle;

  @Nullable
  public final RelativeLayout layoutInsertUsb;

  @NonNull
  public final View mainGridView;

  /**
   * Null when the layout has no view with id menu_layout; otherwise a nested binding over that
   * view.
   */
  @Nullable
  public final TopMenuLayoutBinding menuLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TCLTextView appTitle,
      @Nullable ImageView itemImage, @Nullable ImageView itemTextBg, @Nullable TCLTextView itemTitle,
      @Nullable RelativeLayout layoutInsertUsb, @NonNull View mainGridView,
      @Nullable TopMenuLayoutBinding menuLayout) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.itemImage = itemImage;
    this.itemTextBg = itemTextBg;
    this.itemTitle = itemTitle;
    this.layoutInsertUsb = layoutInsertUsb;
    this.mainGridView = mainGridView;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a parent can lend layout params on its own. addView runs
    // only when asked, so a null parent with attachToParent set to true is not allowed.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "appTitle";
      TCLTextView appTitle = rootView.findViewById(R.id.app_title);
      if (appTitle == null) {
        break missingId;
      }

      // These views are optional in the layout
      ImageView itemImage = rootView.findViewById(R.id.itemImage);
      ImageView itemTextBg = rootView.findViewById(R.id.itemTextBg);
      TCLTextView itemTitle = rootView.findViewById(R.id.itemTitle);
      RelativeLayout layoutInsertUsb = rootView.findViewById(R.id.layout_insert_usb);

      // missingId is read only after a break, so the optional lookups above can leave it at
      // "appTitle". It is set again here before the next required check.
      missingId = "mainGridView";
      View mainGridView = rootView.findViewById(R.id.mainGridView);
      if (mainGridView == null) {
        break missingId;
      }

      View menuLayout = rootView.findViewById(R.id.menu_layout);
      TopMenuLayoutBinding binding_menuLayout;
      // Calling the nested bind only for a non-null view lets a layout without the menu still
      // bind, with menuLayout left null.
      if (menuLayout != null) {
        binding_menuLayout = TopMenuLayoutBinding.bind(menuLayout);
      } else {
        binding_menuLayout = null;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, appTitle, itemImage, itemTextBg,
          itemTitle, layoutInsertUsb, mainGridView, binding_menuLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
