/*
 * Provides project-specific layout ids, browser tab lists, column counts, empty-state visuals and
 * grid thumbnails for the media center. updateBrowserMediaFileType reads a content provider on a
 * background thread and stores in static volatile fields whether the extra tab (type 128) is shown
 * and its background path. The list getters, showTChannel and getTChannelBgPath read those fields,
 * so they reflect the provider only after that thread finishes. The two lists are cached per
 * instance until a refresh is forced. The static setImageResource sets a placeholder on a grid
 * cell and, for some item types, requests a real thumbnail.
 */
package com.ralsadex.ui_mediaCenter.main.custom;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.main.BaseFragment;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.custom.UIHelper;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.ThumbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目定制化接口实现类
 */
public class MediaCenterUI implements UIHelper.MediaCenter {

    private static final String TAG = "MediaCenterUI";

    /**
     * Null means the list is not built yet. It is rebuilt only when null or when forceRefresh is
     * true, so a later change to sShowTChannel is not seen without a forced refresh.
     */
    private List<Integer> mSupportBrowserType = null;
    private List<Integer> mSupportBrowserResId = null;

    /**
     * Static and volatile because the background query thread writes them and other threads read
     * them. sShowTChannel starts false, so the extra tab stays hidden until the provider turns it
     * on.
     */
    private static volatile boolean sInitTChannel = false, sShowTChannel = false;
    private static volatile String sTChannelBgPath;

    @Override
    public int getMainActivityLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getBrowserActivityLayoutId() {
        return R.layout.activity_media_browser;
    }

    @Override
    public int getFileActivityLayoutId() {
        return R.layout.activity_file_list;
    }

