/*
 * A bottom-anchored overlay dialog for a plugged-in volume, offering four tiles that each open the
 * media browser on that volume. The constructor sets the window type and the tile types 2, 4, 8
 * and 46. onCreateDialogItem turns each type into its tile, and a click passes the tile's type to
 * openBrowser as the media file type. The title view exists only after onCreateUI, so updateTitle
 * runs both there and from setSDCardInfo, and does nothing before the layout is set.
 */
package com.ralsadex.ui_mediaCenter.main.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.main.BaseActivity;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.bean.IconItem;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.main.presenter.IconItemPresenter;

/**
 * The USB entrance: shown over any screen when a drive is plugged in, it offers the drive's videos,
 * photos, music or all files and opens the browser on the chosen tab.
 */
public class UsbDialog extends BaseDialog {
    /**
     * Resolved only inside this app, because openBrowser also sets the package.
     */
    private static final String ACTION_MEDIA_BROWSER = "tcl.intent.action.mediaCenter.MediaBrowser";
    /**
     * Replaced when another volume arrives; getPath and the title both read it.
     */
    private DeviceUtils.SDCardInfo mSDCardInfo;
    private TextView mTitleView;

    public UsbDialog(Context context, DeviceUtils.SDCardInfo sdCardInfo) {
        super(context, R.style.StatusBarToast);
        mSDCardInfo = sdCardInfo;
        Window window = getWindow();
        // Guarded because getWindow may return null.
        if (window != null) {
            // Shown from the mount receiver, with no activity of this app on top.
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Each type listed here needs a case in onCreateDialogItem, which returns null for any
        // other.
        setMainItems(2, 4, 8, 46);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                if (obj instanceof IconItem) {
                    openBrowser(((IconItem) obj).getType());
                }
            }
        });
    }

    @Override
    protected void onCreateUI() {
        setContentView(R.layout.dialog_usb);
        // Set after setContentView so the window spans the full width, which together with bottom
        // gravity gives a strip along the screen's lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleView = findViewById(R.id.usbTitle);
        updateTitle();
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.mainGridView;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return new IconItemPresenter(2);
    }

    @Override
    protected IconItem onCreateDialogItem(int type) {
        // Maps types 2, 4, 8 and 46 to video, photo, audio and all tiles; any other type returns
        // null.
        switch (type) {
            case 2:
                return new IconItem(type, R.string.header_video, R.drawable.item_usb_video_bg);
            case 4:
                return new IconItem(type, R.string.header_photo, R.drawable.item_usb_photo_bg);
            case 8:
                return new IconItem(type, R.string.header_audio, R.drawable.item_usb_audio_bg);
            case 46:
                return new IconItem(type, R.string.header_all, R.drawable.item_usb_all_bg);
            default:
                return null;
        }
    }

    /** Another drive plugged in while the dialog shows takes it over. */
    public void setSDCardInfo(DeviceUtils.SDCardInfo sdCardInfo) {
        mSDCardInfo = sdCardInfo;
        updateTitle();
    }

    public String getPath() {
        return mSDCardInfo == null ? null : mSDCardInfo.getPath();
    }

    private void updateTitle() {
        if (mTitleView != null && mSDCardInfo != null) {
            // A volume with no name fills the title format with an empty string instead of "null".
            String name = mSDCardInfo.getName() == null ? "" : mSDCardInfo.getName();
            mTitleView.setText(mContext.getString(R.string.usb_dialog_title, name));
        }
    }

    private void openBrowser(int mediaFileType) {
        Intent intent = new Intent(ACTION_MEDIA_BROWSER);
        intent.setPackage(mContext.getPackageName());
        // Needed because the context need not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The volume root is sent both as the folder to open and as the device, so the browser
        // starts at the top of the drive; a null path sends null extras.
        intent.putExtra(BaseActivity.EXTRA_PATH, getPath());
        intent.putExtra(BaseActivity.EXTRA_DEVICE_PATH, getPath());
        // 3 is the device type DeviceItem lists for USB.
        intent.putExtra(BaseActivity.EXTRA_DEVICE_TYPE, 3);
        intent.putExtra(BaseActivity.EXTRA_MEDIA_FILE_TYPE, mediaFileType);
        mContext.startActivity(intent);
        // Dismissed right after the start request, so the dialog does not stay over the browser.
        dismiss();
    }
}
