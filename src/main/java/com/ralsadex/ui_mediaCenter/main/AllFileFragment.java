/*
 * Shows a grid of every file and, beside it, an info panel describing whichever item has focus.
 * Focus events from the base fragment reach updateFileInfoLayout, which fills in the name, date,
 * and either the size or the child count according to the item's file type, then asks
 * MediaCenterUI to load the item's image. For videos it also shows the total time and a playback
 * progress bar. After a delay it re-reads the item through DataSourceManager and swaps the
 * refreshed item into the grid adapter. View references are taken in onInitUI and nulled in
 * onDestroyView, and updateFileInfoLayout and updateVideoProgress check mInfoLayout first so they
 * do nothing once the views are gone.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.main.custom.MediaCenterUI;
import com.ralsadex.ui_mediaCenter.main.presenter.AllFilePresenter;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataBaseStragety;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

public class AllFileFragment extends BaseFragment {
    private static final String TAG = "AllFileFragment";

    /**
     * Views of the info panel. Each is looked up in onInitUI and nulled in onDestroyView, and
     * findViewById leaves a field null when the layout lacks that id.
     */
    private View mInfoLayout;
    private ImageView mInfoImage;
    private TextView mInfoName;
    private TextView mInfoDate;
    private TextView mTitleSize;
    private TextView mInfoSize;

    /**
     * Time row, visible only for videos; mInfoTime holds the total duration.
     */
    private View mTimeLayout;
    private TextView mInfoTime;

    /**
     * Progress block for videos, shown only while the focused video reports a current progress
     * above zero.
     */
    private View mVideoLayout;
    private ProgressBar mVideoProgressBar;
    private TextView mVideoDuration;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_all_file_list;
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.allFileGridView;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.id.emptyLayout;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return new AllFilePresenter(this);
    }

    /**
     * Returning null supplies no item decoration for the grid.
     */
    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        return null;
    }

    @Override
    protected void onInitUI(View view) {
        // The base setup runs first; then the panel views are looked up in the inflated layout.
        super.onInitUI(view);

        mInfoLayout = view.findViewById(R.id.file_info_layout);
        mInfoImage = (ImageView) view.findViewById(R.id.info_image);
        mInfoName = (TextView) view.findViewById(R.id.info_name);
        mInfoDate = (TextView) view.findViewById(R.id.info_date);
        mTitleSize = (TextView) view.findViewById(R.id.title_size);
        mInfoSize = (TextView) view.findViewById(R.id.info_size);

        mTimeLayout = view.findViewById(R.id.time_layout);
        mInfoTime = (TextView) view.findViewById(R.id.info_time);

        mVideoLayout = view.findViewById(R.id.videoLayout);
        mVideoProgressBar = (ProgressBar) view.findViewById(R.id.videoProgressBar);
        mVideoDuration = (TextView) view.findViewById(R.id.videoDuration);
    }

    @Override
    public void onDestroyView() {
        // Nulling the references makes later focus or load callbacks find mInfoLayout == null and
        // skip the panel instead of touching detached views.
        super.onDestroyView();
        mInfoLayout = null;
        mInfoImage = null;
        mInfoName = null;
        mInfoDate = null;
        mTitleSize = null;
        mInfoSize = null;
        mTimeLayout = null;
        mInfoTime = null;

        mVideoLayout = null;
        mVideoProgressBar = null;
        mVideoDuration = null;
    }

    @Override
    public void clearData() {
        super.clearData();
        // Null data takes the else branch, which hides the panel and blanks the name, size and
        // time.
        updateFileInfoLayout(null, null, false);
    }

    @Override
    public void onFocusChanged(View view, Object data, boolean hasFocus) {
        super.onFocusChanged(view, data, hasFocus);
        // Only gaining focus refreshes the panel, with forceUpdate false, so the video refresh
        // waits 600 ms; losing focus leaves the last item showing.
        if (hasFocus) {
            updateFileInfoLayout(view, data, false);
        }
    }

    @Override
    protected void updateFocus(View view, Object data, boolean hasFocus) {
        super.updateFocus(view, data, hasFocus);
        // Unlike onFocusChanged, this passes hasFocus through as forceUpdate. A focused update
        // therefore refreshes video data with no delay and writes the total time even when the
        // duration is 0.
        updateFileInfoLayout(view, data, hasFocus);
    }

    private void updateFileInfoLayout(View view, Object data, boolean forceUpdate) {
        // The panel is skipped when AppCustomer.isPort() is true. Non-null data that is not a
        // MediaFileItem leaves the panel as it was.
        if (data != null && mInfoLayout != null && !AppCustomer.getInstance().isPort()) {
            if (data instanceof MediaFileItem) {
                // loadFile is handed to MediaCenterUI.setImageResource; of the three cases, only
                // the folder case leaves it false.
                boolean loadFile = false;
                MediaFileItem mediaFileItem = (MediaFileItem) data;
                mInfoName.setText(mediaFileItem.getTitle());
                // Selecting the name view is what lets a TextView with marquee ellipsizing scroll
                // a long title.
                mInfoName.setSelected(true);
                mInfoDate.setText(mediaFileItem.getModifyTime());
                int fileType = mediaFileItem.getFileType();
                switch (fileType) {
                    // folder
                    case MediaFileItem.TYPE_DIR:
                        // Folders use the narrow image width and show their child count under the
                        // quantity label instead of a size.
                        setImageWidth(false);
                        loadFile = false;
                        mVideoLayout.setVisibility(View.GONE);
                        mTimeLayout.setVisibility(View.GONE);

                        mTitleSize.setText(R.string.file_info_quantity);
                        int subCount = mediaFileItem.getSubCount();
                        mInfoSize.setText(String.valueOf(subCount));
                        break;
                    // video
                    case MediaFileItem.TYPE_VIDEO:
                        // Videos get the wider image width. The time text is cleared so the
                        // previous item's duration does not linger until updateInfo or the image
                        // loader writes a new one.
                        setImageWidth(true);
                        loadFile = true;
                        mTimeLayout.setVisibility(View.VISIBLE);

                        mTitleSize.setText(R.string.file_info_size);
                        mInfoSize.setText(mediaFileItem.getFileSize());
                        mInfoTime.setText("");
                        updateVideoProgress(view, mediaFileItem, forceUpdate);
                        break;
                    default:
                        // Any other type shows only the size row, with no time row or progress
                        // block.
                        setImageWidth(false);
                        loadFile = true;
                        mTimeLayout.setVisibility(View.GONE);
                        mVideoLayout.setVisibility(View.GONE);
                        mTitleSize.setText(R.string.file_info_size);
                        mInfoSize.setText(mediaFileItem.getFileSize());
                        break;
                }
                mInfoLayout.setVisibility(View.VISIBLE);
                MediaCenterUI.setImageResource(mediaFileItem, this, mInfoImage, mInfoTime, loadFile, true, getOnLoadListener());
            }
        } else {
            if (mInfoLayout != null) {
                mInfoLayout.setVisibility(View.GONE);
                mInfoName.setText("");
                mInfoSize.setText("");
                mInfoTime.setText("");
            }
        }
    }

    /**
     * Paints from the item already held, then schedules a fresh read of it. Items that are not
     * videos are ignored here.
     */
    private void updateVideoProgress(View view, MediaFileItem mediaFileBefore, boolean forceUpdate) {
        if (mInfoLayout == null) {
            LogUtils.w(TAG, "updateVideoProgress mInfoLayout == null: ");
            return;
        }

        if (mediaFileBefore == null || mediaFileBefore.getFileType() != MediaFileItem.TYPE_VIDEO) {
            return;
        }

        updateInfo(view, mediaFileBefore, false);

        LogUtils.d(TAG, "updateVideoProgress mediaFileItem: " + mediaFileBefore + " forceRefresh: " + forceUpdate);
        updateProgressDelay(view, mediaFileBefore, forceUpdate);
    }

    /**
     * Writes to the views only while the cell still has focus, so a late call for an item the user
     * has moved past leaves the panel alone. Example: a current progress of 45 shows the block
     * with the bar at 45, while 0 hides it. The total time is written when the duration is above 0
     * or forceUpdate is set.
     */
    private void updateInfo(View view, MediaFileItem mediaFileItem, boolean forceUpdate) {
        if (mediaFileItem != null) {
            if (view != null && view.hasFocus() && (mediaFileItem.getTotalDuration() > 0 || forceUpdate)) {
                mInfoTime.setText(mediaFileItem.getTotalTime());
            }

            if (view != null && view.hasFocus() && mediaFileItem.getCurrentProgress() > 0) {
                mVideoLayout.setVisibility(View.VISIBLE);
                mVideoProgressBar.setProgress(mediaFileItem.getCurrentProgress());
                mVideoDuration.setVisibility(View.VISIBLE);
                // The video_progress_tip string is formatted with the item's current time.
                mVideoDuration.setText(String.format(getString(R.string.video_progress_tip), mediaFileItem.getCurrentTime()));
            } else {
                if (mVideoLayout != null) {
                    mVideoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs 600 ms later, or at once when forced. It bails out if focus has left the cell, so
     * scrolling quickly past items does not query each one. The data-source callback is passed
     * back to the UI thread and dropped if the fragment has no activity.
     */
    private void updateProgressDelay(View view, MediaFileItem mediaFileItemBefore, boolean forceUpdate) {
        runOnUiHandler(new Runnable() {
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

                DataSourceManager.getInstance().getMediaFileItem(mediaFileItemBefore, new DataBaseStragety.MediaFileItemCallback() {
                    @Override
                    public void onMMediaFileItemReturn(MediaFileItem mediaFileItem) {
                        LogUtils.d(TAG, "updateProgressDelay onMMediaFileItemReturn mediaFileItem: " + mediaFileItem);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // forceUpdate is true here, so the fresh total time is
                                        // shown even when the duration is 0.
                                        updateInfo(view, mediaFileItem, true);
                                        // indexOf finds the old item by equality. If it is no
                                        // longer in the adapter, any exception from replace or
                                        // notify is caught and printed.
                                        int index = mMainObjectAdapter.indexOf(mediaFileItemBefore);
                                        mMainObjectAdapter.replace(index, mediaFileItem);
                                        mMainObjectAdapter.notifyItemRangeChanged(index, 1, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, forceUpdate ? 0L : 600L);
    }

    /**
     * ratio true selects the video width resource. The existing layout params are changed and set
     * back so the image view is laid out again at the new pixel width.
     */
    private void setImageWidth(boolean ratio) {
        if (mInfoImage != null) {
            ViewGroup.LayoutParams layoutParams = mInfoImage.getLayoutParams();
            int widthID = ratio ? R.dimen.info_video_layout_width : R.dimen.info_image_width;
            layoutParams.width = mContext.getResources().getDimensionPixelSize(widthID);
            mInfoImage.setLayoutParams(layoutParams);
        }
    }

}
