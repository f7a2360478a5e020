/*
 * Supplies the subtitle encoding choices for the video player menu and remembers which one was
 * picked. isNeedSubtitleEncode decides from the device language whether the choice applies.
 * encodeStrings maps an index to a label, and setSavedEncoding and getSavedEncoding keep that
 * index in the private preferences file VideoSettingFile under the key SubtitleEncode.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.ralsadex.ui_mediaCenter.video_player.R;

public class SubtitleEncodeHelper {
    private final static String MY_SPREFS_FILE = "VideoSettingFile";
    private final static String VIDEO_SUB_ENCODE = "SubtitleEncode";
    private static final String TAG = "VideoPlayer-" + SubtitleEncodeHelper.class.getSimpleName();
    /**
     * The array position is the stored value: 0 is R.string.default_track, 1 is R.string.code1256
     * and 2 is R.string.code1255, so reordering the entries changes what saved numbers mean.
     */
    private int[] encodeStrings = {
            R.string.default_track,
            R.string.code1256,
            R.string.code1255,
    };

    /**
     * Returns true only when length is positive, context is non-null and the language is iw, ar or
     * fa; with length 0 it returns false without reading the locale.
     */
    public boolean isNeedSubtitleEncode(int length, Context context) {
        if (length > 0 && context != null) {
            // From API 24 it reads the first entry of the locale list; before that, the single
            // locale field.
            String language = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale).getLanguage();
            Log.d(TAG, "language =" + language);
            if (language.equals("iw") || language.equals("ar") || language.equals("fa")) {
                Log.d(TAG, "isNeedSubtitleEncode return true ");
                return true;
            }
        }
        return false;
    }

    public int getSavedEncoding(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(MY_SPREFS_FILE, Context.MODE_PRIVATE);
            // Returns 1 when nothing has been stored yet, while a null context returns 0.
            return sharedPreferences.getInt(VIDEO_SUB_ENCODE, 1);
        }
        return 0;
    }

    /**
     * get encoding string from id
     */
    public String getEncodingString(Context context, int id) {
        // An id at or above the table size, for example 3 with three entries, gives the empty
        // string.
        if (encodeStrings != null && context != null && id < encodeStrings.length) {
            return context.getString(encodeStrings[id]);
        }
        return "";
    }

    public int getEncodingStringsLength() {
        if (encodeStrings != null) {
            return encodeStrings.length;
        }
        return 0;
    }

    public void setSavedEncoding(Context context, int num) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(MY_SPREFS_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(VIDEO_SUB_ENCODE, num);
            Log.d(TAG, "setSavedEncoding: position = " + num);
            // apply() writes in the background, and num is stored without checking it against the
            // table size.
            editor.apply();
        }
    }
}
