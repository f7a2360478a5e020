/*
 * Shows a small top-centred dialog for gesture recognition: show(isSpecial) picks the recognizing
 * image, gestureStart reveals the CircleProgressView and starts its animation, and gestureEnd
 * reveals the success mark. The views are looked up in onCreate, so each method null-checks them
 * before use. dismiss hides the progress and success views so they are hidden again when the
 * dialog is next shown.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.gesture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralsadex.ui_mediaCenter.video_player.R;

public class GestureStartDialog extends Dialog {

    private Context mContext;
    private int mResourceId;
    private static final String TAG = "GestureStartDialog";

    private ImageView mImageView;           // 识别gesture时动画
    private ImageView mSuccessView;         // 识别成功，画V
    private CircleProgressView mProgressView;

    public GestureStartDialog(Context context) {
        super(context, R.style.StatusbarToast);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "GestureStartDialog() onCreate ");
        super.onCreate(savedInstanceState);
        initUi();
    }

    private void initUi() {
        setContentView(R.layout.custom_gesture_start_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pins the dialog to the top edge, centred horizontally, rather than to the middle of the
        // screen as GestureDialog does.
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        window.setAttributes(wmlp);
        Log.d(TAG, "GestureSuccessDialog onCreate ");
        mImageView = (ImageView) findViewById(R.id.start_id);
        mProgressView = (CircleProgressView) findViewById(R.id.circle_progress);
        mSuccessView = (ImageView) findViewById(R.id.start_success);
        Log.d(TAG, "initUi() mImageView = " + mImageView + "mProgressView = " + mProgressView);
    }

    public void gestureEnd() {
        Log.d(TAG, "gestureEnd mSuccessView = " + mSuccessView);
        if (mSuccessView != null) {
            mSuccessView.setVisibility(View.VISIBLE);
        }
    }

    public void gestureStart() {
        Log.d(TAG, "gestureStart  mProgressView = " + mProgressView);
        // mProgressView is null until onCreate has run, which first happens on show; a call before
        // that does nothing.
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.start();
        }
    }

    @Override
    public void dismiss() {
        // Hiding these after super.dismiss resets the progress and success views so a later show
        // does not display them from the previous gesture.
        super.dismiss();
        Log.d(TAG, "startDialog dismiss ");
        if (mSuccessView != null) {
            mSuccessView.setVisibility(View.GONE);
        }
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog with the special or the regular recognizing image.
     * 
     * @param isSpecial
     */
    public void show(boolean isSpecial) {
        // Showing first runs onCreate on the first call, so mImageView has been found before the
        // image is set.
        super.show();

        if (isSpecial) {
            mResourceId = R.drawable.recognizing_start_special;
        } else {
            mResourceId = R.drawable.recognizing_start;
        }
        if (mImageView != null) {
            mImageView.setImageResource(mResourceId);
        }
    }

}
