// Stand-in for the T firmware's storage manager (TV firmware, not on this host): disks are not partitioned here.
package tcl.os.storage;

import android.content.Context;

public class TStorageManager {
    private static final TStorageManager INSTANCE = new TStorageManager();

    public static TStorageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void partitionDisk(String diskFile) {
    }
}
