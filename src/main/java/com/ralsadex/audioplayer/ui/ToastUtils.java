/*
 * Shows messages through one reused toast held only by a weak reference. The show time is recorded
 * only when a toast is created. For 3000 ms after that, calls just replace the toast's text; later
 * calls, or calls after the toast has been collected, build and show a new one.
 */
package com.ralsadex.audioplayer.ui;

import android.content.Context;
import android.widget.Toast;

import com.ralsadex.uicompat.TCLToast;

import java.lang.ref.WeakReference;

public class ToastUtils {
	private static WeakReference<Toast> mToastRef;
	private static long mShowTime = 0;

	public static void show(Context context, String msg, int duration) {

		long cTime = System.currentTimeMillis();

		if (mToastRef != null && mToastRef.get() != null) {
			Toast mToast = mToastRef.get();
			if (cTime - mShowTime < 3000) {
				mToast.setText(msg);
			} else {
				mToast.cancel();
				mToastRef.clear();
				// With the reference cleared, this recursive call takes the else branch and
				// creates, records and shows a new toast.
				ToastUtils.show(context, msg, duration);
			}
		} else {
			Toast mToast = TCLToast.makeText(context.getApplicationContext(),
					msg, duration);
			mToastRef = new WeakReference<Toast>(mToast);
			mShowTime = cTime;
			mToast.show();
		}
	}
}
