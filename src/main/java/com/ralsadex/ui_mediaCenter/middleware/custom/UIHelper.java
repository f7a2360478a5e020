/*
 * Holds the UI version chosen at construction plus two callback objects that supply layout ids and
 * browser settings for the media center and photo player screens. Its accessors are
 * package-private, so code outside this package reaches them through AppCustomer, which creates
 * the helper and forwards setUI and some getters. Both callbacks stay null until they are set.
 */
package com.ralsadex.ui_mediaCenter.middleware.custom;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class UIHelper {
    public final static int UI_VERSION_5 = 1;
    public final static int UI_VERSION_6 = 2;

    /**
     * This initializer is always overwritten by the only constructor.
     */
    private int mUIVersion = UI_VERSION_5;
    private MediaCenter mMediaCenter;
    private  PhotoPlayer mPhotoPlayer;

    UIHelper(int uiVersion) {
        mUIVersion = uiVersion;
    }

    int getUIVersion() {
        return mUIVersion;
    }

    void setMediaCenter(MediaCenter mediaCenter) {
        mMediaCenter = mediaCenter;
    }

     MediaCenter getMediaCenter() {
        return mMediaCenter;
    }

    void setPhotoPlayer(PhotoPlayer photoPlayer) {
        mPhotoPlayer = photoPlayer;
    }

    PhotoPlayer getPhotoPlayer() {
        return mPhotoPlayer;
    }

    public interface MediaCenter {
        int getMainActivityLayoutId();
        int getFileActivityLayoutId();

        int getBrowserActivityLayoutId();
        void setupBrowserEmptyView(ImageView imageView, TextView textView, int iconResId, int textResId);

        boolean showTChannel();
        String getTChannelBgPath();

        /**
         * viewType selects which browser layout's column count is wanted; the value comes from the
         * implementing screen.
         */
        int getBrowserColumnCount(int viewType);

        void updateBrowserMediaFileType();
        List<Integer> getBrowserMediaFileType(boolean isTablet, boolean isTV);
        List<Integer> getBrowserMediaFileTypeResId(boolean isTablet);
    }

    public interface PhotoPlayer {
        int getMainActivityLayoutId();
        int getBrowserActivityLayoutId();
        int getFileActivityLayoutId();
    }
}
