/*
 * Holds typed references to the button and image of the fragment_tchannel layout under a
 * FrameLayout root. bind checks the two IDs in order, button first, and builds the holder only if
 * both exist. The inflate overloads only put layout inflation in front of that check.
 */
package com.ralsadex.ui_mediaCenter.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.uicompat.TCLButton;

public final class FragmentTchannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the resource ID tchannel_btn. The field name differs from the ID, and error
   * messages use the field name.
   */
  @NonNull
  public final TCLButton tchannelBtn;

  @NonNull
  public final ImageView tchannelImg;

  private FragmentTchannelBinding(@NonNull FrameLayout rootView, @NonNull TCLButton tchannelBtn,
      @NonNull ImageView tchannelImg) {
    this.rootView = rootView;
    this.tchannelBtn = tchannelBtn;
    this.tchannelImg = tchannelImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTchannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException after inflation has already run.
    View root = inflater.inflate(R.layout.fragment_tchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTchannelBinding bind(@NonNull View rootView) {
    String name;
    missingId: {
      // name is set before each lookup, so when both views are missing the message reports
      // tchannelBtn, the first one checked.
      name = "tchannelBtn";
      TCLButton tchannelBtn = rootView.findViewById(R.id.tchannel_btn);
      if (tchannelBtn == null) {
        break missingId;
      }

      name = "tchannelImg";
      ImageView tchannelImg = rootView.findViewById(R.id.tchannel_img);
      if (tchannelImg == null) {
        break missingId;
      }

      return new FragmentTchannelBinding((FrameLayout) rootView, tchannelBtn, tchannelImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
