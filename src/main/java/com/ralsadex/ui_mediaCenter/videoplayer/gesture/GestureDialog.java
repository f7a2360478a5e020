/*
 * Shows a two-page gesture guide as a centred dialog that moves between pages with Enter, D-pad
 * centre, right and left, or with its button, and closes itself 8 seconds after the latest page
 * change. currentPage tracks which page is up; each page swaps the content view, rebinds the
 * button and restarts the timeout on mHandler. The player's Handler receives message 9 when the
 * guide opens and message 10 when it closes.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.gesture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLButton;

public class GestureDialog extends Dialog {
    public static final String TAG = "GestureDialog";
    public Context mContext;
    public Handler mVideohandler;
    /**
     * True while the first page is up; nextShow sets it false and showFristDialog sets it true.
     */
    public boolean currentPage = true; // 判断第一页滚动还是当前页面点击
    public static final int PAGE_ONE = 1;
    public TCLButton mNetButton;
    private ImageView mIvCustomDialogEdite;
    private ImageView mIvCustomDialogEditeTwo;
    private boolean mIsSpecialForPlayPause;
    private boolean mIsSpecialForGestureStart;

    /**
     * Any message it receives closes the dialog; both pages post message 0 here with an 8-second
     * delay.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "msg.what = " + msg.what);
            onDismiss();
        }

    };

    public GestureDialog(Context context, Handler handler) {
        super(context, R.style.StatusbarToast);
        mContext = context;
        mVideohandler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Size wraps the content and the dialog is centred; the layout itself is set later by each
        // page.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "event.getKeyCode() = " + event.getKeyCode() + " currentPage = " + currentPage);
        // Centre keys advance from page one and close on page two, right only advances and left
        // only goes back; every key is still passed on to the default Dialog handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            if (currentPage) {
                nextShow();
            } else {
                onDismiss();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (currentPage) {
                nextShow();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!currentPage) {
                showFristDialog();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void nextShow() {
        Log.d(TAG, "nextShow ");
        // Replacing the content view creates new views, so the button and image are looked up and
        // the click listener set again.
        setContentView(R.layout.custom_dialog_edite_two);
        mNetButton = (TCLButton) findViewById(R.id.button_next);
        mIvCustomDialogEditeTwo = (ImageView) findViewById(R.id.iv_new_pause);
        mNetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentPage is read at click time; nextShow has already set it false, so this
                // button closes the dialog.
                if (currentPage) {
                    nextShow();
                } else {
                    onDismiss();
                }
            }

        });
        mNetButton.requestFocus();

        if (mIsSpecialForPlayPause) {
            mIvCustomDialogEditeTwo.setImageResource(R.drawable.custom_dialog_two_img_special);
        }

        // Clearing the pending timeout first keeps a single 8-second countdown, measured from the
        // latest page change.
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 8 * 1000);
        currentPage = false;
        super.show();
    }

    public void showFristDialog() {
        Log.d(TAG, "showFristDialog() ");
        currentPage = true;
        setContentView(R.layout.custom_dialog_edite);
        mNetButton = (TCLButton) findViewById(R.id.button_next);
        mIvCustomDialogEdite = (ImageView) findViewById(R.id.img_id);
        mNetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentPage) {
                    nextShow();
                } else {
                    onDismiss();
                }
            }

        });
        mNetButton.requestFocus();

        if (mIsSpecialForGestureStart) {
            mIvCustomDialogEdite.setImageResource(R.drawable.custom_dialog_one_img_special);
        }

        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 8 * 1000);
        super.show();
    }

    /**
     * The flags are stored before page one is built because showFristDialog and nextShow read them
     * to choose the special images.
     */
    public void show(boolean gestureStart, boolean playPause) {
        Log.d(TAG, "show() ");
        mIsSpecialForGestureStart = gestureStart;
        mIsSpecialForPlayPause = playPause;
        showFristDialog();
        // notify the player that the gesture dialog is showing
        mVideohandler.sendEmptyMessage(9);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // Default back handling runs first; then the timeout is cleared and the player gets
        // message 10, which onDismiss sends once more.
        super.onBackPressed();
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mVideohandler.sendEmptyMessage(10);
        onDismiss();
    }

    public void onDismiss() {
        Log.d(TAG, "onDismiss");
        // notify the player that the gesture dialog is gone
        mVideohandler.sendEmptyMessage(10);
        super.dismiss();
    }
}
