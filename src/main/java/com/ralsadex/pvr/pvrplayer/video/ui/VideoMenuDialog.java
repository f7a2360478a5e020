/*
 * Runs a two-level settings menu over PvrPlayerController. The first list shows the titles stored
 * in mMenuTitleNameList, with the current play mode as the value of the first row. Choosing the
 * cycle-mode row slides in a second list of the four play modes. Picking one sets the controller's
 * play type, and 300 ms later the menu returns to the first list with the new value shown.
 * Choosing the info row shows a VideoInfoDialog and closes this menu. The menu closes itself ten
 * seconds after the last key event, and in a right-to-left layout the left and right keys swap
 * roles.
 */
package com.ralsadex.pvr.pvrplayer.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.ralsadex.pvr.pvrplayer.video.adapter.SettingItemAdapter;
import com.ralsadex.pvr.pvrplayer.video.adapter.SettingMenuAdapter;
import com.ralsadex.pvr.pvrplayer.video.bean.SettingItemData;
import com.ralsadex.pvr.pvrplayer.video.contrl.PvrPlayerController;
import com.ralsadex.ui_mediaCenter.pvr_player.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoMenuDialog extends Dialog implements SettingMenuAdapter.firstlistItemInterface,
		SettingItemAdapter.SecondlistItemInterface {

	private static final String TAG = "PVR_VideoMenuDialog";
	/**
	 * Message codes for disMissHandler: AUTODISSMISS closes the menu, and BCAKFIRSTVIEW goes back
	 * from the second list.
	 */
	private static final int AUTODISSMISS = 0;
	private static final int BCAKFIRSTVIEW = 1;
	private Context mContext;

	/**
	 * list of settings.
	 */
	private ListView mFristListView;
	private ListView mSecondListView;
	private View mRootView;
	private SettingMenuAdapter mSettingMenuAdapter;
	private SettingItemAdapter mSettingItemAdapter;
	private disMissHandler mMenuHandler;

	/**
	 * Maps each first-list row index to its key in mMenuTitleNameList. It is rebuilt together with
	 * mMenulist, so the two stay aligned.
	 */
	private ArrayList<Integer> mPositionlist = new ArrayList<>();
	/**
	 * Insertion order is kept, so the rows appear as key 0 (cycle mode) and then key 1 (info). The
	 * keys equal the TYPE_ constants.
	 */
	private LinkedHashMap<Integer, String> mMenuTitleNameList = new LinkedHashMap<>();
	/**
	 * position of the clicked first list item.
	 */
	private int mClickFristPosition = 0;

	/**
	 * Keys tested in firstListClick; they match the keys put in by displayItemText.
	 */
	private static final int TYPE_CYCLE_MODE = 0;
	private static final int TYPE_INFO = 1;

	/**
	 * text ids of the play modes.
	 */
	public int mPlayerTypeText[] = { R.string.Video_Info_RepeatMode_Normal, R.string.Video_Info_RepeatMode_Re_one,
			R.string.Video_Info_RepeatMode_Random, R.string.Video_Info_RepeatMode_Re_all };
	private ArrayList<SettingItemData> mMenulist = new ArrayList<SettingItemData>();
	private PvrPlayerController mVideoContrl = null;
	private VideoInfoDialog mInfoDialog = null;
	private boolean mIsRTL = false;

	public VideoMenuDialog(Context context, PvrPlayerController controller) {
		super(context, R.style.StatusbarToast);
		this.mContext = context;
		this.mVideoContrl = controller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_menu_layout);
		// The layout direction is read once, at creation, and decides both the background and
		// which arrow key opens the second list.
		mIsRTL = (getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
		initUi();
		// The first show() triggers onCreate, so the title map and handler exist before show()
		// goes on to displayFristView.
		initDate();
	}

	private void initUi() {
		mRootView = findViewById(R.id.lyofsettingmenuwhole);
		mFristListView = (ListView) findViewById(R.id.first_list);
		mSecondListView = (ListView) findViewById(R.id.second_list);
		mFristListView.setItemsCanFocus(true);
		mSecondListView.setItemsCanFocus(true);
		if (mIsRTL) {
			mRootView.setBackgroundResource(R.drawable.menu_list_rtl);
		}
	}

	private void initDate() {
		setWindowDisplay();
		displayItemText();
	}

	private void setWindowDisplay() {
		Window menuWindow = getWindow();

		WindowManager.LayoutParams mParams = menuWindow.getAttributes();
		menuWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		mParams.windowAnimations = R.style.settingmenuanimation;
		menuWindow.setAttributes(mParams);

		// The handler is created here, so the auto-dismiss and back-to-first-list messages depend
		// on initDate having run.
		mMenuHandler = new disMissHandler(VideoMenuDialog.this);
	}

	@Override
	public void show() {
		super.show();
		// Each show starts again at the first row with the first list displayed.
		mClickFristPosition = 0;
		displayFristView();
	}

	private void displayFristView() {
		trendDateObtain();
		displayList();
	}

	/**
	 * get the text of the current cycle mode.
	 */
	private String getCycleMode() {
		int curPlayType = mVideoContrl.getPlayType();
		// The controller's play type is used directly as an index into mPlayerTypeText, so it has
		// to be 0 to 3; for example, type 2 picks the Random text.
		String curPlayTypeText = mContext.getResources().getString(mPlayerTypeText[curPlayType]);
		Log.d(TAG, "getCycleMode curPlayType =" + curPlayType + ", curPlayTypeText = " + curPlayTypeText);
		return curPlayTypeText;
	}

	private void displayList() {
		Log.d("MenuDebug", "mMenulist = " + mMenulist.toString());
		mSettingMenuAdapter = new SettingMenuAdapter(mContext, mMenulist, this);
		mFristListView.setAdapter(mSettingMenuAdapter);
		mFristListView.setSelection(mClickFristPosition);
		mFristListView.setVisibility(View.VISIBLE);
		mSecondListView.setVisibility(View.GONE);
		// This is scheduled each time the first list is shown, including after returning from the
		// second list.
		mMenuHandler.sendEmptyMessageDelayed(AUTODISSMISS, 10 * 1000);
	}

	/**
	 * display trend value.
	 */
	private void trendDateObtain() {
		Log.d(TAG, "trendDateObtain ");
		String trendMode = getCycleMode();
		mMenulist.clear();
		mPositionlist.clear();
		if (mMenuTitleNameList != null) {
			// Each map entry becomes a row with an empty value, and its key is recorded at the
			// same index in mPositionlist.
			for (int key : mMenuTitleNameList.keySet()) {
				String hasMapValue = mMenuTitleNameList.get(key);
				Log.d(TAG, "key = " + key + "hasMapValue = " + hasMapValue);
				SettingItemData item = new SettingItemData(hasMapValue, "");
				mMenulist.add(item);
				mPositionlist.add(key);
			}
		}
		// Only the first row, the cycle mode, gets a value. This needs the map to be non-empty,
		// which displayItemText in onCreate provides.
		mMenulist.get(0).setItemValue(trendMode);
	}

	/**
	 * display setting item.
	 */
	private void displayItemText() {
		Resources res = mContext.getResources();
		mMenuTitleNameList.put(0, res.getString(R.string.cycle_modetext_text));
		mMenuTitleNameList.put(1, res.getString(R.string.fileinfo_text));
	}

	@Override
	public void firstListOnClick(int position) {
		firstListClick(position);
	}

	/**
	 * FristListItem's onclick.
	 * 
	 * @param position
	 *            fristlist item click position.
	 */
	private void firstListClick(int position) {
		Log.d(TAG, "position = " + position);
		// Drops invalid positions, such as -1 when the first list has no selected item, and any
		// index past the rows.
		if (position < 0 || mPositionlist == null || mPositionlist.size() <= position)
			return;
		// The row index is turned into its key and kept; secondViewClick later uses it to know
		// which second list is open.
		mClickFristPosition = mPositionlist.get(position);
		Log.d(TAG, "mClickFristPosition = " + mClickFristPosition);
		switch (mClickFristPosition) {
		case TYPE_CYCLE_MODE:
			openVideoSecondList(mClickFristPosition);
			break;
		case TYPE_INFO:
			openPvrInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * For cycle mode, fills text with the four mode names and returns the current play type, so
	 * that mode is preselected. Other keys add nothing and return 0.
	 */
	private int obtainSecondViewText(int mClickFristPosition, ArrayList<String> text) {
		int position = 0;
		switch (mClickFristPosition) {
		case TYPE_CYCLE_MODE:
			position = 0;
			for (int i = 0; i < mPlayerTypeText.length; i++) {
				text.add(mContext.getResources().getString(mPlayerTypeText[i]));
			}
			position = mVideoContrl.getPlayType();
			break;
		default:
			break;
		}
		return position;
	}

	/**
	 * second listview.
	 */
	private void openVideoSecondList(int position) {
		ArrayList<String> menuValues = new ArrayList<String>();
		int initPosition = obtainSecondViewText(position, menuValues);
		mSettingItemAdapter = new SettingItemAdapter(menuValues, mContext, initPosition, this);
		mSecondListView.setAdapter(mSettingItemAdapter);
		Log.d("MenuDebug123", "initPosition = " + initPosition);
		// The second list takes focus and starts on the current mode before the slide animations
		// run.
		mSecondListView.requestFocus();
		mSecondListView.setSelection(initPosition);
		mFristListView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fristlist_animation_out));
		mFristListView.setVisibility(View.GONE);
		mSecondListView.setVisibility(View.VISIBLE);
		mSecondListView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.secondview_animation_in));
		String titleName = mMenuTitleNameList.get(position);
	}

	/**
	 * secondListview display to fristview.
	 */

	private void displayScendViewToFirstView() {
		Log.d(TAG, "mSecondListView.getVisibility() = " + mSecondListView.getVisibility()
				+ "  mFristListView.getVisibility()= " + mFristListView.getVisibility());
		// Back goes to the first list only when the second list is showing. Otherwise the menu is
		// on its first level and back closes it.
		if (mSecondListView.getVisibility() == View.VISIBLE && mFristListView.getVisibility() == View.GONE) {
			Log.d("MenuDebug", "displayScendViewToFirstView");
			mFristListView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fristlist_animation_in));
			mSecondListView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.secondview_animation_out));
			mSecondListView.setVisibility(View.GONE);
			mFristListView.setVisibility(View.VISIBLE);
			// Rebuilding the rows makes the first row show the newly chosen mode, and it schedules
			// a new auto-dismiss.
			displayFristView();
		} else {
			dismiss();
		}
	}

	/**
	 * fristlist enter second view
	 */

	private void enterSecondListView() {
		if (mFristListView.getVisibility() == View.VISIBLE && mSecondListView.getVisibility() == View.GONE) {
			// The arrow key acts as a click on the selected row, going through the same bounds
			// check as a touch click.
			firstListClick(mFristListView.getSelectedItemPosition());
		}
	}

	private void enterFristListView() {
		displayScendViewToFirstView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Escape and key code 4095 both act as back and are consumed here.
		if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == 4095) {
			displayScendViewToFirstView();
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (mIsRTL) {
				enterFristListView();
			} else {
				enterSecondListView();
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (mIsRTL) {
				enterSecondListView();
			} else {
				enterFristListView();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		Log.d("MenuDebug", "onBackPressed");
		displayScendViewToFirstView();
	}

	private static class disMissHandler extends Handler {
		private WeakReference<VideoMenuDialog> mContext = null;

		public disMissHandler(VideoMenuDialog context) {
			mContext = new WeakReference<VideoMenuDialog>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == AUTODISSMISS) {
				// Closes only if the dialog is still reachable and showing.
				if (mContext != null && mContext.get() != null && mContext.get().isShowing()) {
					mContext.get().dismiss();
				}
			} else if (BCAKFIRSTVIEW == msg.what) {
				mContext.get().displayScendViewToFirstView();
			}
		}

	}

	@Override
	public void secondListOnClick(int position) {
		secondViewClick(position);
		// The return to the first list is delayed by 300 ms and goes through the handler's
		// BCAKFIRSTVIEW path.
		mMenuHandler.sendEmptyMessageDelayed(BCAKFIRSTVIEW, 300);
	}

	private void setPlayMode(int position) {
		// The adapter marks the chosen row before the controller's play type changes, so the
		// second list shows the pick during the 300 ms delay.
		mSettingItemAdapter.setVideoPosition(position);
		mSettingItemAdapter.notifyDataSetChanged();
		mVideoContrl.setPlayType(position);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event restarts the ten-second timer. A key at 4 s and none after that closes
		// the menu at 14 s.
		if (mMenuHandler.hasMessages(AUTODISSMISS)) {
			mMenuHandler.removeMessages(AUTODISSMISS);
		}
		mMenuHandler.sendEmptyMessageDelayed(AUTODISSMISS, 10 * 1000);
		return super.dispatchKeyEvent(event);
	}

	private void secondViewClick(int position) {

		// Only the cycle-mode second list has actions; other keys never open a second list.
		if (mClickFristPosition == 0) {
			setPlayMode(position);
		}
	}

	private void openPvrInfo() {
		// The info dialog is created on first use and reused after that.
		if (null == mInfoDialog) {
			mInfoDialog = new VideoInfoDialog(mContext, mVideoContrl);
		}
		Log.d(TAG, "openPvrInfo  mInfoDialog.isShowing() = " + mInfoDialog.isShowing());
		if (!mInfoDialog.isShowing()) {
			mInfoDialog.show();
			// This menu closes right after the info dialog opens; the info dialog then closes
			// itself on its own ten-second timer.
			this.dismiss();
		}
	}
}
