// Stand-in for the legacy firmware's ARIB DTV manager (TV firmware, not on this host): keeps the disks registered for recording.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.arib.AribPvrRegisteredDiskInfo;

import java.util.ArrayList;
import java.util.List;

public class TDtvAribManager {
    private static final TDtvAribManager INSTANCE = new TDtvAribManager();
    private final List<AribPvrRegisteredDiskInfo> mDisks = new ArrayList<>();

    public static TDtvAribManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Registers a disk for recording (what the TV's recorder does when it formats a disk). */
    public synchronized void registerPvrDisk(String uuid, String diskName) {
        unregisterPvrDisk(uuid);
        mDisks.add(new AribPvrRegisteredDiskInfo(uuid, diskName));
    }

    public synchronized void unregisterPvrDisk(String uuid) {
        for (int i = mDisks.size() - 1; i >= 0; i--) {
            if (mDisks.get(i).getUuid().equals(uuid)) {
                mDisks.remove(i);
            }
        }
    }

    public synchronized List<AribPvrRegisteredDiskInfo> getPvrRegisteredDisks() {
        return new ArrayList<>(mDisks);
    }

    public synchronized boolean isAribDiskInUse(String uuid) {
        for (AribPvrRegisteredDiskInfo disk : mDisks) {
            if (disk.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }
}
