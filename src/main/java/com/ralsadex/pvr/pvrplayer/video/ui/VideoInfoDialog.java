/*
 * Shows a centered dialog with a recording's name, its date as day-month-year and its duration,
 * all read from PvrPlayerController. The views are looked up once in onCreate, and the text is
 * refilled on each show(). Every show schedules a message that makes the dialog close itself after
 * ten seconds. dismiss() clears any pending message.
 */
package com.ralsadex.pvr.pvrplayer.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.contrl.PvrPlayerController;
import com.ralsadex.ui_mediaCenter.pvr_player.R;

import java.lang.ref.WeakReference;

public class VideoInfoDialog extends Dialog {

	private static final String TAG = "PVR-VideoInfoDialog";
	private static final int CLOSE_ACTIVITY = 1;
	private closeActivityHandler mHandler;
	private PvrPlayerController mVideoContrl = null;
	private TextView mNameView;
	private TextView mDateView;
	private TextView mDurationView;

	public VideoInfoDialog(Context context, PvrPlayerController controller) {
		super(context);
		this.mVideoContrl = controller;
	}

	private void setWindowDisplay() {
		Window mWindows = getWindow();
		WindowManager.LayoutParams mParams = mWindows.getAttributes();
		// The attributes are read and written back unchanged; only the centered gravity is new.
		mWindows.setGravity(Gravity.CENTER);
		mWindows.setAttributes(mParams);
	}

	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pvr_video_info);
		// The handler has to exist before show() runs initDate, which posts the close message to
		// it.
		mHandler = new closeActivityHandler(this);
		setWindowDisplay();
		initUi();
	}

	private void initDate() {
		int videoday = mVideoContrl.getFileDetailInfoDay();
		int videoYear = mVideoContrl.getFileDetailInfoYear();
		int videoMonth = mVideoContrl.getFileDetailInfoMonth();
		String videoName = mVideoContrl.getFileDetailInfoName();
		// Parts are joined without zero padding, so a day of 7 gives "7", not "07".
		String date = videoday + "-" + videoMonth + "-" + videoYear;
		Log.d(TAG, "initDate name: " + videoName + " Date = " + date);
		// A null name is shown as empty text rather than being passed to setText.
		mNameView.setText(videoName == null ? "" : videoName);
		mDateView.setText(date);
		int endTime = mVideoContrl.getDuration();
		Log.d(TAG, "initDate endtime =  " + endTime);
		mDurationView.setText(CommonConst.getTimeShort(endTime));
		// 10 * 1000 ms is ten seconds; the delayed CLOSE_ACTIVITY message dismisses the dialog.
		mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY, 10 * 1000);
	}

	private void initUi() {

		mNameView = (TextView) findViewById(R.id.info_videoname);
		mDateView = (TextView) findViewById(R.id.info_date);
		mDurationView = (TextView) findViewById(R.id.info_duration);
	}

	/**
	 * Static and holding only a weak reference, so a pending close message does not keep the
	 * dialog reachable. A cleared reference makes the message a no-op.
	 */
	private static class closeActivityHandler extends Handler {
		private WeakReference<VideoInfoDialog> mWeakReference;

		public closeActivityHandler(VideoInfoDialog mActivity) {
			mWeakReference = new WeakReference<VideoInfoDialog>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			VideoInfoDialog dialog = mWeakReference.get();
			Log.d(TAG, "dialog = " + dialog + " msg.what " + msg.what);
			if (null == dialog) {
				return;
			}
			if (msg.what == CLOSE_ACTIVITY) {

				dialog.dismiss();
				return;
			}

		}
	}

	@Override
	public void show() {
		Log.d(TAG, " show() ");
		super.show();
		// Runs after super.show(), because the first show triggers onCreate, which finds the views
		// that initDate writes to.
		initDate();
		// A TextView must be selected before a marquee ellipsize will scroll its text.
		mNameView.setSelected(true);
	}

	@Override
	public void dismiss() {
		Log.d(TAG, "dismiss");
		// Clears every pending message, so a close scheduled by an earlier show cannot fire later.
		mHandler.removeCallbacksAndMessages(null);
		super.dismiss();
	}
}