    @Override
    public void updateBrowserMediaFileType() {
        LogUtils.d(TAG, "updateBrowserMediaFileType sInitTChannel: " + sInitTChannel);
        // The query runs only while sInitTChannel is false and the platform's isOverSea check is
        // true.
        if (!sInitTChannel && AppCustomer.getInstance().getPlatform().isOverSea()) {
            // The query runs on a new thread, so this method returns at once and the static fields
            // change later.
            new Thread(() -> {
                ContentProviderClient mClient = null;
                Cursor mState = null;
                try {
                    ContentResolver resolver = Utils.getApp().getContentResolver();
                    Uri url = Uri.parse("content://com.ralsadex.customer/waterfall_third_app_state/media_center");
                    mClient = resolver.acquireUnstableContentProviderClient(url);
                    // Returning here skips the final assignment, so sInitTChannel stays false and
                    // the next call tries again.
                    if (mClient == null) {
                        LogUtils.d(TAG, "TChannel mClient == null");
                        return;
                    }

                    mState = mClient.query(url, null, null, null, null, null);
                    // Only the first row is read; a null or empty cursor leaves both static fields
                    // unchanged.
                    if (mState != null && mState.moveToNext()) {
                        String state = mState.getString(mState.getColumnIndex("waterfall"));
                        LogUtils.d(TAG, "updateBrowserMediaFileType state: " + state);
                        // Only the exact string "on" enables the tab; any other value, null
                        // included, disables it. The path is read only when enabled, so an earlier
                        // path is kept when it turns off.
                        sShowTChannel = "on".equals(state);
                        if (sShowTChannel) {
                            sTChannelBgPath = mState.getString(mState.getColumnIndex("mediaCenterImage"));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "updateBrowserMediaFileType e: " + e);
                    e.printStackTrace();
                } finally {
                    if (mState != null) {
                        mState.close();
                    }

                    if (mClient != null) {
                        mClient.release();
                    }
                }
                // Reached after success and after a caught exception, so a failed query is not
                // retried; only the null-client case returns before this.
                sInitTChannel = true;
            }).start();
        }
    }

    @Override
    public List<Integer> getBrowserMediaFileType(boolean forceRefresh, boolean currentIsTChannel) {
        LogUtils.d(TAG, "getBrowserMediaFileType forceCheckOrientation: " + forceRefresh);
        if (mSupportBrowserType == null || forceRefresh) {
            mSupportBrowserType = new ArrayList<>();
            // Example: in portrait the list is [2, 4]. In landscape it is [2, 4, 8, 46], with 128
            // appended only when sShowTChannel is true and currentIsTChannel is false.
            if (AppCustomer.getInstance().isPort()) {
                LogUtils.d(TAG, "getBrowserMediaFileType isPort");
                mSupportBrowserType.add(2);
                mSupportBrowserType.add(4);
            } else {
                LogUtils.d(TAG, "getBrowserMediaFileType !isPort sShowTChannel: " + sShowTChannel);
                mSupportBrowserType.add(2);
                mSupportBrowserType.add(4);
                mSupportBrowserType.add(8);
                mSupportBrowserType.add(46);
                if (!currentIsTChannel && sShowTChannel) {
                    mSupportBrowserType.add(128);
                }
            }
        }
        return mSupportBrowserType;
    }

    @Override
    public List<Integer> getBrowserMediaFileTypeResId(boolean forceRefresh) {
        // Built like the type list but from header strings: two in portrait, four in landscape.
        // The tchannel header is added whenever sShowTChannel is true, with no currentIsTChannel
        // check.
        if (mSupportBrowserResId == null || forceRefresh) {
            mSupportBrowserResId = new ArrayList<>();
            if (AppCustomer.getInstance().isPort()) {
                mSupportBrowserResId.add(R.string.header_video);
                mSupportBrowserResId.add(R.string.header_photo);
            } else {
                mSupportBrowserResId.add(R.string.header_video);
                mSupportBrowserResId.add(R.string.header_photo);
                mSupportBrowserResId.add(R.string.header_audio);
                mSupportBrowserResId.add(R.string.header_all);
                if (sShowTChannel) {
                    mSupportBrowserResId.add(R.string.header_tchannel);
                }
            }
        }
        return mSupportBrowserResId;
    }

    @Override
    public int getBrowserColumnCount(int fileType) {
        int countResourceId;
        // 46 and any type not listed, 128 included, fall back to the column_count_all resource.
        switch (fileType) {
            case 2:
                countResourceId = R.integer.column_count_video;
                break;
            case 4:
                countResourceId = R.integer.column_count_photo;
                break;
            case 8:
                countResourceId = R.integer.column_count_audio;
                break;
            case 46:
            default:
                countResourceId = R.integer.column_count_all;
                break;
        }

        // Read from resources on every call; nothing is cached.
        return AppCustomer.getInstance().getContext().getResources().getInteger(countResourceId);
    }

    @Override
    public void setupBrowserEmptyView(ImageView emptyImage, TextView emptyText, int currentType, int mediaType) {
        // Missing views are logged and nothing is changed.
        if (emptyImage == null || emptyText == null) {
            LogUtils.e(TAG, "initEmptyLayout  emptyImage: " + emptyImage + " emptyText: " + emptyText);
            return;
        }

        // A currentType of 4 or 5 overrides mediaType with 46. For example, currentType 4 with
        // mediaType 2 shows empty_all and no_file rather than the video visuals. Unknown types
        // also get those.
        if (currentType == 5 || currentType == 4) {
            mediaType = 46;
        }
        switch (mediaType) {
            case 8:
                emptyImage.setBackgroundResource(R.drawable.empty_audio);
                emptyText.setText(R.string.no_audio);
                break;
            case 2:
                emptyImage.setBackgroundResource(R.drawable.empty_video);
                emptyText.setText(R.string.no_video);
                break;
            case 4:
                emptyImage.setBackgroundResource(R.drawable.empty_photo);
                emptyText.setText(R.string.no_photo);
                break;
            case 46:
            default:
                emptyImage.setBackgroundResource(R.drawable.empty_all);
                emptyText.setText(R.string.no_file);
                break;
        }
    }

    @Override
    public boolean showTChannel() {
        return sShowTChannel;
    }

    @Override
    public String getTChannelBgPath() {
        return sTChannelBgPath;
    }

    /**
     * 设置文件缩略图
     *
     * @param item           文件项
     * @param fragment       当前浏览的Fragment
     * @param thumbImage     缩略图视图
     * @param typeIcon       类型标识视图
     * @param exposed        是否加载缩略图
     * @param isAllTab       媒体中心全局或所有页签
     * @param onLoadListener 缩略图加载监听
     */
    public static void setImageResource(MediaFileItem item, BaseFragment fragment, ImageView thumbImage, TextView typeIcon,
                                        boolean exposed, boolean isAllTab, ThumbUtils.OnLoadListener onLoadListener) {
        // A null item or image view does nothing; fragment and typeIcon are passed on to
        // ThumbUtils without a check.
        if (item == null || thumbImage == null) {
            return;
        }
        // The view is tagged with the item's path before any thumbnail request, so it records
        // which item it was last bound to.
        thumbImage.setTag(item.getPath());
        int type = item.getFileType();
        switch (type) {
            case MediaFileItem.TYPE_DIR:
                // Directories get only a centered placeholder and never request a thumbnail.
                int icon = isAllTab ? R.drawable.item_all_icon_folder_placeholder : R.drawable.item_media_icon_folder_placeholder;
                thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                thumbImage.setImageResource(icon);
                break;
            case MediaFileItem.TYPE_VIDEO:
                int placeholder = isAllTab ? R.drawable.item_all_icon_video_placeholder : R.drawable.item_media_icon_video_placeholder;
                // The placeholder is set first so the cell shows something at once. A thumbnail is
                // requested only when exposed is true, and the same placeholder is passed along.
                thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                thumbImage.setImageResource(placeholder);
                if (exposed)
                    ThumbUtils.requireThumb(fragment, thumbImage, typeIcon, item, placeholder, onLoadListener);
                break;
            case MediaFileItem.TYPE_AUDIO:
                placeholder = isAllTab ? R.drawable.item_all_icon_audio_placeholder : R.drawable.item_media_icon_audio_placeholder;
                thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                thumbImage.setImageResource(placeholder);
                if (exposed) {
                    ThumbUtils.requireThumb(fragment, thumbImage, typeIcon,
                            item, placeholder, onLoadListener);
                }
                break;
            case MediaFileItem.TYPE_PHOTO:
                placeholder = isAllTab ? R.drawable.item_all_icon_photo_placeholder : R.drawable.item_media_icon_photo_placeholder;
                thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                thumbImage.setImageResource(placeholder);
                if (exposed)
                    ThumbUtils.requireThumb(fragment, thumbImage, typeIcon, item, placeholder, onLoadListener);
                break;
            default:
                // Any other type gets a placeholder only, with no thumbnail request.
                placeholder = isAllTab ? R.drawable.item_all_icon_file_placeholder :
                        R.drawable.item_media_icon_video_placeholder;
                thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                thumbImage.setImageResource(placeholder);
                break;
        }
    }
}
