/*
 * Holds the gesture names the dialog matches with contains, the integer codes for gesture start,
 * cancel, end, continue and progress messages, and a preference-backed check. whetherOneMonth
 * compares the current time with a timestamp stored in the "time_file" preferences. When more than
 * AMONTH has passed, it stores the current time and returns true, so later calls return false
 * until another 30 days go by. getCurTime formats millisecond timestamps for the log lines.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;

public class GestureUtil {

    public static final String TAG = "GestureUtil";

    public static final String OK = "OK";
    public static final String FIVE = "FIVE";
    public static final String QUITE = "QUIET";
    public static final String THUMB_UP = "THUMB_UP";
    public static final String THUME_RIGHT = "THUMB_RIGHT";
    public static final String THUME_LEFT = "THUMB_LEFT";

    public static final String SHOOT_TYPE = "SHOOT";

    //gesture start msg
    public static final int START_OK = 11;
    /**
     * All message codes are distinct: start 10 to 14, end 15 to 19, cancel 20 to 24, continue 25
     * and 26, progress 27 and 28, so any two can be told apart when switched on together.
     */
    public static final int START_FIVE = 10;
    public static final int START_QUITE = 12;
    public static final int START_RIGHT_SEEK = 13;
    public static final int START_LEFT_SEEK = 14;

    //cancel
    public static final int CANCEL_FIVE = 20;
    public static final int CANCEL_OK = 21;
    public static final int CANCEL_QUITE = 22;
    public static final int CANCEL_RIGHT_SEEK = 23;
    public static final int CANCEL_LEFT_SEEK = 24;

    //gesture end msg
    public static final int END_FIVE = 15;
    public static final int END_OK = 16;
    public static final int END_QUITE = 17;
    public static final int END_RIGHT_SEEK = 18;
    public static final int END_LEFT_SEEK = 19;

    public static final int CONTINUE_LEFT_SEEK = 25;
    public static final int CONTINUE_RIGHT_SEEK= 26;

    public static final int DISPLAY_PROGRESS = 27;
    public static final int DISMISS_PROGRESS = 28;

    /**
     * 30 × 24 × 60 × 60 × 1000 = 2592000000 milliseconds, which is 30 days.
     */
    public static final long AMONTH = 2592000000L;

    public static final String TIMEFILE = "time_file";
    public static final String PRETIME = "pre_time";

    public static final String KEY_VIDEO = "com.ralsadex.settings.Gesture_Video";

    public static final String TCL_APP_EVA_SUPPORT_FLOAT_GESTURE = "tcl_app_eva_support_float_gesture";
    /**
     * apply() commits the edit in memory at once and writes to disk in the background; a null
     * context skips the save silently.
     */
    private static void savePreferencetime(long time,Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(TIMEFILE, Context.MODE_PRIVATE);
            Log.d(TAG, "savePreferencetime time = " + time);
            sp.edit().putLong(PRETIME, time).apply();
        }
    }

    /**
     * DateFormat.format accepts the Long as a millisecond count; the pattern gives 17 digits from
     * year to milliseconds in the default time zone, and a new formatter is built on each call.
     */
    public static String getCurTime(long currenttime){
        SimpleDateFormat format =  new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String dateString = format.format(currenttime);
        Log.d(TAG, "getCurTimer dateString = " + dateString);
        return dateString;
    }

    /**
     * Context must be non-null, since getPreferencetime dereferences it. On first use the stored
     * value defaults to 0, so the difference is the whole epoch time, far above AMONTH, and the
     * call returns true. The test is strict, so exactly 30 days returns false.
     */
    public static boolean whetherOneMonth(Context context){
        long currenttime = System.currentTimeMillis();
        long beforetime = getPreferencetime(context);

        Log.d(TAG, "currenttime = " + getCurTime(currenttime) + "  beforetime = " + getCurTime(beforetime));

        if((currenttime - beforetime) > AMONTH){
            Log.d(TAG, "AMONTH");
            savePreferencetime(currenttime, context);
            return true;
        }
        Log.d(TAG, "whetherOneMonth false ");
        return false;
    }

    /**
     * Returns 0 when no time was ever saved, which makes the first whetherOneMonth call return
     * true.
     */
    private static long getPreferencetime(Context context){
        SharedPreferences sp = context.getSharedPreferences(TIMEFILE, Context.MODE_PRIVATE);
        return sp.getLong(PRETIME, 0);
    }
}
