// Stand-in for the legacy firmware's device information (TV firmware, not on this host): the same generic TV as tcl.os.TDeviceInfo.
package com.ralsadex.deviceinfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TDeviceInfo {
    private static final TDeviceInfo INSTANCE = new TDeviceInfo();
    private final tcl.os.TDeviceInfo mDevice = tcl.os.TDeviceInfo.getInstance();
    private int mProjectId = mDevice.getProjectID();

    public static TDeviceInfo getInstance() {
        return INSTANCE;
    }

    public synchronized int getProjectID() {
        return mProjectId;
    }

    public synchronized void setProjectID(int projectId) {
        mProjectId = projectId;
    }

    public String getClientType(int projectId) {
        return mDevice.getClientType();
    }

    public String getDeviceID() {
        return mDevice.getDeviceID();
    }

    public void cleanE2promInfo() {
    }

    /** No 3D panel. */
    public int get3DStatus(int projectId) {
        return 0;
    }

    public boolean getFactoryDModeStatus() {
        return mDevice.getFactoryDModeStatus();
    }

    public boolean getFactoryPModeStatus() {
        return mDevice.getFactoryPModeStatus();
    }

    public boolean getFactoryWModeStatus() {
        return mDevice.getFactoryWModeStatus();
    }

    public synchronized List<Integer> getProjectList() {
        List<Integer> list = new ArrayList<>();
        list.add(mProjectId);
        return list;
    }

    public String getMACAddress() {
        return mDevice.getMACAddress();
    }

    public String getSn() {
        return mDevice.getSn();
    }

    public String getSystemCountry() {
        return tcl.os.TSystemProperties.get("persist.sys.country", "");
    }

    public void setDeviceUUID(Context context, String uuid) {
        mDevice.setDeviceUUID(uuid);
    }

    public String getDeviceUUID(Context context) {
        return mDevice.getDeviceUUID();
    }

    public String getRegistrationCode() {
        return "";
    }

    public String getHardwareVersion() {
        return mDevice.getBoardInfo();
    }

    public String getSoftwareVersion() {
        return mDevice.getSoftwareVersion();
    }

    public String getTVCompany() {
        return "GENERIC";
    }

    public String getDeviceModel() {
        return mDevice.getClientType();
    }
}
