package com.ralsadex.uicompat.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class TypefaceUtils {

    /**
     * Applies the font family with the given name to the view.
     */
    public static Typeface setup(TextView view, String familyName) {
        // An empty or null name leaves the view's typeface unchanged and returns null.
        if (TextUtils.isEmpty(familyName)) {
            return null;
        }
        Typeface newTypeface = Typeface.create(familyName, Typeface.NORMAL);
        view.setTypeface(newTypeface);
        return newTypeface;
    }
}
