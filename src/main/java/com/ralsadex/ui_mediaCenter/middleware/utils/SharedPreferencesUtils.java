/*
 * Saves ints and strings in a private default preferences file, and keeps per-key string sets of
 * paths in a second private USB file. Every write uses commit, so it is on disk before the method
 * returns. The set helpers skip writing when the set would not change. Because the two files are
 * separate, clearUSB wipes only the path sets and leaves the saved ints and strings alone.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";
    private static final String PREFERENCE_DEFAULT = "config_default";
    private static final String PREFERENCE_USB = "config_usb";

    public static void save(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_DEFAULT, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Strings and ints share one file and one key space. If a key is read with the other type's
     * getter, SharedPreferences throws ClassCastException.
     */
    public static void save(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_DEFAULT, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns the given default when the key is absent.
     */
    public static int get(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_DEFAULT, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, value);
    }

    public static String get(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_DEFAULT, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);
    }

    public static void appendUSB(Context context, String key, String path) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_USB, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified in place, so it is copied before a
        // change.
        Set<String> paths = sharedPreferences.getStringSet(key, null);
        if (paths == null) {
            paths = new HashSet<>();
        }

        // A path that is already in the set causes no write, so repeated calls for the same path
        // do nothing.
        if (!paths.contains(path)) {
            paths = new HashSet<>(paths);
            paths.add(path);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only this key is written; other keys in the USB preferences file are kept.
            editor.putStringSet(key, paths);
            boolean result = editor.commit();
            LogUtils.d("UsbDialogManager", "append value: " + path + " values: " + paths + " result: " + result);
        }
    }

    /**
     * Removes the path if present. Like appendUSB, it keeps all other keys in the file when it
     * writes.
     */
    public static void removeUSB(Context context, String key, String path) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_USB, Context.MODE_PRIVATE);
        Set<String> paths = sharedPreferences.getStringSet(key, null);
        // A missing key or absent path leaves the file untouched. Removing the last path stores an
        // empty set rather than deleting the key.
        if (paths != null && paths.contains(path)) {
            paths = new HashSet<>(paths);
            paths.remove(path);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(key, paths);
            boolean result = editor.commit();
            LogUtils.d("UsbDialogManager", "remove value: " + path + " values: " + paths + " result: " + result);
        }
    }

    public static void clearUSB(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_USB, Context.MODE_PRIVATE).edit();
        // Clears every key in the USB file, not just one set.
        editor.clear();
        boolean result = editor.commit();
        LogUtils.d("UsbDialogManager", "clearUSB result: " + result);
    }

    /**
     * 判断路径是否已保存在 key 对应的集合中
     *
     * @return true 集合中包含该路径时返回
     */
    public static boolean containsUSB(Context context, String key, String path) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_USB, Context.MODE_PRIVATE);
        Set<String> paths = sharedPreferences.getStringSet(key, null);
        // A key with no stored set returns false without logging.
        if (paths != null) {
            boolean result = paths.contains(path);
            LogUtils.d("UsbDialogManager", "contains value: " + path + " values: " + paths + " result: " + result);
            return result;
        }
        return false;
    }
}
