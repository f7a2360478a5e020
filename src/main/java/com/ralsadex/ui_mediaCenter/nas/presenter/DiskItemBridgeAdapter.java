/*
 * Extends leanback's ItemBridgeAdapter so that each bound item view reports clicks, long clicks
 * and focus changes to listeners fetched from three getters, passing the item and its presenter
 * view holder. The getters return null here, so a subclass overrides only the ones it needs, and
 * an event with a null listener is dropped.
 */
package com.ralsadex.ui_mediaCenter.nas.presenter;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * Bridges an ObjectAdapter to a leanback grid and reports clicks, long clicks and focus changes of
 * its items to the listeners a subclass returns.
 */
public class DiskItemBridgeAdapter extends ItemBridgeAdapter {

    public interface OnItemViewClickedListener {
        void onItemClicked(View itemView, Presenter.ViewHolder parent, Object item);
    }

    public interface OnItemViewLongClickedListener {
        boolean onItemLongClicked(View itemView, Presenter.ViewHolder parent, Object item);
    }

    public interface OnItemFocusChangedListener {
        void onItemFocusChanged(View itemView, Presenter.ViewHolder parent, Object item, boolean hasFocus, int position);
    }

    public DiskItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return null;
    }

    public OnItemViewLongClickedListener getOnItemViewLongClickedListener() {
        return null;
    }

    public OnItemFocusChangedListener getOnItemFocusChangedListener() {
        return null;
    }

    @Override
    protected void onBind(final ViewHolder viewHolder) {
        // super.onBind runs first so the presenter has already bound the view. The listeners set
        // next replace any click, long-click or focus listener already on the item view. They look
        // up the listener and the item at event time, so a recycled view reports the item it shows
        // now.
        super.onBind(viewHolder);
        final View itemView = viewHolder.getViewHolder().view;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemViewClickedListener listener = getOnItemViewClickedListener();
                if (listener != null) {
                    listener.onItemClicked(itemView, viewHolder.getViewHolder(), viewHolder.getItem());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnItemViewLongClickedListener listener = getOnItemViewLongClickedListener();
                // With no listener, returning false leaves the long press unconsumed.
                return listener != null
                        && listener.onItemLongClicked(itemView, viewHolder.getViewHolder(), viewHolder.getItem());
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                OnItemFocusChangedListener listener = getOnItemFocusChangedListener();
                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or the data is changing.
                    listener.onItemFocusChanged(itemView, viewHolder.getViewHolder(), viewHolder.getItem(), hasFocus,
                            viewHolder.getAdapterPosition());
                }
            }
        });
    }
}
