package com.ralsadex.ttvs.secure;

import android.content.Intent;

/**
 * A copy of an intent that is never null (an empty intent stands for null), for handing on to
 * framework calls.
 */
public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        // Null becomes an empty Intent; otherwise the Intent copy constructor duplicates the given
        // one.
        super(intent == null ? new Intent() : intent);
    }
}
