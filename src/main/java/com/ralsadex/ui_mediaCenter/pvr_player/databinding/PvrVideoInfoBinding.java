/*
 * Binds the PVR video info layout, whose root is a LinearLayout holding the date, duration and
 * name labels. Callers either inflate a fresh copy, optionally adding it to a parent, or wrap an
 * existing view with bind. Both paths end in bind, which finds each label by id and, if one is
 * absent, throws an exception naming that field.
 */
package com.ralsadex.ui_mediaCenter.pvr_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.pvr_player.R;

public final class PvrVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoDate;

  @NonNull
  public final TextView infoDuration;

  @NonNull
  public final TextView infoVideoname;

  private PvrVideoInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDate,
      @NonNull TextView infoDuration, @NonNull TextView infoVideoname) {
    this.rootView = rootView;
    this.infoDate = infoDate;
    this.infoDuration = infoDuration;
    this.infoVideoname = infoVideoname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvrVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvrVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, while false delays attaching; when
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.pvr_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvrVideoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    String missingName;
    missingId: {
      id = R.id.info_date;
      TextView infoDate = rootView.findViewById(id);
      if (infoDate == null) {
        missingName = "infoDate";
        break missingId;
      }

      id = R.id.info_duration;
      TextView infoDuration = rootView.findViewById(id);
      if (infoDuration == null) {
        missingName = "infoDuration";
        break missingId;
      }

      id = R.id.info_videoname;
      TextView infoVideoname = rootView.findViewById(id);
      if (infoVideoname == null) {
        missingName = "infoVideoname";
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout, so any other root type throws
      // ClassCastException even after all three labels were found.
      return new PvrVideoInfoBinding((LinearLayout) rootView, infoDate, infoDuration,
          infoVideoname);
    }
    // For example, a root that lacks info_duration fails with a message ending in infoDuration,
    // and info_videoname is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
