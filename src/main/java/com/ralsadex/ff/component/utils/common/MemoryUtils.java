/*
 * Measures storage and RAM with StatFs and ActivityManager, rounds the totals up to standard sizes
 * and formats byte counts as text. getFlashSpace adds the /data blocks to getSystemSpace (the
 * /system, /vendor and /product partitions) and rounds the sum with getAllFlashSize. getRamSize
 * rounds the total memory with getIntegerMemSize and then formats it with getUnit. Every StatFs
 * reading goes through the compat getters, which pick the long or int API by SDK level. Each
 * reader catches its own exceptions and keeps zero for the part that failed, and no state is
 * shared between calls.
 */
package com.ralsadex.ff.component.utils.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class MemoryUtils {

    private static final String TAG = MemoryUtils.class.getSimpleName();

    private static final String SYSTEM_MEMORY_PATH = "/system";

    private static final String SYSTEM_DATA_PATH = "/data";

    private static final String SYSTEM_VENDOR_PATH = "/vendor";

    private static final String SYSTEM_PRODUCT_PATH = "/product";

    /**
     * get Flash total space and available space
     *
     * @return [0] available data space, [1] total flash size rounded up to a standard size
     */
    public static long[] getFlashSpace() {
        // Both slots stay 0 if StatFs throws, so callers must treat zeros as "unknown" rather than
        // an empty disk.
        long[] datas = new long[]{0, 0};
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Available blocks count only space usable by apps, so blocks reserved by the
            // filesystem are left out of datas[0].
            long availableBlocks = getAvailableBlocksCompat(stat);
            long blockSize = getBlockSizeCompat(stat);
            long totalBlocks = getBlockCountCompat(stat);
            long availableSize = availableBlocks * blockSize;
            // The system partitions are added so the sum comes near the whole flash chip. For
            // example, 100 GiB of data plus 10 GiB of system gives 110 GiB, which getAllFlashSize
            // reports as 128 GiB.
            long totalSize = totalBlocks * blockSize + getSystemSpace();
            datas[0] = availableSize;
            datas[1] = getAllFlashSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Get the unit of the specified size with default 4
     *
     * @param size The size of the specified space
     * @return unit.
     */
    public static String getUnit(long size) {
        return getUnit(size, 4);
    }

    /**
     * Get the unit of the specified size
     *
     * @param size The size of the specified space
     * @param dataSpaceUnit dataSpaceUnit=1:byte, =2:Kb, =3:M, =5:Tb, otherwise Gb to conversion
     * @return unit.
     */
    public static String getUnit(long size, int dataSpaceUnit) {
        String unit = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // Each step divides by 1024 and the pattern keeps two decimals. For example, size
        // 1610612736 with unit 4 gives "1.50" (GiB). Unit 4 and any unknown value both take the
        // default GiB branch.
        switch (dataSpaceUnit) {
            case 1:
                unit = df.format(size * 1.0);
                break;
            case 2:
                unit = df.format(size / 1024.0);
                break;
            case 3:
                unit = df.format(size / 1024.0 / 1024.0);
                break;
            case 5:
                unit = df.format(size / 1024.0 / 1024.0 / 1024.0 / 1024.0);
                break;
            default:
                unit = df.format(size / 1024.0 / 1024.0 / 1024.0);
                break;
        }
        return unit;
    }

    /**
     * Get the System DataSpace used Space
     *
     * @return current DataSpace used Space
     */
    public static long getDataUsedSpace() {
        long dataUsedSpace = 0;
        try {
            StatFs sf = new StatFs(SYSTEM_DATA_PATH);
            long dataSpaceTotal, dataSpaceRemain;

            // Like the other readers this uses the compat getters, which fall back to the int
            // getters before API 18.
            dataSpaceTotal = getBlockCountCompat(sf);
            dataSpaceRemain = getAvailableBlocksCompat(sf);
            // Used space is the total blocks minus the available blocks, times the block size, so
            // blocks reserved by the filesystem count as used. It stays 0 if the path cannot be
            // read.
            dataUsedSpace = (dataSpaceTotal - dataSpaceRemain) * getBlockSizeCompat(sf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataUsedSpace;
    }

    /**
     * Get the total size of the system, vendor and product partitions
     *
     * @return total size of the system partitions
     */
    public static long getSystemSpace() {
        long systemTotalSize = 0;
        try {
            // Each partition has its own try block, so a failure on /system leaves only its share
            // at 0, and /vendor and /product are still measured.
            StatFs sf = new StatFs(SYSTEM_MEMORY_PATH);
            long dataSpaceTotal, dataSpaceBlockSize;
            dataSpaceTotal = getBlockCountCompat(sf);
            dataSpaceBlockSize = getBlockSizeCompat(sf);
            systemTotalSize = dataSpaceTotal * dataSpaceBlockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long vendorTotalSize = 0;
        try {
            // A symlinked /vendor or /product is not measured, and neither is a path that is
            // missing or not a directory. Their share stays 0 and only a real directory adds its
            // size.
            if (!isSymlink(SYSTEM_VENDOR_PATH)) {
                File vendorFile = new File(SYSTEM_VENDOR_PATH);
                if (vendorFile.exists() && vendorFile.isDirectory()) {
                    StatFs sf = new StatFs(SYSTEM_VENDOR_PATH);
                    long dataSpaceTotal, dataSpaceBlockSize;
                    dataSpaceTotal = getBlockCountCompat(sf);
                    dataSpaceBlockSize = getBlockSizeCompat(sf);
                    vendorTotalSize = dataSpaceTotal * dataSpaceBlockSize;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long productTotalSize = 0;
        try {
            if (!isSymlink(SYSTEM_PRODUCT_PATH)) {
                File vendorFile = new File(SYSTEM_PRODUCT_PATH);
                if (vendorFile.exists() && vendorFile.isDirectory()) {
                    StatFs sf = new StatFs(SYSTEM_PRODUCT_PATH);
                    long dataSpaceTotal, dataSpaceBlockSize;
                    dataSpaceTotal = getBlockCountCompat(sf);
                    dataSpaceBlockSize = getBlockSizeCompat(sf);
                    productTotalSize = dataSpaceTotal * dataSpaceBlockSize;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "getSystemSpace: systemTotalSize = " + systemTotalSize
                + ", vendorTotalSize = " + vendorTotalSize
                + ", productTotalSize = " + productTotalSize);
        return systemTotalSize + vendorTotalSize + productTotalSize;
    }

    /**
     * Rounds a byte count up to the next tier of 1, 1.5, 2, 3, 4, 6, 8, 16, 32, 64, 128 or 256
     * GiB. For example, 5.6 GiB falls in (4, 6] and returns 6442450944. Zero, negative or above
     * 256 GiB matches no branch and returns 0.
     */
    private static long getIntegerMemSize(long totalSpaceSize) {
        // Float division loses precision on large byte counts, but the error is far smaller than
        // the gaps between tiers.
        float internalTotalSize = totalSpaceSize * 1.0f / 1024 / 1024 / 1024;
        float spaceSize = 0;
        if (0.0f < internalTotalSize && internalTotalSize <= 1.0f) {
            spaceSize = 1.0f;
        } else if (1.0f < internalTotalSize && internalTotalSize <= 1.5) {
            spaceSize = 1.5f;
        } else if (1.5 < internalTotalSize && internalTotalSize <= 2.0f) {
            spaceSize = 2.0f;
        } else if (2.0f < internalTotalSize && internalTotalSize <= 3.0f) {
            spaceSize = 3;
        } else if (3.0f < internalTotalSize && internalTotalSize <= 4.0f) {
            spaceSize = 4;
        } else if (4.0f < internalTotalSize && internalTotalSize <= 6.0f) {
            spaceSize = 6;
        } else if (6.0f < internalTotalSize && internalTotalSize <= 8.0f) {
            spaceSize = 8;
        } else if (8.0f < internalTotalSize && internalTotalSize <= 16.0f) {
            spaceSize = 16;
        } else if (16.0f < internalTotalSize && internalTotalSize <= 32.0f) {
            spaceSize = 32;
        } else if (32.0f < internalTotalSize && internalTotalSize <= 64.0f) {
            spaceSize = 64;
        } else if (64.0f < internalTotalSize && internalTotalSize <= 128.0f) {
            spaceSize = 128;
        } else if (128.0f < internalTotalSize && internalTotalSize <= 256.0f) {
            spaceSize = 256;
        }
        LogUtils.d(TAG, "getIntegerMemSize: internalTotalSize = " + internalTotalSize + ", spaceSize = " + spaceSize);
        // The float product is exact for every tier, including 1.5 GiB (1610612736), before it is
        // cast to long.
        return (long) (spaceSize * 1024 * 1024 * 1024);
    }

    /**
     * Defaults to unit 4, so the result is in GiB, such as "6.00" for a device that reports about
     * 5.6 GiB.
     */
    public static String getRamSize(Context context) {
        return getRamSize(context, 4);
    }

    public static String getRamSize(Context context, int dataSpaceUnit) {
        // The context must not be null, since the service is taken from its application context.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long ramSize = memoryInfo.totalMem;
        LogUtils.d(TAG, "getRamSize: " + ramSize);
        // The total is rounded before formatting, so the result is a tier value and not the raw
        // memory figure.
        ramSize = getIntegerMemSize(ramSize);
        LogUtils.d(TAG, "getRamSize: " + ramSize);
        return MemoryUtils.getUnit(ramSize, dataSpaceUnit);
    }

    /**
     * The parent directory is resolved first, so a link anywhere above the path does not count;
     * only a link at the last path part makes the canonical and absolute forms differ. An
     * IOException leaves the result false, and the partition is then measured.
     */
    private static boolean isSymlink(String path) {
        File file = new File(path);
        boolean isSymlink = false;
        try {
            if (file.getParent() != null) {
                File canonicalDir = file.getParentFile().getCanonicalFile();
                file = new File(canonicalDir, file.getName());
            }
            isSymlink = !file.getCanonicalFile().equals(file.getAbsoluteFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "path = " + path + ", isSymlink = " + isSymlink);
        return isSymlink;
    }

    /**
     * API 18 brought the long getters. Before that the int getters are used and widened, so very
     * large partitions could overflow them.
     */
    private static long getAvailableBlocksCompat(StatFs stat) {
        if (Build.VERSION.SDK_INT >= 18) {
            return stat.getAvailableBlocksLong();
        } else {
            return stat.getAvailableBlocks();
        }
    }

    private static long getBlockSizeCompat(StatFs stat) {
        if (Build.VERSION.SDK_INT >= 18) {
            return stat.getBlockSizeLong();
        } else {
            return stat.getBlockSize();
        }
    }

    private static long getBlockCountCompat(StatFs stat) {
        if (Build.VERSION.SDK_INT >= 18) {
            return stat.getBlockCountLong();
        } else {
            return stat.getBlockCount();
        }
    }

    /**
     * Like getIntegerMemSize but with flash tiers: the smallest is 3 GiB and there is no 6 GiB
     * tier. Zero or above 256 GiB returns 0.
     */
    private static long getAllFlashSize(long totalSpaceSize) {
        float internalTotalSize = totalSpaceSize * 1.0f / 1024 / 1024 / 1024;
        long spaceSize = 0;
        if (0.0f < internalTotalSize && internalTotalSize <= 3.0f) {
            spaceSize = 3;
        } else if (3.0f < internalTotalSize && internalTotalSize <= 4.0f) {
            spaceSize = 4;
        } else if (4.0f < internalTotalSize && internalTotalSize <= 8.0f) {
            spaceSize = 8;
        } else if (8.0f < internalTotalSize && internalTotalSize <= 16.0f) {
            spaceSize = 16;
        } else if (16.0f < internalTotalSize && internalTotalSize <= 32.0f) {
            spaceSize = 32;
        } else if (32.0f < internalTotalSize && internalTotalSize <= 64.0f) {
            spaceSize = 64;
        } else if (64.0f < internalTotalSize && internalTotalSize <= 128.0f) {
            spaceSize = 128;
        } else if (128.0f < internalTotalSize && internalTotalSize <= 256.0f) {
            spaceSize = 256;
        }
        // spaceSize is a long, so 256 * 1024^3 is computed in long arithmetic and does not
        // overflow.
        return spaceSize * 1024 * 1024 * 1024;
    }
}
