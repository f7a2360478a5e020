/*
 * Binds each HeaderItem into an item_navigation view, showing its title string resource as a
 * single line that marquees without end. For types 3 and 2 the text is capped at a per-type
 * maximum width from the dimension resources, and the navigation item itself is switched to
 * WRAP_CONTENT so it sizes to that capped text. Other types keep the width they were inflated
 * with.
 */
package com.ralsadex.ui_mediaCenter.main.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.bean.HeaderItem;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.uicompat.TCLNavigationItem;

public class HeaderPresenter extends BasePresenter {
    private static final String TAG = "HeaderPresenter";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_navigation, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // The cast comes before the null check: a null item is skipped, and an item of another
        // class throws ClassCastException.
        HeaderItem headerItem = (HeaderItem) item;
        if (viewHolder instanceof HeaderViewHolder && headerItem != null) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.mItemTitle.getTextView().setText(headerItem.getTitleResId());
            //marquee
            holder.mItemTitle.getTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.mItemTitle.getTextView().setSingleLine();
            // A repeat limit of -1 makes the marquee repeat indefinitely.
            holder.mItemTitle.getTextView().setMarqueeRepeatLimit(-1);
            // Zero means no cap, which is the result for every type other than 3 and 2.
            int maxWidth = 0;
            // 3: large, 2: middle
            if (headerItem.getType() == 3) {
                maxWidth = holder.mItemTitle.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.item_navigation_large_maxWidth);
            } else if (headerItem.getType() == 2) {
                maxWidth = holder.mItemTitle.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.item_navigation_middle_maxWidth);
            }
            if (maxWidth > 0) {
                holder.mItemTitle.getTextView().setMaxWidth(maxWidth);
                ViewGroup.LayoutParams params = holder.mItemTitle.getLayoutParams();
                // For example, a type 3 item with a short title is only as wide as that title,
                // while a long title stops at the large maximum width and scrolls.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.mItemTitle.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
    }

    private static class HeaderViewHolder extends ViewHolder {
        public final View mView;
        public final TCLNavigationItem mItemTitle;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
            // The generic findViewById infers the TCLNavigationItem type, so no cast is needed.
            mItemTitle = view.findViewById(R.id.itemTitle);
        }
    }
}
