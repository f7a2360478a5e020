/*
 * Declares input-source operations: current and last input ids, device id to TV input id lookup,
 * HDMI EDID, option and VRR settings, signal and power state, device and video-format bundles, and
 * release. Implementations come from TVSdkManager.getTvinput().
 */
package com.ralsadex.impl;

import android.os.Bundle;

public interface ITvInput {

    int getCurrentInputID();

    int getLastInputID();

    String getTvInputID(int deviceID);

    boolean setHdmiEdidVer(int hdmiId, int edidVer);

    int getHdmiEdidVer(int hdmiId);

    int getHdmiEdidSupport(int hdmiId);

    boolean setHdmiOption(int hdmi_idx, int op, int value, byte[] data);

    byte[] getHdmiOption(int hidmId, int op);

    boolean setHdmi144VrrConfig(int hdmiId, boolean enable);

    boolean getHdmi144VrrConfig(int hdmiId);

    boolean getTvInputSignalStatus(int deviceId);

    boolean getPowerStatus(int deviceId);

    Bundle getHdmiDeviceInfo();

    Bundle getVideoFormatInfo();

    boolean isSrcInsert(int sourceID);

    int getSignalInfo(int input, int type);

    int getApiVersion();

    int release();
}
