package com.ralsadex.ui_mediaCenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralsadex.ui_mediaCenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
  public static final int VERSION_CODE = 600000104;
  public static final String VERSION_NAME = "6.01.04";
  public static final boolean IS_SHARE = false;
  public static final boolean IS_MMEDIA = false;
  public static final boolean IS_OVERSEA = true;
}
