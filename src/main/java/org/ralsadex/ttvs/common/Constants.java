/*
 * Shared constants for TTVS: the intent extra key for its version, version numbers, its package
 * name and integer status codes.
 */
package org.ralsadex.ttvs.common;

public class Constants {
	public static final String EXTRA_TTVS_VERSION = "ttvs_version";
	public static final int MAX_REFERENCE_VERSION = 19420000; //the max version of ttvs.
	
	public static final int TTVS_VERSION_01 = 1;
	public static final int TTVS_VERSION_02 = 2;
	public static final int TTVS_VERSION_03 = 3;
	public static final int TTVS_VERSION_04 = 4;
	public static final int TTVS_VERSION_05 = 5;
	public static final int TTVS_VERSION_06 = 6;
	public static final int TTVS_VERSION_07 = 7;
	public static final int TTVS_VERSION_08 = 8;
	public static final int TTVS_VERSION_09 = 9;
	public static final int TTVS_VERSION_10 = 10;
	/**
	 * NEWEST is bound to TTVS_VERSION_01, so it equals 1 even though constants up to 10 are
	 * defined.
	 */
	public static final int TTVS_VERSION_NEWEST = TTVS_VERSION_01;
	
	public static final String TTVS_PACKAGE_NAME = "com.ralsadex.ttvs";
	//验证结果
	public final static int STATUS_SUCCESS = 0;
	/**
	 * Failure codes count down from STATUS_SUCCESS, so with success at 0 they run from -1 to -5
	 * and each is negative.
	 */
	public final static int STATUS_NOT_READY = STATUS_SUCCESS - 1;
	public final static int STATUS_PARAMS_NOT_AVAILABLE = STATUS_SUCCESS - 2;
	public final static int STATUS_NOT_ALLOW = STATUS_SUCCESS - 3;
	public final static int STATUS_DISABLE = STATUS_SUCCESS - 4;
	public final static int STATUS_NOT_SUPPORT = STATUS_SUCCESS - 5;
}
