/*
 * Leanback presenter that shows each String item as the title of an item_nas view.
 * onCreateViewHolder inflates the view and wraps it in the nested ViewHolder, which keeps the view
 * as mItem. onBindViewHolder then writes the item's text into it.
 */
package com.ralsadex.ui_mediaCenter.nas.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLItemLarge;

public class SharedDiskPresenter extends Presenter {

    private static final String TAG = "MoviePresenter";

    /**
     * Taken from the first parent seen and reused for all later inflations, even if later parents
     * have other contexts.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nas,
            null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not Strings are ignored, so a reused holder keeps the title it showed
        // before.
        if (item instanceof String) {
            ((ViewHolder) viewHolder).mItem
                .setTitleText((item).toString());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        private TCLItemLarge mItem;

        public ViewHolder(View view) {
            super(view);
            // mItem stays null if the inflated root is not the large item type, and
            // onBindViewHolder would then throw on a String item.
            if (view instanceof TCLItemLarge) {
                mItem = (TCLItemLarge) view;
            }
        }
    }
}
