/*
 * Declares callbacks for device data changes: a query's start, result and end, plus devices added
 * (one item or a list) and removed (by item, or by uuid and name).
 */
package com.ralsadex.ui_mediaCenter.middleware.data;

import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;

import java.util.List;

/**
 * @ClassName OnDeviceChangeListener
 * @Description 设备数据变化监听器
 */
public interface OnDeviceChangeListener {
    void onQueryDeviceStart();

    void onDeviceAdded(DeviceItem item);

    void onDeviceAdded(List<DeviceItem> items);

    void onDeviceRemoved(DeviceItem item);

    void onDeviceRemoved(String deviceUuid, String deviceName);

    void onQueryDeviceResult(List<DeviceItem> items);

    void onQueryDeviceEnd();
}
