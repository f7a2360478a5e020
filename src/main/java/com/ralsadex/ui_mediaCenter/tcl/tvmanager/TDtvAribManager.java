/*
 * Wraps the platform's ARIB manager for two queries: whether a registered PVR disk is in use, and
 * a disk's display name by UUID. isAribDiskInUse first confirms by reflection that the linked
 * manager class declares isAribDiskInUse(String) before calling it. Both queries fall back to a
 * fixed answer, false or "PVR", when the key is empty or the manager is missing.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.tvmanager.arib.AribPvrRegisteredDiskInfo;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.List;

public class TDtvAribManager {
    private static final String TAG = "TDtvAribManager";

    public static boolean isAribDiskInUse(Context context, String devKey, String uuid) {
        com.ralsadex.tvmanager.TDtvAribManager manager = com.ralsadex.tvmanager.TDtvAribManager.getInstance(context);

        if (!TextUtils.isEmpty(devKey) && manager != null) {

            // getDeclaredMethod only sees methods declared on that exact class, so an inherited
            // isAribDiskInUse is reported as absent and the result is false.
            boolean hasMethod_isAribDiskInUse = hasMethod_isAribDiskInUse();

            LogUtils.d(TAG, "isAribDiskInUse() hasMethod_isAribDiskInUse=" + hasMethod_isAribDiskInUse);

            if (hasMethod_isAribDiskInUse) {
                // devKey only gates the call; the lookup itself uses uuid, which is passed as
                // given, even if it is empty.
                boolean aribDiskInUse = manager.isAribDiskInUse(uuid);
                LogUtils.d(TAG, "isAribDiskInUse() aribDiskInUse :" + aribDiskInUse);
                return aribDiskInUse;
            }
        }

        // Reached when devKey is empty or null, the manager is null, or the method is not
        // declared.
        return false;
    }

    public static boolean hasMethod_isAribDiskInUse() {
        try {
            com.ralsadex.tvmanager.TDtvAribManager.class.getDeclaredMethod("isAribDiskInUse", String.class);
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "hasMethod_isAribDiskInUse() e=" + e.getMessage());
            return false;
        }
    }

    public static String getPvrDiskName(Context ctx, String devKey, String uuid) {
        // This default is returned when devKey is empty, the disk list can't be read or is empty,
        // uuid is empty, or no entry has a matching UUID.
        String diskName = "PVR";

        com.ralsadex.tvmanager.TDtvAribManager manager = com.ralsadex.tvmanager.TDtvAribManager.getInstance(ctx);

        if (!TextUtils.isEmpty(devKey)) {
            List<AribPvrRegisteredDiskInfo> pvrRegisteredDisks = null;
            try {
                if (manager != null) {
                    pvrRegisteredDisks = manager.getPvrRegisteredDisks();
                }
            } catch (Exception e) {
                // Any exception from reading the registered disks is printed and swallowed,
                // leaving the list null so the default name is kept.
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(uuid) && pvrRegisteredDisks != null && !pvrRegisteredDisks.isEmpty()) {
                for (AribPvrRegisteredDiskInfo disk : pvrRegisteredDisks) {
                    // The first disk with an equal UUID wins; later entries with the same UUID are
                    // ignored.
                    if (uuid.equals(disk.getUuid())) {
                        diskName = disk.getDiskName();
                        break;
                    }
                }
            }
        }

        return diskName;
    }
}
