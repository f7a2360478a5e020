/*
 * Renders each MediaFileItem as a row inflated from item_all_file. onBindViewHolder and
 * refreshCurrent both pass into bindViewData, which sets the title, a description line and a left
 * icon on the row's itemLayout widget. For a directory the description is the modify time plus its
 * sub-item count; for anything else it is the modify time plus the file size. refreshCurrent
 * redraws only directory rows, and it wraps the view it is given in a new holder instead of
 * reusing the bound one. Icons are loaded through the fragment's context, so no icon is set while
 * the fragment returns no context.
 */
package com.ralsadex.ui_mediaCenter.main.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ralsadex.ui_mediaCenter.main.BaseFragment;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.uicompat.TCLItemLarge;

public class AllFilePresenter extends BasePresenter {
    private static final String TAG = "MediaFilePresenter";
    /**
     * Supplies the context for the icon drawables; if it is null, or its context is null,
     * bindViewData leaves the icon unchanged.
     */
    private BaseFragment mFragment;
    private Context mContext;

    public AllFilePresenter(BaseFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_file, parent, false);
        return new AllFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // Holders from another presenter and items of any other class are left untouched.
        if (viewHolder instanceof AllFileViewHolder && (item instanceof MediaFileItem)) {
            bindViewData((AllFileViewHolder) viewHolder, (MediaFileItem) item);
        }
    }

    @Override
    public void refreshCurrent(View view, Object item, boolean isGranted) {
        super.refreshCurrent(view, item, isGranted);
        LogUtils.d(TAG, "refreshCurrent");
        // 16: directory
        if ((item instanceof MediaFileItem) && ((MediaFileItem)item).getFileType() == MediaFileItem.TYPE_DIR
                && view != null) {
            // Building a new holder repeats the itemLayout lookup on the view passed in; rows of
            // every other type keep what they showed.
            bindViewData(new AllFileViewHolder(view), (MediaFileItem) item);
        }
    }

    private void bindViewData(AllFileViewHolder viewHolder, MediaFileItem item) {
        // A null holder fails the instanceof test, so a null holder or a null item ends the bind
        // with nothing changed.
        if (!(viewHolder instanceof AllFileViewHolder) || (item == null)) {
            return;
        }
        // This is null when the inflated layout has no itemLayout view, and then the row is left
        // as it is.
        if(viewHolder.mItemTCLLarge == null) {
            return;
        }
        String divTitle;
        // For example, a directory with 12 children gives the modify time, three spaces and then
        // 12; a file gives the modify time, three spaces and then the text of getFileSize.
        if(item.getFileType() == MediaFileItem.TYPE_DIR) {
            int subCount = item.getSubCount();
                divTitle = item.getModifyTime() + "   " + subCount;
        } else {
            divTitle = item.getModifyTime() + "   " + item.getFileSize();
        }
        viewHolder.mItemTCLLarge.setTitleText(item.getTitle());
        viewHolder.mItemTCLLarge.setDescInfoText(divTitle);
        int iconResId;
        // Every type other than video, audio, photo and directory falls through to the generic
        // file icon.
        switch (item.getFileType()) {
            case MediaFileItem.TYPE_VIDEO:
                iconResId = R.drawable.item_all_icon_video_bg;
                break;
            case MediaFileItem.TYPE_AUDIO:
                iconResId = R.drawable.item_all_icon_audio_bg;
                break;
            case MediaFileItem.TYPE_PHOTO:
                iconResId = R.drawable.item_all_icon_photo_bg;
                break;
            case MediaFileItem.TYPE_DIR:
                iconResId = R.drawable.item_all_icon_folder_bg;
                break;
            default:
                iconResId = R.drawable.item_all_icon_file_bg;
                break;
        }
        // A recycled row keeps its earlier icon when this guard fails, because nothing clears it
        // first.
        if (iconResId > 0 && mFragment != null && mFragment.getContext() != null) {
            viewHolder.mItemTCLLarge.setLeftIconDrawable(ContextCompat.getDrawable(mFragment.getContext(), iconResId));
        }
    }

    private static class AllFileViewHolder extends ViewHolder {
        public final View mView;
        public final TCLItemLarge mItemTCLLarge;

        public AllFileViewHolder(View view) {
            super(view);
            mView = view;
            mItemTCLLarge = (TCLItemLarge)view.findViewById(R.id.itemLayout);
            if(mItemTCLLarge != null && mItemTCLLarge.getTitle() != null) {
                mItemTCLLarge.getTitle().getPaint().setSubpixelText(true);
            }
        }
    }
}
