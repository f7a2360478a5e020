/*
 * Maps a platform name to an IPlatformCompat by checking which IPlatformCompat constants it
 * contains. Empty or unmatched names get CommonPlatformCompat.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;
import android.text.TextUtils;

public class SimplePlatformFactory implements IPlatformFactory {

  private final Context mContext;

  public SimplePlatformFactory(Context context) {
    mContext = context;
  }

  @Override
  public IPlatformCompat create(String platform) {
    if (TextUtils.isEmpty(platform)) {
      return new CommonPlatformCompat();
    }
    // Order matters: this group is tested before T9 because T972, T982 and T963 also contain T9.
    // For example, T972 would otherwise produce T9PlatformCompat.
    if (platform.contains(IPlatformCompat.CLIENT_TYPE_T972)
        || platform.contains(IPlatformCompat.CLIENT_TYPE_T982)
        || platform.contains(IPlatformCompat.CLIENT_TYPE_9615)
        || platform.contains(IPlatformCompat.CLIENT_TYPE_9221)
        || platform.contains(IPlatformCompat.CLIENT_TYPE_T963)
        || platform.contains(IPlatformCompat.CLIENT_TYPE_9653)) {
      return new T972PlatformCompat();
    } else if (platform.contains(IPlatformCompat.CLIENT_TYPE_T9)) {
      return new T9PlatformCompat();
    } else if (platform.contains(IPlatformCompat.CLIENT_TYPE_MS)) {
      return new MSPlatformCompat();
    } else if (platform.contains(IPlatformCompat.CLIENT_TYPE_RT2851)
            || platform.contains(IPlatformCompat.CLIENT_TYPE_RT51)
            || platform.contains(IPlatformCompat.CLIENT_TYPE_RTD)
            || platform.contains(IPlatformCompat.CLIENT_TYPE_2875)) {
        return new RTPlatformCompat();
      }
    return new CommonPlatformCompat();
  }
}
