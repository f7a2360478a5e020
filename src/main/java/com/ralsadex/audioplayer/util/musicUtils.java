package com.ralsadex.audioplayer.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * MediaStore helpers of the audio parser.
 */
public class musicUtils {
    private static final String TAG = "AudioPlayer-musicUtils";

    /** Escapes the LIKE wildcards of s for a "LIKE ? ESCAPE '\'" clause. */
    public static String convertToQueryString(String s) {
        // Backslashes go first; otherwise the backslashes added before % and _ would be doubled.
        // "50%_off" becomes "50\%\_off".
        return s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    /** A content query that returns null instead of throwing. */
    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        try {
            return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Log.w(TAG, "query " + uri + ": " + e);
            return null;
        }
    }
}
