/*
 * Maps an integer loading type to the path of a JSON animation file under animation/loading.
 * Negative constants pick the black files and positive ones the white files, and the absolute
 * value 1, 2 or 3 chooses the 40, 64 or 96 file. getLoadingType normalises a raw int into one of
 * those six values, and getResourcePath turns a type into its path.
 */
package com.ralsadex.uicompat.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TCLLoadingUtils {

    public final static int LOADING_BLACK_40 = -1;
    public final static int LOADING_BLACK_64 = -2;
    public final static int LOADING_BLACK_96 = -3;
    public final static int LOADING_WHITE_40 = 1;
    public final static int LOADING_WHITE_64 = 2;
    public final static int LOADING_WHITE_96 = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOADING_BLACK_40, LOADING_BLACK_64, LOADING_BLACK_96,
            LOADING_WHITE_40, LOADING_WHITE_64, LOADING_WHITE_96})
    public @interface LoadingType{ }

    public final static String RES_DIR = "animation/loading";
    private final static String RES_LOADING_BLACK_40 = RES_DIR + "/loading_black_40.json";
    private final static String RES_LOADING_BLACK_64 = RES_DIR + "/loading_black_64.json";
    private final static String RES_LOADING_BLACK_96 = RES_DIR + "/loading_black_96.json";
    private final static String RES_LOADING_WHITE_40 = RES_DIR + "/loading_white_40.json";
    private final static String RES_LOADING_WHITE_64 = RES_DIR + "/loading_white_64.json";
    private final static String RES_LOADING_WHITE_96 = RES_DIR + "/loading_white_96.json";

    /**
     * Any value other than the first five constants, such as 0 or 7, falls through to
     * LOADING_WHITE_96, so the result is always one of the six types.
     */
    public static int getLoadingType(final int value) {
        if (value == LOADING_BLACK_40)
            return LOADING_BLACK_40;
        else if (value == LOADING_BLACK_64)
            return LOADING_BLACK_64;
        else if (value == LOADING_BLACK_96)
            return LOADING_BLACK_96;
        else if (value == LOADING_WHITE_40)
            return LOADING_WHITE_40;
        else if (value == LOADING_WHITE_64)
            return LOADING_WHITE_64;
        else
            return LOADING_WHITE_96;
    }

    /**
     * Unknown types also resolve to the white 96 file; for example LOADING_BLACK_64 (-2) gives
     * "animation/loading/loading_black_64.json".
     */
    public static String getResourcePath(@LoadingType int type) {
        if (type == LOADING_BLACK_40) {
            return RES_LOADING_BLACK_40;
        } else if(type == LOADING_BLACK_64) {
            return RES_LOADING_BLACK_64;
        } else if(type == LOADING_BLACK_96) {
            return RES_LOADING_BLACK_96;
        } else if(type == LOADING_WHITE_40) {
            return RES_LOADING_WHITE_40;
        } else if(type == LOADING_WHITE_64) {
            return RES_LOADING_WHITE_64;
        } else {
            return RES_LOADING_WHITE_96;
        }
    }
}
