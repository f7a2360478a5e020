/*
 * Holds typed references to the views of the netshare_introduce_activity_layout layout: a
 * RelativeLayout root, a button, the step, step-detail and step-picture views, two title TextViews
 * and a nested RelativeLayout. Callers can use either inflate overload, and both end in bind, or
 * they can pass an already inflated root straight to bind. bind resolves every child by resource
 * ID once. The constructor is reached only from bind, so each public field is final and non-null
 * for the life of the object.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.dlna.NetShareStepDescribe;
import com.ralsadex.ui_mediaCenter.main.dlna.NetShareStepPicture;
import com.ralsadex.ui_mediaCenter.main.dlna.NetShareStepView;
import com.ralsadex.uicompat.TCLButton;

public final class NetshareIntroduceActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLButton netShareBtnNext;

  @NonNull
  public final NetShareStepView netShareLayoutStep;

  @NonNull
  public final NetShareStepDescribe netShareLayoutStepDetail;

  @NonNull
  public final NetShareStepPicture netShareLayoutStepPicture;

  @NonNull
  public final TextView netShareTxtStepTitle;

  @NonNull
  public final TextView netShareTxtTitle;

  @NonNull
  public final RelativeLayout netshareIntroduceId;

  /**
   * Private, so bind is the only way to build an instance, and it passes only values it has
   * already checked for null.
   */
  private NetshareIntroduceActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TCLButton netShareBtnNext, @NonNull NetShareStepView netShareLayoutStep,
      @NonNull NetShareStepDescribe netShareLayoutStepDetail,
      @NonNull NetShareStepPicture netShareLayoutStepPicture,
      @NonNull TextView netShareTxtStepTitle, @NonNull TextView netShareTxtTitle,
      @NonNull RelativeLayout netshareIntroduceId) {
    this.rootView = rootView;
    this.netShareBtnNext = netShareBtnNext;
    this.netShareLayoutStep = netShareLayoutStep;
    this.netShareLayoutStepDetail = netShareLayoutStepDetail;
    this.netShareLayoutStepPicture = netShareLayoutStepPicture;
    this.netShareTxtStepTitle = netShareTxtStepTitle;
    this.netShareTxtTitle = netShareTxtTitle;
    this.netshareIntroduceId = netshareIntroduceId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static NetshareIntroduceActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetshareIntroduceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. The parent,
    // if given, only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.netshare_introduce_activity_layout, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetshareIntroduceActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // Any lookup that returns null breaks out of this labelled block, skipping the constructor and
    // landing on the throw with missingId naming that view.
    missingId: {
      missingId = "netShareBtnNext";
      TCLButton netShareBtnNext = (TCLButton) rootView.findViewById(R.id.net_share_btn_next);
      if (netShareBtnNext == null) {
        break missingId;
      }

      missingId = "netShareLayoutStep";
      NetShareStepView netShareLayoutStep =
          (NetShareStepView) rootView.findViewById(R.id.net_share_layout_step);
      if (netShareLayoutStep == null) {
        break missingId;
      }

      missingId = "netShareLayoutStepDetail";
      NetShareStepDescribe netShareLayoutStepDetail =
          (NetShareStepDescribe) rootView.findViewById(R.id.net_share_layout_step_detail);
      if (netShareLayoutStepDetail == null) {
        break missingId;
      }

      missingId = "netShareLayoutStepPicture";
      NetShareStepPicture netShareLayoutStepPicture =
          (NetShareStepPicture) rootView.findViewById(R.id.net_share_layout_step_picture);
      if (netShareLayoutStepPicture == null) {
        break missingId;
      }

      missingId = "netShareTxtStepTitle";
      TextView netShareTxtStepTitle = (TextView) rootView.findViewById(R.id.net_share_txt_step_title);
      if (netShareTxtStepTitle == null) {
        break missingId;
      }

      missingId = "netShareTxtTitle";
      TextView netShareTxtTitle = (TextView) rootView.findViewById(R.id.net_share_txt_title);
      if (netShareTxtTitle == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this lookup succeeds whether the ID
      // sits on the root or on a descendant.
      missingId = "netshareIntroduceId";
      RelativeLayout netshareIntroduceId =
          (RelativeLayout) rootView.findViewById(R.id.netshare_introduce_id);
      if (netshareIntroduceId == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new NetshareIntroduceActivityLayoutBinding((RelativeLayout) rootView, netShareBtnNext,
          netShareLayoutStep, netShareLayoutStepDetail, netShareLayoutStepPicture,
          netShareTxtStepTitle, netShareTxtTitle, netshareIntroduceId);
    }
    // Example: if net_share_layout_step is absent, the button lookup passes, missingId becomes
    // "netShareLayoutStep", and the message reads "Missing required view with ID:
    // netShareLayoutStep".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
