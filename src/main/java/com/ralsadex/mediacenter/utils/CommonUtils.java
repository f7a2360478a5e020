package com.ralsadex.mediacenter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Helpers the player controllers share. */
public class CommonUtils {

    /** A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTimeShort(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        // A remainder above 900 ms rounds up to the next second, so 59,950 ms shows as "01:00",
        // not "00:59".
        if (time % 1000 > 900) {
            time += 1000;
        }
        String timeText = formatter.format(new Date(time));
        // Below one hour the "HH:" prefix is cut, leaving "mm:ss".
        if (time < 3600000L) {
            timeText = timeText.substring(3);
        }
        return timeText;
    }
}
