/*
 * Formats a millisecond duration as HH:mm:ss with a shared formatter and drops a zero hour field.
 * onConfigChanged rebuilds that formatter with the configuration locale.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * 格式化时间
     *
     * @param time 时间
     * @return 格式化后的时间
     */
    public static String formatTime(long time) {
        String timeStr;

        // UTC is set on every call because the rebuilt formatter uses the default zone, which
        // would add the local offset.
        sSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        // A remainder above 900 ms rounds up one second: 59950 becomes 60950, which formats as
        // 00:01:00 and then becomes 01:00.
        if (time % 1000 > 900) {
            time += 1000;
        }
        Date dateTime = new Date(time);
        timeStr = sSimpleDateFormat.format(dateTime);

        if (timeStr.startsWith("00:")) {
            timeStr = timeStr.substring(3);//从左边开始位移3个字符
        }

        return timeStr;
    }

    public static void onConfigChanged() {
        sSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", AppCustomer.getInstance().getContext().getResources().getConfiguration().locale);
    }
}
