/*
 * Binds each playlist MediaBean to an item view showing its name, a default image that is then
 * replaced through a thumbnail request for its path, and a playing indicator. The dialog sets the
 * playing path with setCurrentUrl and then rebinds the list. The entry whose path matches,
 * ignoring case, gets an animated status icon and a small start margin on its title. Every other
 * entry hides the icon and sets the margin back to zero.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.playlist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.ThumbUtils;
import com.ralsadex.ui_mediaCenter.video_player.R;

public class VideoPlayListPresenter extends BasePresenter {

    private static final String TAG = "MoviePresenter";
    private Context mContext;
    /**
     * Path of the playing entry, set by the dialog before each rebind.
     */
    private String mCurrentUrl = "";

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public void setCurrentUrl(String url) {
        mCurrentUrl = url;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context of the first parent is kept for the resource lookups and thumbnail requests
        // in onBindViewHolder.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_playlist_item, parent, false);
        return new MediaFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        if (item instanceof MediaBean) {
            MediaBean file = (MediaBean) item;
            MediaFileViewHolder itemHolder = (MediaFileViewHolder) holder;
            itemHolder.mItemTitle.setText(file.mName);
            // The default image is set first, so a recycled view does not keep showing the
            // previous item's picture while the thumbnail loads.
            itemHolder.mItemImage.setImageResource(R.drawable.video_playlist_def);
            RelativeLayout.LayoutParams itemTitleLayoutParams = (RelativeLayout.LayoutParams) itemHolder.mItemTitle.getLayoutParams();
            if (file.mPath.equalsIgnoreCase(getCurrentUrl())) {
                itemHolder.mItemStatus.setVisibility(View.VISIBLE);
                itemHolder.mItemStatus.setBackgroundResource(R.drawable.playing_status);
                // The playing_status background is cast to an animation drawable and started again
                // on every bind of the playing entry.
                AnimationDrawable animationDrawable = (AnimationDrawable) itemHolder.mItemStatus.getBackground();
                animationDrawable.start();
                itemTitleLayoutParams.setMarginStart((int) mContext.getResources().getDimension(R.dimen.dp_4));
            } else {
                // Both branches set the icon visibility and the title margin, because a recycled
                // view may still carry the playing entry's state.
                itemHolder.mItemStatus.setVisibility(View.GONE);
                itemTitleLayoutParams.setMarginStart(0);
            }
            ThumbUtils.requireThumb(mContext, true, itemHolder.mItemImage, file.mPath, R.drawable.video_playlist_def, null);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Holds the image, status icon and title views, found once per inflated item.
     */
    private static class MediaFileViewHolder extends Presenter.ViewHolder {

        public final View mView;

        public final ImageView mItemImage;

        public final ImageView mItemStatus;

        public final TextView mItemTitle;

        public MediaFileViewHolder(View view) {
            super(view);
            mView = view;
            mItemImage = view.findViewById(R.id.itemImage);
            mItemStatus = view.findViewById(R.id.itemStatus);
            mItemTitle = view.findViewById(R.id.itemTitle);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }
}
