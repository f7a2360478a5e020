/*
 * Binds media file items to leanback card views and keeps a video card's duration label and
 * progress bar in step with focus. Views come from a video layout when the media type is 2.
 * Binding fills the title and, for music, an author line, then hands the image and a text view to
 * MediaCenterUI. When a video card gains focus or is refreshed, cached values show at once, then a
 * task on the fragment's UI handler re-reads the item through DataSourceManager and applies the
 * fresh values only if the view still has focus and its tag's path matches.
 */
package com.ralsadex.ui_mediaCenter.main.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.main.BaseFragment;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.custom.MediaCenterUI;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataBaseStragety;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

/**
 * The click, focus and refresh callbacks overridden below, and the isLongClickScrolling check used
 * while binding, come from BasePresenter.
 */
public class MediaFilePresenter extends BasePresenter {

    private static final String TAG = "MediaFilePresenter";

    /**
     * Supplies the load listener and the UI handler for delayed progress refreshes; binding and
     * updateProgressDelay call it without a null check, so it must be non-null.
     */
    private BaseFragment mFragment;

    /**
     * Both defaults are replaced by the constructor; the media type picks the layout (2), the
     * author line (8) and whether the duration label is used.
     */
    private int mMediaFileType = 4;
    private int mDeviceType = 3;

