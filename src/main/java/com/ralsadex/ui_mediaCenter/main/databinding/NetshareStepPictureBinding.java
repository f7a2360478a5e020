/*
 * Binds the netshare_step_picture layout: a RelativeLayout root containing a ViewPager and two
 * indicator views, one for each of the IDs net_share_indicator_count_2 and
 * net_share_indicator_count_3. The inflate overloads create the layout and pass its root to bind.
 * bind resolves the three children by ID and throws, naming the first one it cannot find.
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
import com.ralsadex.uicompat.TCLIndicator;

public final class NetshareStepPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both indicators are required, and bind fails if either is absent from the layout.
   */
  @NonNull
  public final TCLIndicator netShareIndicatorCount2;

  @NonNull
  public final TCLIndicator netShareIndicatorCount3;

  @NonNull
  public final ViewPager netShareViewPager;

  private NetshareStepPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLIndicator netShareIndicatorCount2, @NonNull TCLIndicator netShareIndicatorCount3,
      @NonNull ViewPager netShareViewPager) {
    this.rootView = rootView;
    this.netShareIndicatorCount2 = netShareIndicatorCount2;
    this.netShareIndicatorCount3 = netShareIndicatorCount3;
    this.netShareViewPager = netShareViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetshareStepPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetshareStepPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root, which the cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.netshare_step_picture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetshareStepPictureBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Checked in the order indicator 2, indicator 3, view pager. For a layout lacking only the
    // view pager, the first two pass and the message ends in netShareViewPager.
    missingId: {
      missingId = "netShareIndicatorCount2";
      TCLIndicator netShareIndicatorCount2 =
          (TCLIndicator) rootView.findViewById(R.id.net_share_indicator_count_2);
      if (netShareIndicatorCount2 == null) {
        break missingId;
      }

      missingId = "netShareIndicatorCount3";
      TCLIndicator netShareIndicatorCount3 =
          (TCLIndicator) rootView.findViewById(R.id.net_share_indicator_count_3);
      if (netShareIndicatorCount3 == null) {
        break missingId;
      }

      missingId = "netShareViewPager";
      ViewPager netShareViewPager = (ViewPager) rootView.findViewById(R.id.net_share_view_pager);
      if (netShareViewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new NetshareStepPictureBinding((RelativeLayout) rootView, netShareIndicatorCount2,
          netShareIndicatorCount3, netShareViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
