package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.lang.reflect.Field;

/**
 * Checks whether the data partition keeps enough free space above the storage threshold
 */
public class MemThreshold {

    private static final String TAG = "MemThreshold";

    /* Utility class, let constructor private  */
    private MemThreshold() {
    }

    private static final long USER_STORAGE_THRESHOLD_MAX_BYTES = 500L * 1024 * 1024;
    private static final double USER_STORAGE_THRESHOLD_PERCENTAGE = 0.1;

    private static String SYS_STORAGE_THRESHOLD_MAX_BYTES_NAME = "sys_storage_threshold_max_bytes";

    private static String SYS_STORAGE_THRESHOLD_PERCENTAGE_NAME = "sys_storage_threshold_percentage";

    /**
     * Returns true only when the usable space left after writing fileLength bytes is strictly
     * greater than min(settings value, settings percent of total data space). A negative length is
     * rejected rather than treated as freeing space.
     */
    public static boolean isDataspaceEnough(Context context, long fileLength) {
        if (fileLength < 0) {
            LogUtils.d(TAG, "fileLength=" + fileLength + "<0 ,check if overflow exists or not,return false");
            return false;
        }

        long availableDataSize = getAvailableDataSize();
        // Can go negative when the file is larger than the usable space; the strict comparison
        // below then fails for any non-negative threshold.
        long curAvailableSize = availableDataSize - fileLength;
        Object[] settingsMemThreshold = getSettingsMemThreshold(context);
        // The casts rely on getSettingsMemThreshold always putting a Long at [0] and a Double at
        // [1].
        long memThreshold = getMemThreshold((Long) settingsMemThreshold[0],
                (Double) settingsMemThreshold[1]);
        LogUtils.d(TAG, "=>MemThresholdBak:" + memThreshold);
        LogUtils.d(TAG, "Available data size:" + availableDataSize + ",filelength:" + fileLength);
        LogUtils.d(TAG, " => curAvailableSize:" + curAvailableSize);

        if (curAvailableSize > memThreshold) {
            LogUtils.d(TAG, "curAvailableSize > memThreshold, data space is Enough!!!");
            return true;
        } else {
            LogUtils.d(TAG, "curAvailableSize <= memThreshold, data space is not big Enough!!!");
            return false;
        }
    }

    /**
     * check whether enough data space is left after storing the file: the space left must exceed
     * min(value, percent of the total data space), where value and percent are raised to at least
     * the system settings
     *
     * @param fileLength filelength
     * @param context context
     * @param settingThresholdValue threshold value in bytes defined by the user
     * @param settingThresholdPercent threshold percentage of the total data space defined by the user
     * @return  true: enough
     *          false: not enough
     */
    public static boolean isDataspaceEnough(Context context,
                                            long fileLength,
                                            long settingThresholdValue,
                                            double settingThresholdPercent) {
        if (fileLength < 0) {
            LogUtils.d(TAG, "fileLength=" + fileLength + "<0 ,check if overflow exists or not,return false");
            return false;
        }

        long availableDataSize = getAvailableDataSize();
        Object[] settingsMemThreshold = getSettingsMemThreshold(context);
        long memThresholdValue = (Long) settingsMemThreshold[0];
        double memThresholdPercent = (Double) settingsMemThreshold[1];

        long curAvailableSize = availableDataSize - fileLength;
        // The caller's value is only ever raised, never lowered: a value below the settings floor
        // is ignored and the floor kept.
        if (settingThresholdValue < memThresholdValue) {
            LogUtils.w(TAG, "WARNING! userDefinedValue=" + settingThresholdValue
                    + " can not under " + memThresholdValue + ",set to " + memThresholdValue);
        } else {
            memThresholdValue = settingThresholdValue;
        }
        // Same floor rule for the percentage; for example a caller's 0.05 against a settings 0.1
        // becomes 0.1.
        if (settingThresholdPercent < memThresholdPercent) {
            LogUtils.w(TAG, "WARNING! userDefinedPercent=" + settingThresholdPercent +
                    " can not under " + memThresholdPercent + ",set to " + memThresholdPercent);
            settingThresholdPercent = memThresholdPercent;
        }
        // Both inputs are now at least the settings values, yet the result is still the smaller of
        // the two, so a large caller value can be capped by the percentage of total space.
        long memThresholdBak = getMemThreshold(memThresholdValue, settingThresholdPercent);
        LogUtils.d(TAG, "=>MemThresholdBak:" + memThresholdBak);
        LogUtils.d(TAG, "Available data size:" + availableDataSize + ",filelength:" + fileLength);
        LogUtils.d(TAG, "=>curAvailableSize:" + curAvailableSize);

        if (curAvailableSize > memThresholdBak) {
            LogUtils.d(TAG, "curAvailableSize > memThreshold, data space is Enough!!!");
            return true;
        } else {
            LogUtils.d(TAG, "curAvailableSize <= memThreshold, data space is not big Enough!!!");
            return false;
        }
    }

