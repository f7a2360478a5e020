// Stand-in for the firmware ARIB PVR disk registration (TV firmware, not on this host).
package com.ralsadex.tvmanager.arib;

public class AribPvrRegisteredDiskInfo {
    private final String mUuid;
    private final String mDiskName;

    public AribPvrRegisteredDiskInfo(String uuid, String diskName) {
        mUuid = uuid;
        mDiskName = diskName;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getDiskName() {
        return mDiskName;
    }
}