    public MediaFilePresenter(BaseFragment fragment, int deviceType, int mediaType) {
        this.mFragment = fragment;
        this.mDeviceType = deviceType;
        this.mMediaFileType = mediaType;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.item_media_file;
        // media type 2 is video
        if (mMediaFileType == 2) {
            layoutId = R.layout.item_media_video_file;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
        return new MediaFileViewHolder(view);
    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        MediaFileItem mediaFileItem = (MediaFileItem) item;
        // A null item or a holder of another type leaves the view untouched.
        if (viewHolder instanceof MediaFileViewHolder && mediaFileItem != null) {
            MediaFileViewHolder holder = (MediaFileViewHolder) viewHolder;
            holder.mItemTitle.setText(mediaFileItem.getTitle());
            // media type 8 is music
            if (holder.mItemContent != null && mMediaFileType == 8) {
                // INVISIBLE rather than GONE keeps the author line's space, so music cards with
                // and without an author lay out alike.
                if (mediaFileItem.getAuthor() != null) {
                    holder.mItemContent.setText(mediaFileItem.getAuthor());
                    holder.mItemContent.setVisibility(View.VISIBLE);
                } else {
                    holder.mItemContent.setVisibility(View.INVISIBLE);
                }
            }
            // For video cards, unless the device type is 5, the duration label goes to the image
            // loader as its content view; otherwise the content line does, which is null when the
            // layout has no itemContent.
            TextView contentView = null;
            if (mDeviceType != 5
                    && mMediaFileType == 2 && holder.mItemVideoDuration != null) {
                contentView = holder.mItemVideoDuration;
            } else {
                contentView = holder.mItemContent;
            }
            // Passes !isLongClickScrolling() so the loader knows whether a long-press scroll is
            // under way.
            MediaCenterUI.setImageResource(mediaFileItem, mFragment, holder.mItemImage,
                    contentView, !isLongClickScrolling(), false, mFragment.getOnLoadListener());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
    }

    @Override
    public void onClick(View view, Object item) {
        // Clears the glow and selected state of the clicked card; refreshCurrent sets them back
        // once the view has focus again.
        super.onClick(view, item);
        if (view != null) {
            AllCellsGlowLayout itemLayout = view.findViewById(R.id.itemLayout);
            if (itemLayout != null) {
                itemLayout.focusChange(false);
                itemLayout.setSelected(false);
            }
        }
    }

    @Override
    public void onFocusChange(View view, Object item, boolean hasFocus) {
        super.onFocusChange(view, item, hasFocus);
        // Only video items get progress updates here; other types leave the duration and progress
        // views as the layout set them.
        if (item instanceof MediaFileItem) {
            MediaFileItem mediaFileItem = (MediaFileItem) item;
            if (mediaFileItem.getFileType() == MediaFileItem.TYPE_VIDEO) {
                updateVideoProgress(view, mediaFileItem, hasFocus, false);
            }
        }
    }

    @Override
    public void refreshCurrent(View view, Object item, boolean focus) {
        super.refreshCurrent(view, item, focus);
        LogUtils.d(TAG, "refreshCurrent");
        if (item instanceof MediaFileItem) {
            // The show flag comes from the view's real focus, while focus is passed on as the
            // force flag that cuts the delayed re-read to zero.
            updateVideoProgress(view, (MediaFileItem) item, view != null && view.hasFocus(), focus);
        }
        if (view != null && view.hasFocus()) {
            AllCellsGlowLayout itemLayout = view.findViewById(R.id.itemLayout);
            // The isSelected check keeps a repeated refresh from calling focusChange(true) again
            // on a card that is already selected.
            if (itemLayout != null && !itemLayout.isSelected()) {
                itemLayout.focusChange(true);
                itemLayout.setSelected(true);
            }
        }
    }


    /**
     * With isShow false both views go GONE. Otherwise the duration shows only when the total
     * duration is above zero and the bar only when progress is above zero, so progress 0 hides the
     * bar even on a focused card. The delayed re-read starts only when the layout has a progress
     * bar and isShow is true.
     */
    private void updateVideoProgress(View view, MediaFileItem mediaFileItem,
                                     boolean isShow, boolean focus) {
        if (mediaFileItem != null && view != null && mediaFileItem.getFileType() == MediaFileItem.TYPE_VIDEO) {
            ProgressBar videoProgressBar = view.findViewById(R.id.videoProgressBar);
            TextView videoDuration = view.findViewById(R.id.videoDuration);
            if (videoDuration != null) {
                videoDuration.setVisibility(isShow && mediaFileItem.getTotalDuration() > 0 ? View.VISIBLE : View.GONE);
                videoDuration.setText(mediaFileItem.getTotalTime());
            }
            if (videoProgressBar != null) {
                videoProgressBar.setVisibility(isShow && mediaFileItem.getCurrentProgress() > 0 ? View.VISIBLE : View.GONE);
                videoProgressBar.setProgress(mediaFileItem.getCurrentProgress());
                if (isShow) {
                    LogUtils.d(TAG, "updateVideoProgress mediaFileItem: " + mediaFileItem + " forceRefresh: " + focus);
                    updateProgressDelay(view, mediaFileItem, videoProgressBar, videoDuration, focus);
                }
            }
        }
    }


    /**
     * Runs after 0 ms when forced, else 600 ms; the task returns early if the view lost focus in
     * the meantime, so quick focus moves across cards skip the query. Results are applied through
     * videoProgressBar.post so the view changes run on the view's thread.
     */
    private void updateProgressDelay(final View view, final MediaFileItem mediaFileItem,
                                     final ProgressBar videoProgressBar, final TextView videoDuration, boolean focus) {
        mFragment.runOnUiHandler(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    LogUtils.d(TAG, "updateProgressDelay return view == null ");
                    return;
                }
                if (!view.hasFocus()) {
                    LogUtils.d(TAG, "updateProgressDelay return !view.hasFocus() ");
                    return;
                }
                DataSourceManager.getInstance()
                        .getMediaFileItem(mediaFileItem, new DataBaseStragety.MediaFileItemCallback() {
                            @Override
                            public void onMMediaFileItemReturn(final MediaFileItem item) {
                                LogUtils.d(TAG, "updateProgressDelay onMMediaFileItemReturn mediaFileItem: " + item);
                                if (videoProgressBar != null) {
                                    videoProgressBar.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (item != null) {
                                                boolean isCorrectItem = true;
                                                // A recycled view may be bound to another item when
                                                // the result arrives, so the result counts only if
                                                // its path equals that of the view's tag item; a
                                                // view with no MediaFileItem tag takes any result.
                                                // The tag item's total duration is updated so later
                                                // cached checks in updateVideoProgress see it.
                                                if (view.getTag() instanceof MediaFileItem) {
                                                    MediaFileItem viewMediaFileItem = (MediaFileItem) view.getTag();
                                                    isCorrectItem = (item != null && item.getPath() != null && item.getPath().equals(viewMediaFileItem.getPath()));
                                                    if (isCorrectItem) {
                                                        viewMediaFileItem.setTotalDuration(item.getTotalDuration());
                                                    }
                                                }
                                                LogUtils.d(TAG, "updateProgressDelay isCorrectItem: " + isCorrectItem);
                                                if (videoDuration != null) {
                                                    if (view.hasFocus() && isCorrectItem) {
                                                        videoDuration.setText(item.getTotalTime());
                                                        videoDuration.setVisibility(View.VISIBLE);
                                                    } else {
                                                        videoDuration.setVisibility(View.GONE);
                                                    }
                                                }
                                                // Focus is checked again because it may have moved
                                                // while the query ran.
                                                if (view.hasFocus() && isCorrectItem && item.getCurrentProgress() > 0) {
                                                    videoProgressBar.setVisibility(View.VISIBLE);
                                                    videoProgressBar.setProgress(item.getCurrentProgress());
                                                } else {
                                                    videoProgressBar.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        }, focus ? 0L : 600L);

    }

    /**
     * Looks up the card's child views once per inflated view; any of them is null when the chosen
     * layout lacks that id, which is why binding checks the content and duration views.
     */
    private static class MediaFileViewHolder extends Presenter.ViewHolder {
        public final View mView;
        public final ImageView mItemImage;
        public final TextView mItemTitle;
        public final TextView mItemContent;
        public final ProgressBar mItemVideoProgress;
        public final TextView mItemVideoDuration;

        public MediaFileViewHolder(View view) {
            super(view);
            mView = view;
            mItemImage = view.findViewById(R.id.itemImage);
            mItemTitle = view.findViewById(R.id.itemTitle);
            mItemContent = view.findViewById(R.id.itemContent);
            mItemVideoProgress = view.findViewById(R.id.videoProgressBar);
            mItemVideoDuration = view.findViewById(R.id.videoDuration);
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