    /**
     * Get the storage threshold value and percentage from Settings, falling back to the defaults
     *
     * @param context context
     * @return array[0] long, threshold value in bytes
     *         array[1] double, threshold percentage of the total data space
     */
    private static Object[] getSettingsMemThreshold(Context context) {
        // Defaults of 500 MiB and 10% are returned unchanged when context is null or every lookup
        // fails.
        Object[] memThreshold = {USER_STORAGE_THRESHOLD_MAX_BYTES,
                USER_STORAGE_THRESHOLD_PERCENTAGE};
        // override the default storage threshold with the values read from SettingsProvider.
        if (context == null) {
            return memThreshold;
        }

        try {
            Class<?> clazz = null;
            Settings t = new Settings();

            // The constant names are read from Settings.Global on API 17 and later and from
            // Settings.Secure before that, matching the table queried below.
            if (Build.VERSION.SDK_INT >= 17) {
                clazz = Class.forName("android.provider.Settings$Global");
            } else {
                clazz = Class.forName("android.provider.Settings$Secure");
            }

            //reflect to get these fields
            Field FieldSYS_STORAGE_THRESHOLD_MAX_BYTES = clazz.getDeclaredField
                    ("SYS_STORAGE_THRESHOLD_MAX_BYTES");
            Field FieldSYS_STORAGE_THRESHOLD_PERCENTAGE = clazz.getDeclaredField
                    ("SYS_STORAGE_THRESHOLD_PERCENTAGE");

            FieldSYS_STORAGE_THRESHOLD_MAX_BYTES.setAccessible(true);
            FieldSYS_STORAGE_THRESHOLD_PERCENTAGE.setAccessible(true);

            // Accessibility is reset before get(); the read below depends on the fields being
            // accessible without it, and any failure is caught and leaves the default key names in
            // place.
            FieldSYS_STORAGE_THRESHOLD_MAX_BYTES.setAccessible(false);
            FieldSYS_STORAGE_THRESHOLD_PERCENTAGE.setAccessible(false);

            Object BytesName = FieldSYS_STORAGE_THRESHOLD_MAX_BYTES.get(t); //得到对应的值。
            Object PercentageName = FieldSYS_STORAGE_THRESHOLD_PERCENTAGE.get(t); //得到对应的值。

            // These writes change shared static state, so later calls use the key names found here
            // even if the reflection fails afterwards.
            SYS_STORAGE_THRESHOLD_MAX_BYTES_NAME = (String) BytesName;
            SYS_STORAGE_THRESHOLD_PERCENTAGE_NAME = (String) PercentageName;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int percentage;
            long thresholds;
            if (Build.VERSION.SDK_INT >= 17) {
                thresholds = Settings.Global.getLong(context.getContentResolver(),
                        SYS_STORAGE_THRESHOLD_MAX_BYTES_NAME, USER_STORAGE_THRESHOLD_MAX_BYTES);
                // The setting is read as a whole-number percent, so the default 0.1 is passed as
                // 10 and the result is divided by 100.0 below; a fractional stored percent is not
                // preserved.
                percentage = Settings.Global.getInt(context.getContentResolver(),
                        SYS_STORAGE_THRESHOLD_PERCENTAGE_NAME,
                        (int) (USER_STORAGE_THRESHOLD_PERCENTAGE * 100));
            } else {
                thresholds = Settings.Secure.getLong(context.getContentResolver(),
                        SYS_STORAGE_THRESHOLD_MAX_BYTES_NAME, USER_STORAGE_THRESHOLD_MAX_BYTES);
                percentage = Settings.Secure.getInt(context.getContentResolver(),
                        SYS_STORAGE_THRESHOLD_PERCENTAGE_NAME,
                        (int) (USER_STORAGE_THRESHOLD_PERCENTAGE * 100));
            }
            memThreshold[0] = Long.valueOf(thresholds);
            // Both slots are written only after both reads succeed; an exception leaves the
            // defaults in both.
            memThreshold[1] = Double.valueOf(percentage / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "settings thresholdValue = " + memThreshold[0] + ",percent = " + memThreshold[1]);

        return memThreshold;
    }

    /***
     * get the memthreshold value, which is min(value, percent of the total data space)
     *
     * @param memThresholdValue threshold value in bytes
     * @param memThresholdPercent threshold percentage of the total data space
     * @return memthreshold returned value
     */
    private static long getMemThreshold(long memThresholdValue, double memThresholdPercent) {
        // Example: 32 GiB total with 0.1 gives about 3.2 GiB, so a 500 MiB value wins the min.
        long dataValue = (long) (getDataFileSize() * memThresholdPercent);

        LogUtils.d(TAG, "set memThresholdValue=" + memThresholdValue + ",set dataValue ="
                + dataValue);
        return dataValue < memThresholdValue ? dataValue : memThresholdValue;
    }

    /***
     *
     * @return get the TOTAL data Storage space
     */
    private static long getDataFileSize() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    /***
     *
     * @return get the AVAILABLE data Storage space
     */
    private static long getAvailableDataSize() {
        // Usable space, not free space, so blocks reserved for privileged use are not counted as
        // available.
        return Environment.getDataDirectory().getUsableSpace();
    }
}
