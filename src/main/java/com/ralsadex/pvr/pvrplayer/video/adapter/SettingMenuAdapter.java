/*
 * Builds the rows of the top-level setting menu from SettingItemData. Each row shows the entry's
 * name as its title, its value as right-hand text and a right arrow icon. Clicks go back by index
 * through firstlistItemInterface. The layout direction is read once in the constructor, so a
 * direction change after the adapter is built does not flip the arrows.
 */
package com.ralsadex.pvr.pvrplayer.video.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.ff.component.animer.glow.view.GlowParam;
import com.ralsadex.pvr.pvrplayer.video.bean.SettingItemData;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.uicompat.TCLItemSmall;
import com.ralsadex.uicompat.util.AttrUtils;

import java.util.ArrayList;

public class SettingMenuAdapter extends BaseAdapter {
	private ArrayList<SettingItemData> mList = new ArrayList<SettingItemData>();
	private static final String TAG = "SettingMenuAdapter";
	private Context adapterContext;
	private firstlistItemInterface itemInterface;
	private boolean mIsRtl;
	private Handler mHandler;

	public SettingMenuAdapter(Context context, ArrayList<SettingItemData> list, firstlistItemInterface inter) {
		adapterContext = context;
		mList = list;
		itemInterface = inter;
		mHandler = new Handler();
		int curLang = adapterContext.getResources().getConfiguration().getLayoutDirection();
		mIsRtl = (curLang == View.LAYOUT_DIRECTION_RTL);
	}

	public interface firstlistItemInterface {
		void firstListOnClick(int position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Name and value are read on every call, so a value changed with setItemValue shows once
		// the row is built again.
		String str_item_name = mList.get(position).getItemName();
		String str_item_value = mList.get(position).getItemValue();
		Log.d(TAG, "now arg0 is " + position + "now name is " + str_item_name + "now value is " + str_item_value);
		final TCLItemSmall tclItemSmall;

		if (convertView instanceof TCLItemSmall) {
			tclItemSmall = (TCLItemSmall) convertView;
		} else {
			tclItemSmall = new TCLItemSmall(adapterContext);
		}

		tclItemSmall.setTitleText(str_item_name);
		tclItemSmall.setRightInfoText(str_item_value);
		tclItemSmall.setGlowTypeParam(GlowParam.Button);
		// The listener captures this call's position, and binding a recycled row again replaces
		// it, so a click reports the index the row now shows.
		tclItemSmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemInterface.firstListOnClick(position);
			}
		});

		tclItemSmall.setRightIconDrawable(AttrUtils.getDrawable(adapterContext, R.attr.element_tcl_icon_arrow_right));
		if (mIsRtl) {
			// Scaling by -1 on the x axis mirrors the arrow so it points left in a right-to-left
			// layout.
			tclItemSmall.getRightIcon().setScaleX(-1.0f);
		}

		// The first row takes focus only while the list holds none, so the user's focus is kept.
		if (position == 0 && (parent == null || !parent.hasFocus())) {
			tclItemSmall.requestFocus();
		}
		// Same position codes as the second-level list: 0 for a lone row, 1 for the first, 3 for
		// the last and 2 otherwise. Two rows get 1 and 3.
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
