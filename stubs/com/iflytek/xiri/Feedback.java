// Stand-in for the iFlytek Xiri SDK's Feedback (vendor jar of the voice service on older TVs): it logs what the app tells the user.
package com.iflytek.xiri;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Feedback {
    private static final String TAG = "XiriFeedback";
    private Intent command;

    public Feedback(Context context) {
    }

    /** Starts the answer to the command the Xiri service delivered. */
    public void begin(Intent intent) {
        command = intent;
    }

    /** The text the Xiri service would speak and show for the current command. */
    public void feedback(String text, int type) {
        Log.d(TAG, "feedback " + text + " (" + type + ") for " + (command == null ? null : command.toUri(0)));
    }
}
