/*
 * Backs a plain list view of option labels, shown in small item views. The row at mVideoPosition
 * asks for focus when it is bound and shows a selection icon that switches between its focused and
 * normal drawables as focus moves. Every other row has no icon and no focus listener. A click on
 * any row passes its position to the SecondlistItemInterface callback. Each view is tagged with
 * its position and told whether it is the only, first, middle or last row.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class SettingItemAdapter extends BaseAdapter {

    private static final String TAG = "SettingItemAdapter";
    private ArrayList<String> mList;
    private Context mContext;
    /**
     * Index of the selected option; a new value from setVideoPosition shows only when the rows are
     * bound again.
     */
    private int mVideoPosition;
    private SecondlistItemInterface secondlistItemInterface;

    public void setVideoPosition(int videoPosition) {
        this.mVideoPosition = videoPosition;
    }

    public SettingItemAdapter(ArrayList<String> arrayList, Context context, int videoPosition, SecondlistItemInterface secondlistItemInterface) {
        mList = arrayList;
        mContext = context;
        mVideoPosition = videoPosition;
        this.secondlistItemInterface = secondlistItemInterface;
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
        final TCLItemSmall tclItemSmall;
        // Reuses the recycled view when it has the right type; otherwise builds a new one in code.
        if (convertView instanceof TCLItemSmall) {
            tclItemSmall = (TCLItemSmall) convertView;
        } else {
            tclItemSmall = new TCLItemSmall(mContext);
        }
        tclItemSmall.setTitleText(mList.get(position));
        if (position == mVideoPosition) {
            // The selected row asks for focus each time it is bound, so focus lands on the current
            // option.
            tclItemSmall.requestFocus();
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.selected_focus);
            tclItemSmall.setRightIconDrawable(drawable);
            tclItemSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    Log.d(TAG, "b = " + hasFocus);
                    if (hasFocus) {
                        Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.selected_focus);
                        tclItemSmall.setRightIconDrawable(rightDrawable);
                    } else {
                        Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.selected_normal);
                        tclItemSmall.setRightIconDrawable(rightDrawable);
                    }
                }
            });
        } else {
            // Clearing the icon and the listener keeps a recycled view from carrying the selected
            // row's look and focus handling.
            tclItemSmall.setRightIconDrawable(null);
            tclItemSmall.setOnFocusChangeListener(null);
        }
        tclItemSmall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures the position from this bind, so a recycled view reports
                // the row it now shows.
                secondlistItemInterface.secondListOnClick(position);
            }
        });
        //Set itemPosition: 0 single, 1 first, 2 middle, 3 last
        if (getCount() == 1) {
            tclItemSmall.setItemPosition(0);
        } else {
            if (position == 0) {
                tclItemSmall.setItemPosition(1);
            } else if (position == getCount() - 1) {
                tclItemSmall.setItemPosition(3);
            } else {
                tclItemSmall.setItemPosition(2);
            }
        }

        tclItemSmall.setTag(position);
        return tclItemSmall;
    }

    public interface SecondlistItemInterface {
        void secondListOnClick(int position);
    }
}
