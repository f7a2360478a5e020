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

/**
 * Adapter for the first-level settings menu, each row showing a name, its current value and a
 * right arrow.
 */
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
		// Layout direction is read once here; a later direction change needs a new adapter.
		int curLang = adapterContext.getResources().getConfiguration().getLayoutDirection();
		mIsRtl = (curLang == View.LAYOUT_DIRECTION_RTL);
	}

	public interface firstlistItemInterface {
		void firstListOnClick(int arg0);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int finalArg0, View arg1, ViewGroup arg2) {

		// Fetches the item twice; an index outside mList throws here.
		String str_item_name = mList.get(finalArg0).getItemName();
		String str_item_value = mList.get(finalArg0).getItemValue();
		Log.d(TAG, "now arg0 is " + finalArg0 + "now name is " + str_item_name + "now value is " + str_item_value);
		final TCLItemSmall tclItemSmall;

		if (arg1 instanceof TCLItemSmall) {
			tclItemSmall = (TCLItemSmall) arg1;
		} else {
			tclItemSmall = new TCLItemSmall(adapterContext);
		}

		tclItemSmall.setTitleText(str_item_name);
		tclItemSmall.setRightInfoText(str_item_value);
		tclItemSmall.setGlowTypeParam(GlowParam.Button);
		tclItemSmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemInterface.firstListOnClick(finalArg0);
			}
		});

		tclItemSmall.setRightIconDrawable(AttrUtils.getDrawable(adapterContext, R.attr.element_tcl_icon_arrow_right));
		// In right-to-left layouts the arrow is mirrored. A recycled row gets a new icon from the
		// call above, so the flip is not undone here.
		if (mIsRtl) {
			tclItemSmall.getRightIcon().setScaleX(-1.0f);
		}

		// The first row takes focus only while the list holds none, so the user's focus is kept.
		if (finalArg0 == 0 && (arg2 == null || !arg2.hasFocus())) {
			tclItemSmall.requestFocus();
		}
		// Item position codes: 0 single row, 1 first, 3 last, 2 middle.
		if (getCount() == 1) {
			tclItemSmall.setItemPosition(0);
		} else if (finalArg0 == 0) {
			tclItemSmall.setItemPosition(1);
		} else if (finalArg0 == getCount() - 1) {
			tclItemSmall.setItemPosition(3);
		} else {
			tclItemSmall.setItemPosition(2);
		}
		tclItemSmall.setTag(finalArg0);

		return tclItemSmall;
	}
}
