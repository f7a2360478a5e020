/*
 * Builds the rows of a second-level setting list from a list of strings, one TCLItemSmall per
 * entry. The row whose index equals mVideoPosition gets a right icon and asks for focus, and its
 * focus listener swaps that icon between focused and normal drawables. Clicks go back by index
 * through SecondlistItemInterface. Each row is tagged with its index so the focus listener can
 * tell whether a recycled view still shows the chosen entry.
 */
package com.ralsadex.pvr.pvrplayer.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.ff.component.animer.glow.view.GlowParam;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class SettingItemAdapter extends BaseAdapter {
	private static final String TAG = "SettingItemAdapter";
	private Context mContext;
	private ArrayList<String> mList;
	/**
	 * Index of the entry shown as chosen. setVideoPosition changes it without refreshing, so rows
	 * already built keep their icon until getView runs for them again.
	 */
	private int mVideoPosition;
	private SecondlistItemInterface secondlistItemInterface;

	public void setVideoPosition(int mVideoPosition) {
		this.mVideoPosition = mVideoPosition;
	}

	public SettingItemAdapter(ArrayList<String> mList, Context context, int videoPostion, SecondlistItemInterface secondlistItemInterface) {
		this.mList = mList;
		this.mContext = context;
		this.mVideoPosition = videoPostion;
		this.secondlistItemInterface = secondlistItemInterface;
	}

	public interface SecondlistItemInterface {
		void secondListOnClick(int position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {
		final TCLItemSmall tclItemSmall;
		// A recycled row is reused only when it is a TCLItemSmall, and every property is set again
		// below because it still carries the last row's state.
		if (view instanceof TCLItemSmall) {
			tclItemSmall = (TCLItemSmall) view;
		} else {
			tclItemSmall = new TCLItemSmall(mContext);
		}

		tclItemSmall.setTitleText(mList.get(position));
		tclItemSmall.setGlowTypeParam(GlowParam.Button);
		if (position == mVideoPosition) {
			tclItemSmall.setRightIconDrawable(mContext.getResources().getDrawable(R.drawable.selected_focus));
			tclItemSmall.requestFocus();
			tclItemSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					Object tag = tclItemSmall.getTag();
					Log.d(TAG, "b = " + b + " tag: " + tag);
					if (tag instanceof Integer && mVideoPosition == (int) tag) {
						if (b) {
							tclItemSmall.setRightIconDrawable(mContext.getResources().getDrawable(R.drawable.selected_focus));
						} else {
							tclItemSmall.setRightIconDrawable(mContext.getResources().getDrawable(R.drawable.selected_normal));

						}
					}
				}
			});
		} else {
			// Clears the icon a recycled row may still hold from having shown the chosen entry.
			tclItemSmall.setRightIconDrawable(null);
		}
		tclItemSmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				secondlistItemInterface.secondListOnClick(position);
			}
		});

		// Position code from the row's place: 0 for a lone row, 1 for the first, 3 for the last
		// and 2 in between. With three rows, indexes 0, 1 and 2 get 1, 2 and 3.
		if (getCount() == 1) {
			tclItemSmall.setItemPosition(0);
		} else if (position == 0) {
			tclItemSmall.setItemPosition(1);
		} else if (position == getCount() - 1) {
			tclItemSmall.setItemPosition(3);
		} else {
			tclItemSmall.setItemPosition(2);
		}
		tclItemSmall.setTag(position);
		return tclItemSmall;
	}
}
