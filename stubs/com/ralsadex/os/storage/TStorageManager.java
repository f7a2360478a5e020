// Stand-in for the legacy firmware's storage manager (TV firmware, not on this host): no disk is partitioned or formatted here.
package com.ralsadex.os.storage;

import android.content.Context;

import java.io.File;

public class TStorageManager {
    private static final TStorageManager INSTANCE = new TStorageManager();

    public static TStorageManager getInstance(Context context) {
        return INSTANCE;
    }

    public int partitionDisk_tcl(String diskFile) {
        return -1;
    }

    /** Free space of the volume in MB, -1 when it is not mounted. */
    public int getVolumeFree_tcl(String volume) {
        File file = volume == null ? null : new File(volume);
        return file != null && file.isDirectory() ? (int) (file.getUsableSpace() >> 20) : -1;
    }

    public int formatVolume_tcl(String volume) {
        return -1;
    }
}
