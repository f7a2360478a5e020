/*
 * Binds each DeviceItem into an item_device card with a type icon, a title and a category line,
 * and drives the glow and selected state of the card's itemLayout. The numeric device type picks
 * the icon, whether the title is aligned to the start or centred, and whether the text background
 * shows. Title alignment changes only when AppCustomer reports a non-portrait layout. For type 2
 * and default-type devices that have a path but no category yet, the bind queues a size query on
 * DataQueryThreadPool. It posts the resulting category back through the activity's UI handler, but
 * only if the holder's title still matches, since the holder may have been rebound by then.
 * onClick clears the glow, and refreshCurrent restores it on a focused card.
 */
package com.ralsadex.ui_mediaCenter.main.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.main.BaseActivity;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.media_scanner.utils.DataQueryThreadPool;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

public class DevicePresenter extends BasePresenter {
    private static final String TAG = "DevicePresenter";
    /**
     * Its runOnUiHandler carries the background size result back to the UI thread.
     */
    private BaseActivity mBaseActivity;

    public DevicePresenter(BaseActivity activity) {
        this.mBaseActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // The cast comes before the null check: a null item passes the cast and is skipped below,
        // while an item of another class throws ClassCastException.
        final DeviceItem deviceItem = (DeviceItem) item;
        if (viewHolder instanceof DeviceViewHolder && deviceItem != null) {
            final DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
            // This stays null in portrait, so every layoutParams block below is skipped and the
            // title keeps its position from the XML.
            RelativeLayout.LayoutParams layoutParams = null;
            if(!AppCustomer.getInstance().isPort()){
                layoutParams = (RelativeLayout
                        .LayoutParams) deviceViewHolder.mItemTitle.getLayoutParams();
                if (layoutParams != null) {
                    // Passing 0 as the anchor removes that rule, so the switch then adds exactly
                    // one of the two alignment rules.
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
                }
            }
            // A null title leaves the previous text on a recycled view, and that text is what the
            // size query later compares against.
            if (deviceItem.getTitle() != null) {
                deviceViewHolder.mItemTitle.setText(deviceItem.getTitle());
            }
            // This is set only in case 2 and the default case, and only when the item has a path
            // and a null category.
            boolean requestSizeInfo = false;
            int iconResId;
            switch (deviceItem.getType()) {
                // Each case except 7 and 8 aligns the title to the start and shows the text
                // background; 7 and 8 centre the title and hide the background.
                case 5:
                    iconResId = R.drawable.item_device_icon_phone_bg;
                    if(layoutParams != null) {
                        // The params of a recycled view are shared, so rules from an earlier bind
                        // are cleared above before this one is added.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        deviceViewHolder.mItemTitle.setLayoutParams(layoutParams);
                    }
                    if (deviceViewHolder.mItemTextBg != null) {
                        deviceViewHolder.mItemTextBg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    iconResId = R.drawable.item_device_icon_sdcard_bg;
                    if(layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        deviceViewHolder.mItemTitle.setLayoutParams(layoutParams);
                    }
                    if (deviceViewHolder.mItemTextBg != null) {
                        deviceViewHolder.mItemTextBg.setVisibility(View.VISIBLE);
                    }
                    // For example, a card with a path and a null category shows empty content text
                    // and queues a query on each bind until its category is non-null.
                    if (deviceItem.getCategory() == null && deviceItem.getPath() != null) {
                        requestSizeInfo = true;
                    }
                    break;
                case 6:
                    iconResId = R.drawable.item_device_icon_nas_bg;
                    if(layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        deviceViewHolder.mItemTitle.setLayoutParams(layoutParams);
                    }
                    if (deviceViewHolder.mItemTextBg != null) {
                        deviceViewHolder.mItemTextBg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                case 8:
                    iconResId = R.drawable.item_device_icon_more_bg;
                    if(layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        deviceViewHolder.mItemTitle.setLayoutParams(layoutParams);
                    }
                    if (deviceViewHolder.mItemTextBg != null) {
                        deviceViewHolder.mItemTextBg.setVisibility(View.GONE);
                    }
                    break;
                default:
                    iconResId = R.drawable.item_device_icon_usb_bg;
                    if(layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        deviceViewHolder.mItemTitle.setLayoutParams(layoutParams);
                    }
                    if (deviceViewHolder.mItemTextBg != null) {
                        deviceViewHolder.mItemTextBg.setVisibility(View.VISIBLE);
                    }
                    if (deviceItem.getCategory() == null && deviceItem.getPath() != null) {
                        requestSizeInfo = true;
                    }
                    break;
            }
            if (deviceItem.getCategory() != null) {
                deviceViewHolder.mItemContent.setText(deviceItem.getCategory());
            } else {
                // Clearing the text keeps a recycled view from showing the previous device's
                // category.
                deviceViewHolder.mItemContent.setText("");
            }
            deviceViewHolder.mItemImage.setImageResource(iconResId);

            if (requestSizeInfo) {
                // The lookup runs on the shared pool so the bind returns at once; deviceItem and
                // the holder are captured as finals for the worker.
                DataQueryThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "requestSizeInfo deviceItem: " + deviceItem.getPath());
                        final DeviceItem updateItem = DeviceUtils.updateSizeInfo(deviceItem);
                        // A null result from updateSizeInfo, or a null title, ends in the warning
                        // branch with no UI change.
                        String title = updateItem == null ? null : updateItem.getTitle();
                        CharSequence viewTitle = deviceViewHolder.mItemTitle.getText();
                        // only update if the holder still shows the same device
                        if (title != null && title.contentEquals(viewTitle)) {
                            // Views are changed only from the UI handler; updateItem is non-null
                            // here because title is non-null only when updateItem is.
                            mBaseActivity.runOnUiHandler(new Runnable() {
                                @Override
                                public void run() {
                                    // This follows the same rule as the bind: a null category
                                    // clears the text.
                                    if (updateItem.getCategory() != null) {
                                        deviceViewHolder.mItemContent.setText(updateItem.getCategory());
                                    } else {
                                        deviceViewHolder.mItemContent.setText("");
                                    }
                                }
                            });
                        } else {
                            LogUtils.w(TAG, "requestSizeInfo abandon updateItem: " + updateItem + ", viewTitle: " + viewTitle);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view, Object item) {
        super.onClick(view, item);
        if (view != null) {
            AllCellsGlowLayout allCellsGlowLayout
                    = (AllCellsGlowLayout) view.findViewById(R.id.itemLayout);
            if (allCellsGlowLayout != null) {
                // Clearing both glow and selected lets refreshCurrent's isSelected check apply
                // them again later.
                allCellsGlowLayout.focusChange(false);
                allCellsGlowLayout.setSelected(false);
            }
        }
    }

    @Override
    public void refreshCurrent(View view, Object item, boolean isGranted) {
        super.refreshCurrent(view, item, isGranted);
        LogUtils.d(TAG, "refreshCurrent");
        // Only a focused card regains the glow; the isSelected guard keeps focusChange(true) from
        // repeating on a card that is already lit.
        if (view != null && view.hasFocus()) {
            AllCellsGlowLayout allCellsGlowLayout
                    = (AllCellsGlowLayout) view.findViewById(R.id.itemLayout);
            if (allCellsGlowLayout != null) {
                if (!allCellsGlowLayout.isSelected()) {
                    allCellsGlowLayout.focusChange(true);
                    allCellsGlowLayout.setSelected(true);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, Object item, boolean isGranted) {
        super.onFocusChange(view, item, isGranted);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
    }

    private static class DeviceViewHolder extends ViewHolder {
        public final View mView;
        public final ImageView mItemImage;
        public final TextView mItemTitle;
        public final TextView mItemContent;
        public final ImageView mItemTextBg;

        /**
         * Each view is looked up once per inflated card; mItemTextBg is null-checked wherever the
         * presenter uses it.
         */
        public DeviceViewHolder(View view) {
            super(view);
            mView = view;
            mItemImage = (ImageView) view.findViewById(R.id.itemImage);
            mItemTitle = (TextView) view.findViewById(R.id.itemTitle);
            mItemContent = (TextView) view.findViewById(R.id.itemContent);
            mItemTextBg = (ImageView) view.findViewById(R.id.itemTextBg);

            if (mItemTitle != null) {
                mItemTitle.getPaint().setSubpixelText(true);
            }
            if (mItemContent != null) {
                mItemContent.getPaint().setSubpixelText(true);
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }
}
