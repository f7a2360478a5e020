/*
 * Gives typed access to the views of the activity_nas_add layout. The inflate methods build the
 * view tree and pass it to bind, which looks up each required child once and stores them all in a
 * new instance. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming it. getRoot returns the outer RelativeLayout that the caller places
 * on screen.
 */
package com.ralsadex.ui_mediaCenter.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLEditTextWithErrTips;
import com.ralsadex.uicompat.TCLTextView;

public final class ActivityNasAddBinding implements ViewBinding {
  /**
   * Outer layout handed back by getRoot. bind casts the incoming view to RelativeLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TCLTextView addTitle;

  @NonNull
  public final TCLButton cancel;

  @NonNull
  public final TCLButton connect;

  @NonNull
  public final TCLEditTextWithErrTips ipAddr;

  @NonNull
  public final TCLEditTextWithErrTips parm1;

  @NonNull
  public final TCLEditTextWithErrTips parm2;

  @NonNull
  public final RelativeLayout parmaaa;

  private ActivityNasAddBinding(@NonNull RelativeLayout rootView, @NonNull TCLTextView addTitle,
      @NonNull TCLButton cancel, @NonNull TCLButton connect,
      @NonNull TCLEditTextWithErrTips ipAddr, @NonNull TCLEditTextWithErrTips parm1,
      @NonNull TCLEditTextWithErrTips parm2, @NonNull RelativeLayout parmaaa) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.cancel = cancel;
    this.connect = connect;
    this.ipAddr = ipAddr;
    this.parm1 = parm1;
    this.parm2 = parm2;
    this.parmaaa = parmaaa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached, so the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the explicit addView below, so the view is never added twice. If attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_nas_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasAddBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found, used in the exception message
    String missingName;
    // Any failed lookup breaks out to the throw after this block. Reaching the return inside means
    // all seven views were found.
    missingId: {
      // missingName is set before each lookup, so at a break it still names the view that failed.
      // For example, if connect is absent, the message ends with "connect".
      missingName = "addTitle";
      TCLTextView addTitle = (TCLTextView) rootView.findViewById(R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      missingName = "cancel";
      TCLButton cancel = (TCLButton) rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingName = "connect";
      TCLButton connect = (TCLButton) rootView.findViewById(R.id.connect);
      if (connect == null) {
        break missingId;
      }

      missingName = "ipAddr";
      TCLEditTextWithErrTips ipAddr = (TCLEditTextWithErrTips) rootView.findViewById(R.id.ip_addr);
      if (ipAddr == null) {
        break missingId;
      }

      missingName = "parm1";
      TCLEditTextWithErrTips parm1 = (TCLEditTextWithErrTips) rootView.findViewById(R.id.parm1);
      if (parm1 == null) {
        break missingId;
      }

      missingName = "parm2";
      TCLEditTextWithErrTips parm2 = (TCLEditTextWithErrTips) rootView.findViewById(R.id.parm2);
      if (parm2 == null) {
        break missingId;
      }

      missingName = "parmaaa";
      RelativeLayout parmaaa = (RelativeLayout) rootView.findViewById(R.id.parmaaa);
      if (parmaaa == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ActivityNasAddBinding((RelativeLayout) rootView, addTitle, cancel, connect,
          ipAddr, parm1, parm2, parmaaa);
    }
    // Reached only through a break, so missingName always holds the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
