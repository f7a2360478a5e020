/*
 * Reads single values from the context's theme by attribute id, each getter falling back to a
 * caller-given default (null for drawables). Every method follows the same pattern. An id of 0
 * returns the fallback without touching the theme. Otherwise a one-element attribute array is
 * resolved, index 0 is read and the TypedArray is recycled. Any exception is printed and answered
 * with the fallback.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class AttrUtils {
    public static int getColor(Context context, int attrId, int defaultColor) {
        if (attrId == 0) {
            return defaultColor;
        }

        try {
            // The value is copied to a local before recycle, because the TypedArray must not be
            // read after recycling.
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // An attribute the theme does not define yields defaultColor.
            int color = ta.getColor(0, defaultColor);
            ta.recycle();

            return color;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    public static Drawable getDrawable(Context context, int attrId) {
        if (attrId == 0) {
            return null;
        }

        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // No default is passed here, so an undefined attribute yields null.
            Drawable drawable = a.getDrawable(0);
            a.recycle();
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getDimensionPixelSize(Context context, int attrId, int defaultValue) {
        if (attrId == 0) {
            return defaultValue;
        }

        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // An attribute the theme does not define yields defaultValue.
            int value = ta.getDimensionPixelSize(0, defaultValue);
            ta.recycle();

            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int getInt(Context context, int attrId, int defaultValue) {
        if (attrId == 0) {
            return defaultValue;
        }

        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // An attribute the theme does not define yields defaultValue.
            int value = ta.getInt(0, defaultValue);
            ta.recycle();

            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBoolean(Context context, int attrId, boolean defaultValue) {
        if (attrId == 0) {
            return defaultValue;
        }

        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // MaskUtils reads its on/off switch through this method with a false default, so a
            // theme that never sets that attribute disables masking.
            boolean value = ta.getBoolean(0, defaultValue);
            ta.recycle();

            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static ColorStateList getColorStateList(Context context, int attrId, ColorStateList defaultValue) {
        if (attrId == 0) {
            return defaultValue;
        }

        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attrId});
            // An attribute the theme does not define yields defaultValue.
            ColorStateList value = ta.getColorStateList(0);
            ta.recycle();

            // getColorStateList takes no default, so this null check supplies it.
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
