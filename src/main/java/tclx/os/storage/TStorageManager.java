/*
 * Wraps disk partitioning and volume operations behind one singleton that holds a Context. Each
 * call checks whether the newer tcl.os layer is usable (isSupportTBuild and SDK_INT 2 or more) and
 * otherwise forwards to the legacy com.ralsadex storage manager. The newer layer backs only
 * partitioning; the free-space and format queries return -1 there.
 */
package tclx.os.storage;

import android.content.Context;

import tcl.os.TBuild;

import tclx.os.utils.BuildUtils;

public class TStorageManager {

    private static volatile TStorageManager sStorageManager;
    private final Context mContext;

    public TStorageManager(Context context) {
        mContext = context;
    }

    /**
     * Only the Context passed by the first caller is kept; later calls return the same instance
     * whatever Context they pass. The public constructor still allows separate instances.
     */
    public static TStorageManager getInstance(Context context) {
        if (sStorageManager == null) {
            synchronized (TStorageManager.class) {
                if (sStorageManager == null) {
                    sStorageManager = new TStorageManager(context);
                }
            }
        }
        return sStorageManager;
    }

    public int partitionDisk_tcl(String diskfile) {
        // The newer partitionDisk result is not used, so 0 is returned whenever that path runs
        // without throwing.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            tcl.os.storage.TStorageManager.getInstance(mContext).partitionDisk(diskfile);
            return 0;
        }
        return com.ralsadex.os.storage.TStorageManager.getInstance(mContext).partitionDisk_tcl(diskfile);
    }

    public int getVolumeFree_tcl(String volume_id) {
        // -1 tells callers that free space is unavailable on the newer layer; only the legacy
        // manager gives a real value.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return -1;
        }
        return com.ralsadex.os.storage.TStorageManager.getInstance(mContext).getVolumeFree_tcl(volume_id);
    }

    public int formatVolume_tcl(String volume) {
        // Formatting is likewise unsupported on the newer layer and always returns -1 there.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return -1;
        }
        return com.ralsadex.os.storage.TStorageManager.getInstance(mContext).formatVolume_tcl(volume);
    }
}
