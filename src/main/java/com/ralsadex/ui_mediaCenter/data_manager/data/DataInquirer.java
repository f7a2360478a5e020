/*
 * Holds the state that data sources share: a DataHandler for threading, the current device type,
 * the background-photo flag, the context and the device and file listeners. Subclasses override
 * the empty lifecycle hooks and must implement queryDevice.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.data.OnDeviceChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;

import java.util.List;

public abstract class DataInquirer {
    private static final String TAG = "DataInquirer";

    protected DataHandler mDataHandler;
    protected List<DeviceItem> mDeviceList;
    protected boolean mBackgroundPhoto;
    protected Context mContext;
    protected int mCurrentDeviceType;
    protected OnDeviceChangeListener mOnDeviceChangeListener;
    protected OnFileChangeListener mOnFileChangeListener;


    /**
     * The constructor is package-private, so subclasses can only be declared in this package.
     */
    DataInquirer(Context Context) {
        this.mContext = Context;
    }

    /**
     * This must be called before any lifecycle hook that posts work, because subclasses use
     * mDataHandler without a null check.
     */
    public void init(DataHandler dataHandler) {
        mDataHandler = dataHandler;
    }

    public void setListener(OnDeviceChangeListener deviceChangeListener, OnFileChangeListener fileChangeListener) {
        mOnDeviceChangeListener = deviceChangeListener;
        mOnFileChangeListener = fileChangeListener;
    }

    public void setCurrentDeviceType(int type) {
        mCurrentDeviceType = type;
    }

    public void setBackgroundPhoto(boolean status) {
        mBackgroundPhoto = status;
    }


    public void onCreate() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public abstract void queryDevice();


}
