/*
 * Builds a loading dialog whose content view is set in the constructor, so setMessage works at
 * once. A static flag shared by all instances makes show() do nothing while picture-in-picture is
 * on. BACK and MENU go to the callback when one is registered.
 */
package com.ralsadex.common.mediaplayer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.video_player.R;

/**
 * The loading dialog shown while a video opens; Back and Menu go to the registered callback.
 * In picture-in-picture mode it is not shown.
 */
public class VideoWaitingDialog extends Dialog {
    /**
     * Static, so setting it affects every instance. It blocks only later show() calls and does not
     * hide a dialog that is already showing.
     */
    private static boolean sPipStatus;
    private WaitDialogCallBackInterface mCallback;
    private final TextView mText;

    public VideoWaitingDialog(Context context) {
        super(context, R.style.StatusbarToast);
        setContentView(R.layout.video_loading);
        mText = findViewById(R.id.text);
    }

    public static void setPipStatus(boolean pip) {
        sPipStatus = pip;
    }

    public void setMessage(String message) {
        mText.setText(message);
    }

    public void registerCallback(WaitDialogCallBackInterface callback) {
        mCallback = callback;
    }

    @Override
    public void show() {
        if (!sPipStatus) {
            super.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallback != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mCallback.onDialogBackPressed();
            return true;
        } else if (mCallback != null && keyCode == KeyEvent.KEYCODE_MENU) {
            mCallback.onDialogMenuPressed();
            return true;
        }
        // Without a callback, both keys get the dialog's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
