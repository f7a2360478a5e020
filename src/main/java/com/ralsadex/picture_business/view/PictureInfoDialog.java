/*
 * Shows a full-screen dialog with details of the picture now playing: its name, size, resolution,
 * creation time and source. The details come from PlayModeManager's current info model, while the
 * source label comes from the type of the PictureModel passed in. The dialog closes itself ten
 * seconds after it is shown or after the last key event, through a delayed message that
 * DisMissHandler handles. It also closes on the media stop key.
 */
package com.ralsadex.picture_business.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.utils.Utils;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.manger.PlayModeManager;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class PictureInfoDialog extends Dialog {
    private static final String TAG = "PicturePlayer-" +
            PictureInfoDialog.class.getSimpleName();
    /**
     * The what code of the auto-close message; each one is scheduled 10 * 1000 ms ahead.
     */
    private static final int AUTO_DISMISS = 256;
    private final PictureModel mPictureModel;
    private TextView mPhotoName;
    private TextView mPhotoSize;
    private TextView mPhotoResolution;
    private TextView mPhotoCreateTime;
    private TextView mPhotoSourceFrom;
    private DisMissHandler mHandler;
    /**
     * Set from the default locale in initView; initData then reads it to choose the order of the
     * resolution numbers.
     */
    private boolean mIsRTL = false;

    /**
     * Holds the dialog only weakly, so a queued close message does not keep the dialog reachable;
     * if the dialog has been collected, the message is ignored.
     */
    private static class DisMissHandler extends Handler {

        private final WeakReference<PictureInfoDialog> mContext;

        public DisMissHandler(PictureInfoDialog context) {
            // Bound to the looper of the thread that builds it, which is the thread running
            // onCreate.
            super(Looper.myLooper());
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == AUTO_DISMISS) {
                if (mContext.get() == null) {
                    return;
                }
                mContext.get().dismiss();
            }
        }
    }

    public PictureInfoDialog(@NonNull Context context, PictureModel pictureModel) {
        super(context, R.style.menu_dialog);
        mPictureModel = pictureModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_dialog_info);
        // The window is stretched to fill both dimensions after the content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Log.d(TAG, "onCreate()");
        // initView must come first: it binds the text views and sets mIsRTL, and initData uses
        // both.
        initView();
        initData();
    }

    private void initView() {
        mPhotoName = findViewById(R.id.info_name);
        mPhotoSize = findViewById(R.id.info_size);
        mPhotoResolution = findViewById(R.id.info_resolution);
        mPhotoCreateTime = findViewById(R.id.info_time);
        mPhotoSourceFrom = findViewById(R.id.info_local);

        final Locale locale = Locale.getDefault();
        final int direction = TextUtils.getLayoutDirectionFromLocale(locale);
        Log.d(TAG, "onCreate() direction===" + direction);
        mIsRTL = direction == View.LAYOUT_DIRECTION_RTL;
        Log.d(TAG, "isRTL: " + mIsRTL);
    }

    @SuppressLint("DefaultLocale")
    private void initData() {
        // Created here rather than in the constructor, so it exists only once onCreate has run;
        // show and dispatchKeyEvent both use it.
        mHandler = new DisMissHandler(this);
        PictureInfoModel pictureInfoModel = PlayModeManager.getInstance()
                .getCurrentPictureInfoModel();
        // The handler is created before this early return, so without an info model the fields
        // keep their layout text, the source label is not set, and the auto-close timer still
        // works.
        if (pictureInfoModel == null) {
            Log.e(TAG, "pictureInfoModel is null");
            return;
        }
        mPhotoName.setText(pictureInfoModel.getName());
        mPhotoSize.setText(Utils.byteToKB(pictureInfoModel.getSize()));
        // The two numbers are swapped for right-to-left locales: a 4000 by 3000 picture shows
        // "4000*3000" normally and "3000*4000" under RTL.
        if (mIsRTL) {
            mPhotoResolution.setText(
                    String.format(Locale.getDefault(), "%d*%d",
                            pictureInfoModel.getHeight(), pictureInfoModel.getWidth()));
        } else {
            mPhotoResolution.setText(
                    String.format(Locale.getDefault(), "%d*%d",
                            pictureInfoModel.getWidth(), pictureInfoModel.getHeight()));
        }
        mPhotoCreateTime.setText(pictureInfoModel.getCreateTime());
        PictureModel.PictureType pictureType = mPictureModel.getType();
        // Starts as the local label, so any type outside the four cases below still shows as
        // local.
        String sourceFrom = getContext().getResources().getString(R.string.from_local);
        switch (pictureType) {
            case LOCAL:
                sourceFrom = getContext().getResources().getString(R.string.from_local);
                break;
            case NET_IGRS:
                sourceFrom = getContext().getResources().getString(R.string.from_net);
                break;
            case DLNA_MEDIA_CENTER:
                sourceFrom = getContext().getResources().getString(R.string.sourcefromDlna);
                break;
            case DLNA_SCREEN_SRV:
                sourceFrom = getContext().getResources().getString(R.string.sourcefromDMR);
                break;
            default:
                break;
        }
        mPhotoSourceFrom.setText(sourceFrom);
        // Marks the name view selected after 200 ms; a TextView ellipsized as a marquee scrolls
        // only while it is selected.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPhotoName.setSelected(true);
            }
        }, 200);
        mHandler.removeMessages(AUTO_DISMISS);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "keyCode : " + event.getKeyCode() + "-- action : " + event.getAction());
        // Every key event removes the pending close and schedules a new one, so only one is ever
        // queued and the dialog closes 10 s after the last key.
        mHandler.removeMessages(AUTO_DISMISS);

        mHandler.sendEmptyMessageDelayed(AUTO_DISMISS, 10 * 1000);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        // super.show() must run first, because the first show triggers onCreate, which creates
        // mHandler.
        super.show();
        mHandler.sendEmptyMessageDelayed(AUTO_DISMISS, 10 * 1000);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key up and consumed by returning true, so the stop key closes the dialog
        // without being passed on.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
