/*
 * Wraps one short toast, built once at construction through TCLToast; each show() displays that
 * same toast with its fixed text.
 */
package com.ralsadex.audioplayer.util;

import android.content.Context;
import android.widget.Toast;

import com.ralsadex.uicompat.TCLToast;

/**
 * A short toast with the given text.
 */
public class MyToast {
    private final Toast mToast;

    public MyToast(Context context, String text) {
        mToast = TCLToast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void show() {
        mToast.show();
    }
}
