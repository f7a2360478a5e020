/*
 * A full-screen loading dialog that keeps the screen on while it is shown and reports Back presses
 * to an optional cancel callback. onCreate sets the content, adds the keep-screen-on flag and
 * stretches the window to match its parent. show and dismiss only add logging around the Dialog
 * versions.
 */
package com.ralsadex.picture_business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ralsadex.picture_business.R;

public class LoadingDialog extends Dialog {
    private final String TAG = "PicturePlayer-" + LoadingDialog.class.getSimpleName();

    /**
     * The nested OnCancelListener type shadows the inherited DialogInterface.OnCancelListener in
     * this class, so setOnCancelListener below is an overload and not Dialog's own setter.
     */
    private OnCancelListener mCancelListener;

    /**
     * themeResId is auto-unboxed, so passing null throws NullPointerException.
     */
    public LoadingDialog(@NonNull Context context, Integer themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_dialog_loading);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The width and height are changed after setContentView so the window fills its parent
        // instead of wrapping the layout.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode:" + keyCode + ",event:" + event);
        // Back notifies the callback first, and the key still goes to super, so Dialog's own Back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCancelListener != null) {
                Log.d(TAG, "finish");
                mCancelListener.onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mCancelListener = onCancelListener;
    }

    @Override
    public void show() {
        Log.d(TAG, "show");
        super.show();
    }

    @Override
    public void dismiss() {
        Log.d(TAG, "dismiss");
        super.dismiss();
    }
}
