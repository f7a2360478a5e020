package com.ralsadex.ui_mediaCenter.module_api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralsadex.ui_mediaCenter.module_api";
  @Deprecated
  public static final String APPLICATION_ID = "com.ralsadex.ui_mediaCenter.module_api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  public static final boolean IS_OVERSEA = true;
  public static final boolean IS_SHARE = false;
  public static final boolean IS_MMEDIA = false;
}
