/*
 * Wraps the activity_media_browser layout: a view pager, a header grid, a loading view and the
 * menu_layout include. bind requires all four in that order, stops at the first one it cannot find
 * and throws with that name. When all are found, it wraps the include in a nested binding and
 * casts the root. The inflate overloads differ only in whether a parent is given and whether the
 * new root is added to it.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;
import com.ralsadex.uicompat.TCLLoading;

public final class ActivityMediaBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager browserViewPager;

  @NonNull
  public final MediaHorizontalGridView headerGridView;

  @NonNull
  public final TCLLoading loadingView;

  /**
   * Required in this layout, unlike the matching field of the main activity binding. A layout
   * without menu_layout makes bind throw instead of storing null.
   */
  @NonNull
  public final TopMenuLayoutBinding menuLayout;

  private ActivityMediaBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager browserViewPager, @NonNull MediaHorizontalGridView headerGridView,
      @NonNull TCLLoading loadingView, @NonNull TopMenuLayoutBinding menuLayout) {
    this.rootView = rootView;
    this.browserViewPager = browserViewPager;
    this.headerGridView = headerGridView;
    this.loadingView = loadingView;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Adding the root to it is a separate step
    // that depends on attachToParent.
    View root = inflater.inflate(R.layout.activity_media_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBrowserBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each required lookup first stores its own name in missingId, so the break reports exactly
      // that view. For example, if headerGridView is absent, the pager is found, missingId is left
      // as "headerGridView", and the message reads "Missing required view with ID:
      // headerGridView".
      missingId = "browserViewPager";
      ViewPager browserViewPager = rootView.findViewById(R.id.browserViewPager);
      if (browserViewPager == null) {
        break missingId;
      }

      missingId = "headerGridView";
      MediaHorizontalGridView headerGridView = rootView.findViewById(R.id.headerGridView);
      if (headerGridView == null) {
        break missingId;
      }

      missingId = "loadingView";
      TCLLoading loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "menuLayout";
      View menuLayout = rootView.findViewById(R.id.menu_layout);
      if (menuLayout == null) {
        break missingId;
      }
      // Anything the nested bind throws reaches the caller of this bind unchanged.
      TopMenuLayoutBinding binding_menuLayout = TopMenuLayoutBinding.bind(menuLayout);

      // Casting to RelativeLayout needs the layout's root element to be one; otherwise
      // ClassCastException is thrown.
      return new ActivityMediaBrowserBinding((RelativeLayout) rootView, browserViewPager,
          headerGridView, loadingView, binding_menuLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
