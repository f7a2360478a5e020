/*
 * Extends leanback's ItemBridgeAdapter so that bound item views report clicks and focus changes to
 * an OnItemStateChangedListener. onBind attaches click and focus handlers when a listener is held;
 * they route to onClick and onFocusChange. onUnbind removes them so a recycled view does not keep
 * handlers for its old item.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;

public class BaseItemBridgeAdapter extends ItemBridgeAdapter {
    /**
     * Gates the handler setup in onBind and onUnbind and the forwarding in onClick and
     * onFocusChange; while it is null, item views get no handlers.
     */
    private OnItemStateChangedListener mOnStateChangedListener;

    public BaseItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onBind(ViewHolder viewHolder) {
        super.onBind(viewHolder);
        if (mOnStateChangedListener != null && viewHolder.itemView != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the holder at click time, so the holder's current item
                    // is reported.
                    BaseItemBridgeAdapter.this.onClick(viewHolder.getItem());
                }
            });
            viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    BaseItemBridgeAdapter.this.onFocusChange(viewHolder.itemView, viewHolder.getItem(), hasFocus);
                }
            });
        }
    }

    @Override
    protected void onUnbind(ViewHolder holder) {
        super.onUnbind(holder);
        if (mOnStateChangedListener != null && holder.itemView != null) {
            // Removes the handlers set in onBind, under the same condition used there.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnFocusChangeListener(null);
        }
    }

    /**
     * 按键事件会分发到当前item，Item拿到事件后，在onBind中给Item设置监听，然后在监听中调用当前方法
     */
    public void onClick(Object item) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onClick(item);
        }
    }

    /**
     * 控制视图是否焦点样式，故设置<code>isSelected</code>，布局内若想更换选中态，可以通过选择器控制
     */
    public void onFocusChange(View view, Object item, boolean hasFocus) {
        // Selected state is set before the listener check and without depending on it, so selector
        // drawables follow focus.
        view.setSelected(hasFocus);

        if (mOnStateChangedListener != null) {
            // Forwards view.getTag() rather than the item parameter, so the listener receives
            // whatever tag the view carries.
            mOnStateChangedListener.onFocusChanged(view, view.getTag(), hasFocus);
        }
    }
}
