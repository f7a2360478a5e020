/*
 * Shows a non-cancelable wait dialog with two text lines. setMessage may be called before or after
 * the layout exists, because the texts are kept in fields and showMessage applies them once
 * onCreate has set the content view. BACK and MENU go to the registered callback if there is one;
 * otherwise they fall through to the dialog's default key handling.
 */
package com.ralsadex.audioplayer.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.audio_player.R;

/**
 * The wait dialog of the player (loading, buffering, network error): a spinner with a message and
 * a tip line; BACK and MENU go to the registered callback.
 */
public class CustomProgressDialog extends Dialog {
    private String mWait;
    private String mTips;
    private WaitDialogCallBackInterface mCallback;

    public CustomProgressDialog(Activity activity) {
        super(activity, R.style.a_play_list_dialog);
        // Not cancelable, so BACK without a registered callback does not close the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netphoto_custom_progress);
        // Applies any texts that were set before the view existed.
        showMessage();
    }

    /** A null text hides its line. */
    public void setMessage(String wait, String tips) {
        mWait = wait;
        mTips = tips;
        // Before onCreate the views are not found yet and setLine skips them, so the texts only
        // appear once onCreate calls showMessage again.
        showMessage();
    }

    public void registerCallback(WaitDialogCallBackInterface callback) {
        mCallback = callback;
    }

    private void showMessage() {
        setLine((TextView) findViewById(R.id.text), mWait);
        setLine((TextView) findViewById(R.id.text2), mTips);
    }

    private static void setLine(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            // An empty string still shows the line; only null hides it.
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallback != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mCallback.onDialogBackPressed();
            // Returning true consumes the key, so the default handling does not also run.
            return true;
        }
        if (mCallback != null && keyCode == KeyEvent.KEYCODE_MENU) {
            mCallback.onDialogMenuPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
