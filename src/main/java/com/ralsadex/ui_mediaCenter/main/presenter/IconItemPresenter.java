/*
 * Binds each IconItem into either a menu item or a USB entrance item, choosing the layout from the
 * type given to the constructor. Each bind sets the title from a string resource as a single
 * marquee line that repeats without end, and sets the image from a drawable resource.
 */
package com.ralsadex.ui_mediaCenter.main.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.bean.IconItem;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;

public class IconItemPresenter extends BasePresenter {
    private static final String TAG = "DialogPresenter";
    // 1: menu, otherwise usb entrance
    private int mDialogType = 1;

    public IconItemPresenter(int type) {
        this.mDialogType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        int viewID;
        // Any value other than 1, such as 0 or 2, selects the USB entrance layout; both layouts
        // need itemImage and itemTitle, because the holder looks up the same ids.
        if (mDialogType == 1) {
            viewID = R.layout.item_menu;
        } else {
            viewID = R.layout.item_usb_entrance;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewID, parent, false);
        return new IconItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // The cast comes before the null check: a null item is skipped, and an item of another
        // class throws ClassCastException.
        IconItem iconItem = (IconItem) item;
        if (viewHolder instanceof IconItemViewHolder && iconItem != null) {
            IconItemViewHolder holder = (IconItemViewHolder) viewHolder;
            holder.mItemTitle.setText(iconItem.getTitleResId());
            holder.mItemTitle.setSingleLine();
            holder.mItemTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 keeps the marquee scrolling indefinitely.
            holder.mItemTitle.setMarqueeRepeatLimit(-1);
            holder.mItemImage.setImageResource(iconItem.getImageResId());
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
    }

    private static class IconItemViewHolder extends ViewHolder {
        public final View mView;
        public final ImageView mItemImage;
        public final TextView mItemTitle;

        public IconItemViewHolder(View view) {
            super(view);
            mView = view;
            // Both views are found once per inflated item and used without null checks on every
            // bind.
            mItemImage = (ImageView) view.findViewById(R.id.itemImage);
            mItemTitle = (TextView) view.findViewById(R.id.itemTitle);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }
}
