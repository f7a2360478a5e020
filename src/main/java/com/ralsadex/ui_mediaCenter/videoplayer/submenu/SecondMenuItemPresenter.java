/*
 * Binds the options of one menu setting. Each VideoMenuItemBean shows its value as the title, and
 * the option whose value equals the current value, ignoring case, gets a check-mark icon on the
 * right. The current value and the option list are fixed in the constructor, and nothing here
 * changes them later. Each view's single, first, middle or last shape comes from comparing the
 * item with the ends of that option list.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.widget.Presenter;

import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class SecondMenuItemPresenter extends BasePresenter {
    private static final String TAG = "MoviePresenter";
    private Context mContext;
    /**
     * Value of the setting as it is now; each option's value is compared with it, ignoring case.
     */
    private String mCurrentValue = "";
    private ArrayList<VideoMenuItemBean> mFunctionMenuList = null;

    public String getCurrentValue() {
        return mCurrentValue;
    }

    public SecondMenuItemPresenter(String currentValue, ArrayList<VideoMenuItemBean> functionMenuList) {
        mCurrentValue = currentValue;
        mFunctionMenuList = functionMenuList;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Uses the same item layout as the first-level menu.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_first_menu_item_layout, null);
        return new SecondMenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        if (item instanceof VideoMenuItemBean) {
            VideoMenuItemBean videoMenuItemBean = (VideoMenuItemBean) item;
            SecondMenuItemViewHolder itemHolder = (SecondMenuItemViewHolder) holder;

            itemHolder.itemSmallView.setTitleText(videoMenuItemBean.getItemValues());
            // For example, with a current value of "On", an option whose value is "ON" gets the
            // check mark.
            if (mCurrentValue.equalsIgnoreCase(videoMenuItemBean.getItemValues())) {
                itemHolder.itemSmallView.setRightIconDrawable(ResourcesCompat.getDrawable(mContext.getResources(),
                        R.drawable.video_menu_item_checked, mContext.getTheme()));
            } else {
                // The icon is cleared on every other option, because a recycled view may still
                // show the check mark from an earlier bind.
                itemHolder.itemSmallView.setRightIconDrawable(null);
            }

            // Item position: 0 single, 1 first, 2 middle, 3 last
            if (mFunctionMenuList.size() == 1) {
                itemHolder.itemSmallView.setItemPosition(0);
            } else {
                // The ends of the list are matched by name, type and value, not by position. With
                // options X, Y and Z, binding Z fails the first-item test, passes the last-item
                // test and gets 3.
                if (videoMenuItemBean.getItemName().equals(mFunctionMenuList.get(0).getItemName())
                        && (videoMenuItemBean.getItemType() == mFunctionMenuList.get(0).getItemType())
                        && videoMenuItemBean.getItemValues().equalsIgnoreCase(mFunctionMenuList.get(0).getItemValues())) {
                    itemHolder.itemSmallView.setItemPosition(1);
                } else if (videoMenuItemBean
                        .getItemName()
                        .equals(mFunctionMenuList.get(mFunctionMenuList.size() - 1).getItemName())
                        & (videoMenuItemBean.getItemType() == mFunctionMenuList.get(mFunctionMenuList.size() - 1).getItemType())
                        && videoMenuItemBean.getItemValues().equalsIgnoreCase(mFunctionMenuList.get(mFunctionMenuList.size() - 1).getItemValues())) {
                    itemHolder.itemSmallView.setItemPosition(3);
                } else {
                    itemHolder.itemSmallView.setItemPosition(2);
                }
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    private static class SecondMenuItemViewHolder extends Presenter.ViewHolder {

        public final TCLItemSmall itemSmallView;

        public SecondMenuItemViewHolder(View view) {
            super(view);
            itemSmallView = (TCLItemSmall) view;
        }
    }
}
