package com.ralsadex.ui_mediaCenter.main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.ui_mediaCenter.main";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.ralsadex.ui_mediaCenter.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from flavor: overseas
  public static final boolean IS_MMEDIA = false;
  public static final boolean IS_OVERSEA = true;
  public static final boolean IS_SHARE = false;
}
