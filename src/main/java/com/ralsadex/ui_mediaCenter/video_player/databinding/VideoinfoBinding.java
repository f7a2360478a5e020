/*
 * Maps the videoinfo layout, a LinearLayout root, onto sixteen typed fields: a back button, twelve
 * text views and three RelativeLayout containers. The inflate overloads build the tree and pass
 * its root to bind. bind looks up each id in the order written and constructs the binding only
 * when all sixteen are present. Several text fields come in pairs whose resource ids differ only
 * in letter case, so each pair is two distinct views.
 */
package com.ralsadex.ui_mediaCenter.video_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.uicompat.TCLTextView;

/**
 * All sixteen fields are non-null once constructed, since bind throws before the constructor when
 * any lookup fails.
 */
public final class VideoinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TCLButton backBtn;

  @NonNull
  public final TCLTextView infoFormat;

  @NonNull
  public final TCLTextView infoVideocode;

  @NonNull
  public final TCLTextView infoVideocolorspace;

  @NonNull
  public final TCLTextView infoVideoname;

  @NonNull
  public final TCLTextView infoVideorate;

  /**
   * Bound to info_videorate with a lowercase v, while infoVideorate is bound to info_Videorate.
   * The fields ending in 1 follow the same rule for the resolution and transfer-curve pairs.
   */
  @NonNull
  public final TCLTextView infoVideorate1;

  @NonNull
  public final TCLTextView infoVideoresolution;

  @NonNull
  public final TCLTextView infoVideoresolution1;

  @NonNull
  public final TCLTextView infoVideosize;

  @NonNull
  public final TCLTextView infoVideotransfercurve;

  @NonNull
  public final TCLTextView infoVideotransfercurve1;

  @NonNull
  public final TCLTextView infoVideovui;

  @NonNull
  public final RelativeLayout lyofcorlorspace;

  @NonNull
  public final RelativeLayout lyoftransferc;

  @NonNull
  public final RelativeLayout lyofvideovui;

  /**
   * Receives the views already resolved by bind and only stores them.
   */
  private VideoinfoBinding(@NonNull LinearLayout rootView, @NonNull TCLButton backBtn,
      @NonNull TCLTextView infoFormat, @NonNull TCLTextView infoVideocode,
      @NonNull TCLTextView infoVideocolorspace, @NonNull TCLTextView infoVideoname,
      @NonNull TCLTextView infoVideorate, @NonNull TCLTextView infoVideorate1,
      @NonNull TCLTextView infoVideoresolution, @NonNull TCLTextView infoVideoresolution1,
      @NonNull TCLTextView infoVideosize, @NonNull TCLTextView infoVideotransfercurve,
      @NonNull TCLTextView infoVideotransfercurve1, @NonNull TCLTextView infoVideovui,
      @NonNull RelativeLayout lyofcorlorspace, @NonNull RelativeLayout lyoftransferc,
      @NonNull RelativeLayout lyofvideovui) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.infoFormat = infoFormat;
    this.infoVideocode = infoVideocode;
    this.infoVideocolorspace = infoVideocolorspace;
    this.infoVideoname = infoVideoname;
    this.infoVideorate = infoVideorate;
    this.infoVideorate1 = infoVideorate1;
    this.infoVideoresolution = infoVideoresolution;
    this.infoVideoresolution1 = infoVideoresolution1;
    this.infoVideosize = infoVideosize;
    this.infoVideotransfercurve = infoVideotransfercurve;
    this.infoVideotransfercurve1 = infoVideotransfercurve1;
    this.infoVideovui = infoVideovui;
    this.lyofcorlorspace = lyofcorlorspace;
    this.lyoftransferc = lyoftransferc;
    this.lyofvideovui = lyofvideovui;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's LinearLayout root. A non-null
    // parent still supplies layout params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.videoinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Sixteen guarded lookups; a failure at any one skips the rest, so only the first missing id
    // is reported even if later ones are also absent.
    missingId: {
      id = R.id.back_btn;
      missingId = "backBtn";
      TCLButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.info_format;
      missingId = "infoFormat";
      TCLTextView infoFormat = rootView.findViewById(id);
      if (infoFormat == null) {
        break missingId;
      }

      id = R.id.info_videocode;
      missingId = "infoVideocode";
      TCLTextView infoVideocode = rootView.findViewById(id);
      if (infoVideocode == null) {
        break missingId;
      }

      id = R.id.info_videocolorspace;
      missingId = "infoVideocolorspace";
      TCLTextView infoVideocolorspace = rootView.findViewById(id);
      if (infoVideocolorspace == null) {
        break missingId;
      }

      id = R.id.info_videoname;
      missingId = "infoVideoname";
      TCLTextView infoVideoname = rootView.findViewById(id);
      if (infoVideoname == null) {
        break missingId;
      }

      // Capital-V id; the next lookup uses the lowercase id for infoVideorate1, and the reported
      // name tells the two apart if one is missing.
      id = R.id.info_Videorate;
      missingId = "infoVideorate";
      TCLTextView infoVideorate = rootView.findViewById(id);
      if (infoVideorate == null) {
        break missingId;
      }

      id = R.id.info_videorate;
      missingId = "infoVideorate1";
      TCLTextView infoVideorate1 = rootView.findViewById(id);
      if (infoVideorate1 == null) {
        break missingId;
      }

      // Same pairing as the rate fields: info_Videoresolution feeds infoVideoresolution, and
      // info_videoresolution feeds infoVideoresolution1.
      id = R.id.info_Videoresolution;
      missingId = "infoVideoresolution";
      TCLTextView infoVideoresolution = rootView.findViewById(id);
      if (infoVideoresolution == null) {
        break missingId;
      }

      id = R.id.info_videoresolution;
      missingId = "infoVideoresolution1";
      TCLTextView infoVideoresolution1 = rootView.findViewById(id);
      if (infoVideoresolution1 == null) {
        break missingId;
      }

      id = R.id.info_videosize;
      missingId = "infoVideosize";
      TCLTextView infoVideosize = rootView.findViewById(id);
      if (infoVideosize == null) {
        break missingId;
      }

      // Third pair of ids differing only in case: capital V for infoVideotransfercurve, lowercase
      // for infoVideotransfercurve1.
      id = R.id.info_Videotransfercurve;
      missingId = "infoVideotransfercurve";
      TCLTextView infoVideotransfercurve = rootView.findViewById(id);
      if (infoVideotransfercurve == null) {
        break missingId;
      }

      id = R.id.info_videotransfercurve;
      missingId = "infoVideotransfercurve1";
      TCLTextView infoVideotransfercurve1 = rootView.findViewById(id);
      if (infoVideotransfercurve1 == null) {
        break missingId;
      }

      id = R.id.info_videovui;
      missingId = "infoVideovui";
      TCLTextView infoVideovui = rootView.findViewById(id);
      if (infoVideovui == null) {
        break missingId;
      }

      // The three RelativeLayout lookups come last, so a missing container is reported only after
      // all thirteen views before it were found.
      id = R.id.lyofcorlorspace;
      missingId = "lyofcorlorspace";
      RelativeLayout lyofcorlorspace = rootView.findViewById(id);
      if (lyofcorlorspace == null) {
        break missingId;
      }

      id = R.id.lyoftransferc;
      missingId = "lyoftransferc";
      RelativeLayout lyoftransferc = rootView.findViewById(id);
      if (lyoftransferc == null) {
        break missingId;
      }

      id = R.id.lyofvideovui;
      missingId = "lyofvideovui";
      RelativeLayout lyofvideovui = rootView.findViewById(id);
      if (lyofvideovui == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException here,
      // after every child lookup has passed.
      return new VideoinfoBinding((LinearLayout) rootView, backBtn, infoFormat, infoVideocode,
          infoVideocolorspace, infoVideoname, infoVideorate, infoVideorate1, infoVideoresolution,
          infoVideoresolution1, infoVideosize, infoVideotransfercurve, infoVideotransfercurve1,
          infoVideovui, lyofcorlorspace, lyoftransferc, lyofvideovui);
    }
    // Example: if only info_videosize is absent, nine lookups succeed, the tenth breaks, and the
    // message ends with "infoVideosize".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
