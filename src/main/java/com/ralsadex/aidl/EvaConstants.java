/*
 * Declares eleven String constants, each holding its own name without the _TYPE suffix; for
 * example, THUMB_UP_TYPE holds "THUMB_UP".
 */
package com.ralsadex.aidl;

public interface EvaConstants {
    String ZERO_TYPE = "ZERO";
    String ONE_TYPE = "ONE";
    String TWO_TYPE = "TWO";
    String FIVE_TYPE = "FIVE";
    String SIX_TYPE = "SIX";
    String OK_TYPE = "OK";
    String THUMB_UP_TYPE = "THUMB_UP";
    String THUMB_LEFT_TYPE = "THUMB_LEFT";
    String THUMB_RIGHT_TYPE = "THUMB_RIGHT";
    String QUIET_TYPE = "QUIET";
    String SHOOT_TYPE = "SHOOT";
}
