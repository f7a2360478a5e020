/*
 * Wraps a Bundle so that each read catches exceptions, logs a warning through TLog and returns a
 * fallback value instead of throwing. A null Bundle given to the constructor is replaced with an
 * empty one, so the wrapped field is never null and no read fails on a null bundle.
 */
package com.ralsadex.ttvs.secure;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import org.ralsadex.ttvs.log.TLog;

public class SafeBundle {
    private static final String TAG = "SafeBundle";
    private final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    /**
     * A null argument becomes a new empty Bundle, so the getters never see a null bundle.
     */
    public SafeBundle(Bundle bundle) {
        if (bundle != null) {
            this.bundle = bundle;
        } else {
            this.bundle = new Bundle();
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * A missing key or a value of another type returns defaultValue from the Bundle itself; a
     * thrown exception is logged and also yields defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (Exception e) {
            TLog.w(TAG, "getInt exception: " + e.getMessage());
        }
        return defaultValue;
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return bundle.getLong(key, defaultValue);
        } catch (Exception e) {
            TLog.w(TAG, "getLong exception: " + e.getMessage());
        }
        return defaultValue;
    }

    /**
     * A missing key gives null from the Bundle, while a thrown exception gives "", so the two
     * cases differ.
     */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (Exception e) {
            TLog.w(TAG, "getString exception: " + e.getMessage());
        }
        return "";
    }

    public String getString(String key, String defaultValue) {
        try {
            return bundle.getString(key, defaultValue);
        } catch (Exception e) {
            TLog.w(TAG, "getString exception: " + e.getMessage());
        }
        return defaultValue;
    }

    /**
     * The result is cast to T without a check, so a value of another Parcelable type can fail only
     * when the caller uses it.
     */
    public <T extends Parcelable> T getParcelable(String key) {
        try {
            return bundle.getParcelable(key);
        } catch (Exception e) {
            TLog.w(TAG, "getParcelable exception: " + e.getMessage());
        }
        return null;
    }

    public Serializable getSerializable(String key) {
        try {
            return bundle.getSerializable(key);
        } catch (Exception e) {
            TLog.w(TAG, "getSerializable exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the raw value of any type, or null when the key is missing or the read throws.
     */
    public Object get(String key) {
        try {
            return bundle.get(key);
        } catch (Exception e) {
            TLog.w(TAG, "get exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Outside any try/catch, unlike the getters.
     */
    @Override
    public String toString() {
        return bundle.toString();
    }
}
