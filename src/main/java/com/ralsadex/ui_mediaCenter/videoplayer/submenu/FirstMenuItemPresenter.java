/*
 * Binds first-level video menu entries, each a VideoMenuItemBean, to small item views that show
 * the entry's name as the title and its current value as the right-hand text. Both texts are
 * single lines that scroll endlessly. Each view is also told its place in the list so it can
 * choose its shape: single, first, middle or last. Those places come from comparing the item with
 * the ends of the list passed to the constructor. In right-to-left layouts the right icon is
 * mirrored.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.submenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLItemSmall;

import java.util.ArrayList;

public class FirstMenuItemPresenter extends BasePresenter {

    private static final String TAG = "MoviePresenter";
    private Context mContext;
    /**
     * Same entries the adapter shows; used here only to tell whether an item is the sole, first or
     * last one.
     */
    private ArrayList<VideoMenuItemBean> mSupportMenuList = null;
    private boolean mIsRtl = false;

    public FirstMenuItemPresenter(ArrayList<VideoMenuItemBean> supportMenuList, boolean isRtl) {
        mSupportMenuList = supportMenuList;
        mIsRtl = isRtl;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_first_menu_item_layout, null);
        return new FirstMenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        if (item instanceof VideoMenuItemBean) {
            VideoMenuItemBean videoMenuItemBean = (VideoMenuItemBean) item;
            FirstMenuItemViewHolder itemHolder = (FirstMenuItemViewHolder) holder;

            itemHolder.itemSmallView.setTitleText(videoMenuItemBean.getItemName());
            itemHolder.itemSmallView.setRightInfoText(videoMenuItemBean.getItemValues());
            itemHolder.itemSmallView.setItemPosition(0);

            itemHolder.itemSmallView.getTitle().setSingleLine();
            itemHolder.itemSmallView.getTitle().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee repeat without end.
            itemHolder.itemSmallView.getTitle().setMarqueeRepeatLimit(-1);

            itemHolder.itemSmallView.getRightInfo().setSingleLine();
            itemHolder.itemSmallView.getRightInfo().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            itemHolder.itemSmallView.getRightInfo().setMarqueeRepeatLimit(-1);

            if (mIsRtl) {
                // A horizontal scale of -1 mirrors the right icon.
                itemHolder.itemSmallView.getRightIcon().setScaleX(-1);
            }

            // Item position: 0 single, 1 first, 2 middle, 3 last
            if (mSupportMenuList.size() == 1) {
                itemHolder.itemSmallView.setItemPosition(0);
            } else {
                // An item counts as first or last when its name, type and value (value ignoring
                // case) match that end of the list, so it is matched by content, not by adapter
                // position. Example: with entries A, B and C, binding B matches neither end and
                // gets 2. The first test is checked before the last, so an item equal to both ends
                // gets 1.
                if (videoMenuItemBean.getItemName().equals(mSupportMenuList.get(0).getItemName())
                        && (videoMenuItemBean.getItemType() == mSupportMenuList.get(0).getItemType())
                        && videoMenuItemBean.getItemValues().equalsIgnoreCase(
                        mSupportMenuList.get(0).getItemValues())) {
                    itemHolder.itemSmallView.setItemPosition(1);
                } else if (videoMenuItemBean
                        .getItemName()
                        .equals(mSupportMenuList.get(mSupportMenuList.size() - 1)
                                .getItemName())
                        & (videoMenuItemBean.getItemType() == mSupportMenuList
                        .get(mSupportMenuList.size() - 1).getItemType())
                        && videoMenuItemBean.getItemValues().equalsIgnoreCase(
                        mSupportMenuList.get(mSupportMenuList.size() - 1)
                                .getItemValues())) {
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

    private static class FirstMenuItemViewHolder extends Presenter.ViewHolder {

        public final TCLItemSmall itemSmallView;

        public FirstMenuItemViewHolder(View view) {
            super(view);
            // The inflated root is the item view itself, so the holder only casts it.
            itemSmallView = (TCLItemSmall) view;
        }
    }
}
