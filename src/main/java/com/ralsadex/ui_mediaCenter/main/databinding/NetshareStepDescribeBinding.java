/*
 * Binds the netshare_step_describe layout, a LinearLayout root with a step message TextView and a
 * step number TextView. Either inflate overload ends in bind, which looks up both by ID before
 * building the instance.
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

public final class NetshareStepDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtStepMessage;

  @NonNull
  public final TextView txtStepNumber;

  /**
   * Private, so instances come only from bind.
   */
  private NetshareStepDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtStepMessage, @NonNull TextView txtStepNumber) {
    this.rootView = rootView;
    this.txtStepMessage = txtStepMessage;
    this.txtStepNumber = txtStepNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetshareStepDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetshareStepDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view itself, it would return the parent instead of the layout
    // root, and the root is what bind must receive.
    View root = inflater.inflate(R.layout.netshare_step_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetshareStepDescribeBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported if that view is missing.
    String missingId;
    // txtStepMessage is checked before txtStepNumber, so if both are missing the error names
    // txtStepMessage.
    missingId: {
      missingId = "txtStepMessage";
      TextView txtStepMessage = (TextView) rootView.findViewById(R.id.txt_step_message);
      if (txtStepMessage == null) {
        break missingId;
      }

      missingId = "txtStepNumber";
      TextView txtStepNumber = (TextView) rootView.findViewById(R.id.txt_step_number);
      if (txtStepNumber == null) {
        break missingId;
      }

      // Requires a LinearLayout root, since any other root type fails this cast.
      return new NetshareStepDescribeBinding((LinearLayout) rootView, txtStepMessage, txtStepNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
