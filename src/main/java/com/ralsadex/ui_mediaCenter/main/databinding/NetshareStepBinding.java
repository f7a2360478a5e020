/*
 * Binds the netshare_step layout: a LinearLayout root holding seven step TextViews, exposed as
 * netShareTxtStep1 through netShareTxtStep7. Inflating through either overload and calling bind on
 * an existing root give the same kind of object. bind looks up the seven IDs in order and builds
 * the instance only when all are found, so each public field is non-null once the object exists.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;

public final class NetshareStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netShareTxtStep1;

  @NonNull
  public final TextView netShareTxtStep2;

  @NonNull
  public final TextView netShareTxtStep3;

  @NonNull
  public final TextView netShareTxtStep4;

  @NonNull
  public final TextView netShareTxtStep5;

  @NonNull
  public final TextView netShareTxtStep6;

  @NonNull
  public final TextView netShareTxtStep7;

  /**
   * Reached only from bind, after all seven TextViews were found.
   */
  private NetshareStepBinding(@NonNull LinearLayout rootView, @NonNull TextView netShareTxtStep1,
      @NonNull TextView netShareTxtStep2, @NonNull TextView netShareTxtStep3,
      @NonNull TextView netShareTxtStep4, @NonNull TextView netShareTxtStep5,
      @NonNull TextView netShareTxtStep6, @NonNull TextView netShareTxtStep7) {
    this.rootView = rootView;
    this.netShareTxtStep1 = netShareTxtStep1;
    this.netShareTxtStep2 = netShareTxtStep2;
    this.netShareTxtStep3 = netShareTxtStep3;
    this.netShareTxtStep4 = netShareTxtStep4;
    this.netShareTxtStep5 = netShareTxtStep5;
    this.netShareTxtStep6 = netShareTxtStep6;
    this.netShareTxtStep7 = netShareTxtStep7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetshareStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetshareStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root itself. With a
    // parent, the inflater still uses it for layout parameters.
    View root = inflater.inflate(R.layout.netshare_step, parent, false);
    // Passing true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetshareStepBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Lookups run from step 1 to step 7 and stop at the first missing one. If step 3 and step 5
    // are both absent, the error names only netShareTxtStep3.
    missingId: {
      missingId = "netShareTxtStep1";
      TextView netShareTxtStep1 = (TextView) rootView.findViewById(R.id.net_share_txt_step_1);
      if (netShareTxtStep1 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep2";
      TextView netShareTxtStep2 = (TextView) rootView.findViewById(R.id.net_share_txt_step_2);
      if (netShareTxtStep2 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep3";
      TextView netShareTxtStep3 = (TextView) rootView.findViewById(R.id.net_share_txt_step_3);
      if (netShareTxtStep3 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep4";
      TextView netShareTxtStep4 = (TextView) rootView.findViewById(R.id.net_share_txt_step_4);
      if (netShareTxtStep4 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep5";
      TextView netShareTxtStep5 = (TextView) rootView.findViewById(R.id.net_share_txt_step_5);
      if (netShareTxtStep5 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep6";
      TextView netShareTxtStep6 = (TextView) rootView.findViewById(R.id.net_share_txt_step_6);
      if (netShareTxtStep6 == null) {
        break missingId;
      }

      missingId = "netShareTxtStep7";
      TextView netShareTxtStep7 = (TextView) rootView.findViewById(R.id.net_share_txt_step_7);
      if (netShareTxtStep7 == null) {
        break missingId;
      }

      // Every field comes from a checked lookup. The root must be a LinearLayout or this cast
      // throws.
      return new NetshareStepBinding((LinearLayout) rootView, netShareTxtStep1, netShareTxtStep2,
          netShareTxtStep3, netShareTxtStep4, netShareTxtStep5, netShareTxtStep6, netShareTxtStep7);
    }
    // Reached only through a break, with missingId holding the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
