/*
 * Gathers identifying data about the device from system properties, network interfaces and the
 * content provider at CONTENT_URI: model name, device number, device id, serial, firmware and
 * software versions, MAC address and a token. Each value is cached in a static field, and an empty
 * string means the value is not known yet. Most getters therefore read their source only while the
 * field is empty, and an empty result is tried again on the next call. Client type is resolved
 * from the customer model property, then the provider's devicemodel column, then ro.product.model.
 * Device number and device id fall back to values derived from the MAC address.
 */
package com.ralsadex.ff.component.utils.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import tclx.os.SystemProperties;

/**
 * All members are static, so the cache fields are shared by every caller in the process.
 */
public class DeviceUtils {
    // getContentProvide need
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
    private static final String TAG = "DeviceUtils";
    /**
     * System property key for the device number; getDeviceNum treats a value of "000" the same as
     * an empty one.
     */
    private static final String MODEL_NUM_NAME = "persist.url.usercenter.dnum";
    /**
     * Cached model name, where empty means unresolved; getUOClientType, getTCLDevInfos and
     * getAndroidClientType each write it only while it is still empty.
     */
    private static String CLIENT_TYPE = "";
    private static String DEVICE_NUM = "";
    /**
     * Expected to hold 40 characters; getDeviceId rebuilds it from the MAC whenever a different
     * length is cached.
     */
    private static String DEVICE_ID = "";
    private static final String PACKAGE_NAME_USER_CENTER = "com.ralsadex.usercenter";


    private static String SN = "";
    private static final String SN_NAME = "ro.serialno";

    private static String SYSTEM_VERSION = "";
    private static final String PROP_SYSTEM_VERSION = "ro.product.firmware";
    private static String SOFTWARE_VERSION = "";
    private static final String PROP_SOFTWARE_VERSION = "ro.software.version_id";
    private static final String MODEL_NAME = "ro.product.model";
    private static final String MODEL_NAME_CVTE = "ro.product.cust.model";
    /**
     * Reset to empty at the start of every getMAC call, so the interface lookups run each time.
     */
    private static String MAC_SERIAL = "";
    /**
     * Stays empty when the provider has no token, so the query is repeated on later calls.
     */
    private static String DID_TOKEN = "";


    /**
     * Resolves the client type in three stages, each filling CLIENT_TYPE only if the earlier
     * stages left it empty. It then always calls getDeviceNum, which fills DEVICE_NUM as a side
     * effect; only the client type is returned.
     */
    public static String getAllClientInfo(Context context) {
        if (TextUtils.isEmpty(CLIENT_TYPE)) {
            getUOClientType();
            if (TextUtils.isEmpty(CLIENT_TYPE)) {
                getTCLDevInfos(context);
                LogUtils.i(TAG,"GET TCL clienttype = " + CLIENT_TYPE);
            }
            getAndroidClientType();
        }
        getDeviceNum(context);
        return CLIENT_TYPE;
    }

    /**
     * Also reads the device-number property and queries the provider when either value is empty;
     * getTCLDevInfos then fills only the empty ones. The MAC-based device-number fallback is not
     * run here.
     */
    public static String getClientType(Context context) {
        if (TextUtils.isEmpty(CLIENT_TYPE)) {
            getUOClientType();
            DEVICE_NUM = getUODnum();
            if (TextUtils.isEmpty(CLIENT_TYPE) || TextUtils.isEmpty(DEVICE_NUM)) {
                getTCLDevInfos(context);
            }
            getAndroidClientType();
            LogUtils.i(TAG, "CLIENT_TYPE=" + CLIENT_TYPE);
        }
        return CLIENT_TYPE;
    }

    private static String getUODnum() {
        if (TextUtils.isEmpty(DEVICE_NUM)) {
            DEVICE_NUM = SystemProperties.get(MODEL_NUM_NAME);
        }
        return DEVICE_NUM;
    }

    /**
     * Context-free variant that tries only the two system properties and never the content
     * provider.
     */
    public static String getClientType() {
        getUOClientType();
        getAndroidClientType();
        return CLIENT_TYPE;
    }

    /**
     * When the customer model property reads empty, CLIENT_TYPE stays empty for the next fallback.
     */
    private static String getUOClientType() {
        if (TextUtils.isEmpty(CLIENT_TYPE)) {
            String clientType = SystemProperties.get(MODEL_NAME_CVTE);
            LogUtils.i(TAG,"GET UO cvte clienttype = " + clientType);
            CLIENT_TYPE = clientType;
        }
        return CLIENT_TYPE;
    }

    /**
     * Last fallback: the generic model property, used only when both earlier sources gave nothing.
     */
    private static String getAndroidClientType() {
        if (TextUtils.isEmpty(CLIENT_TYPE)) {
            String clientType = SystemProperties.get(MODEL_NAME);
            LogUtils.i(TAG,"GET UO clienttype = " + clientType);
            CLIENT_TYPE = clientType;
        }

        return CLIENT_TYPE;

    }


    /**
     * Like the other property getters, an empty read is not cached and is retried on the next
     * call.
     */
    public static String getSystemVersion() {
        if (TextUtils.isEmpty(SYSTEM_VERSION)) {
            SYSTEM_VERSION = SystemProperties.get(PROP_SYSTEM_VERSION);
        }
        return SYSTEM_VERSION;
    }

    public static String getSoftwareVersion() {
        if (TextUtils.isEmpty(SOFTWARE_VERSION)) {
            SOFTWARE_VERSION = SystemProperties.get(PROP_SOFTWARE_VERSION);
        }
        return SOFTWARE_VERSION;
    }

    /**
     * Tries the serial-number property first and then Build.getSerial; an empty result is not
     * cached, so both sources are tried again next call.
     */
    public static String getSN() {
        if (TextUtils.isEmpty(SN)) {
            SN = SystemProperties.get(SN_NAME);
        }
        if (TextUtils.isEmpty(SN)){
            SN = getSNFromBuild();
        }
        return SN;
    }

    private static String getSNFromBuild() {
        if (TextUtils.isEmpty(SN)) {
            try {
                // Below Android P no serial is read here, so SN stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SN = Build.getSerial();
                }
            } catch (Exception e) {
                // Build.getSerial throws when the app lacks the required phone-state permission;
                // the failure is logged and SN stays empty.
                LogUtils.e(TAG,"getSNFromBuild:" + e.getMessage());
            }
        }
        LogUtils.i(TAG,"GET SN from Build= " + SN);
        return SN;
    }

    /**
     * 请使用 getMAC()方法，传参是没实际作用的
     */
    @Deprecated
    public static String getMAC(Context context) {
        return  getMAC();
    }

    /**
     * Prefers the eth0 address and uses wlan0 only when eth0 is missing or reports no hardware
     * address; returns empty if neither yields one.
     */
    public static String getMAC() {

        // Clearing the field first makes the address get re-read on every call and lets the guards
        // in both helpers pass.
        MAC_SERIAL = "";

        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0After9();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan0After9();
        }
        return MAC_SERIAL;
    }

    /**
     * Finds eth0 by case-insensitive name and formats its address as upper-case, colon-separated
     * hex; bytes 0x00, 0x1A, 0xFF give "00:1A:FF".
     */
    private static String getEth0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("eth0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            // If eth0 exists but has no address, the search stops here and the
                            // caller tries wlan0.
                            break;
                        } else {
                            StringBuilder res1 = new StringBuilder();
                            for (byte b : macBytes) {
                                // %02X on a Byte prints its unsigned value, so a byte of -1
                                // becomes "FF".
                                res1.append(String.format("%02X:", b));
                            }
                            if (res1.length() > 0) {
                                // Drops the trailing colon left by the last byte; the length check
                                // covers an empty address array.
                                res1.deleteCharAt(res1.length() - 1);
                            }
                            MAC_SERIAL = res1.toString();
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure while listing interfaces is logged and leaves MAC_SERIAL empty.
                LogUtils.e(TAG,"getEth0After9:" + ex.getMessage());
            }
        }
        return MAC_SERIAL;
    }

    /**
     * Same steps as getEth0After9 but for wlan0; it runs only when eth0 gave nothing.
     */
    private static String getWlan0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            break;
                        } else {
                            StringBuilder res1 = new StringBuilder();
                            for (byte b : macBytes) {
                                res1.append(String.format("%02X:", b));
                            }
                            if (res1.length() > 0) {
                                res1.deleteCharAt(res1.length() - 1);
                            }
                            MAC_SERIAL = res1.toString();
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                LogUtils.e(TAG,"getWlan0After9:" + ex.getMessage());
            }
        }
        return MAC_SERIAL;
    }

    /**
     * Prefers the provider's deviceid column. If that is empty or not 40 characters, it builds an
     * id from the 12 hex digits of the MAC plus the first 28 hex digits of their MD5.
     */
    public static String getDeviceId(Context context) {

        if (TextUtils.isEmpty(DEVICE_ID)) {
            // getDidFromDB has no try/catch, so an exception from the provider query propagates
            // out of this method.
            getDidFromDB(context);
        }
        if (TextUtils.isEmpty(DEVICE_ID) || DEVICE_ID.length() != 40) {
            DEVICE_ID = getMAC(context);
            // For example, "00:1A:2B:3C:4D:5E" becomes "001a2b3c4d5e", and the MD5 suffix is
            // computed from this lower-case form.
            DEVICE_ID = DEVICE_ID.replaceAll(":", "");
            DEVICE_ID = DEVICE_ID.toLowerCase();
            // With no MAC the seed is empty and the id is only the 28-digit hash, so the length
            // check fails and the id is rebuilt on every call.
            DEVICE_ID += get28BitsMd5String(DEVICE_ID);
        }
        return DEVICE_ID;
    }


    /**
     * Reads the property, then the provider's dum column when the property is empty or "000". Only
     * if the value is still empty does it choose between a MAC-derived number and "000".
     */
    public static String getDeviceNum(Context context) {
        getUODnum();
        if (TextUtils.isEmpty(DEVICE_NUM)||"000".equalsIgnoreCase(DEVICE_NUM)) {
            getDnumFromDB(context);
        }
        // The else below pairs with the inner if: when the user center package is installed the
        // result is "000", otherwise the MAC is used. Neither branch runs when DEVICE_NUM is
        // already set.
        if(TextUtils.isEmpty(DEVICE_NUM))
        if(!hasApplication(context,PACKAGE_NAME_USER_CENTER)){
            DEVICE_NUM = getMAC().replaceAll(":", "");
            try {
                // Parses the 12 hex digits as a number and adds 10^15; for example "000000000010"
                // is 16, giving "1000000000000016".
                DEVICE_NUM = String.valueOf(Long.parseLong(DEVICE_NUM, 16) + 1000000000000000L);
            } catch (NumberFormatException e) {
                // An empty or non-hex MAC ends up here, and DEVICE_NUM keeps the colon-stripped
                // MAC string, which may be empty.
                LogUtils.e(TAG,"d-e-v-i-c-e n-u-m exception: " + e.getMessage());
            }
        }else {
            DEVICE_NUM ="000";
        }
        return DEVICE_NUM;
    }

    /**
     * Returns the cached token, or else reads the provider's didtoken column, where the last row
     * wins and a null cell becomes empty. Any exception is swallowed, and the method returns
     * whatever DID_TOKEN then holds.
     */
    public static String getDidToken(Context context) {
        String tag = "";

        if (!TextUtils.isEmpty(DID_TOKEN)) {
            return DID_TOKEN;
        } else {
            try {

                String[] projection = {"didtoken"};
                Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection,
                        null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        do {
                            tag = cursor.getString(cursor.getColumnIndex("didtoken"));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (null == tag) {
                    tag = "";
                }

                DID_TOKEN = tag;

                // Logs only whether a token exists, never its value.
                LogUtils.d(TAG,"get didtoken from sql ：" + (TextUtils.isEmpty(DID_TOKEN) ? "empty" : "present"));
            } catch (Exception e) {
            }
            return DID_TOKEN;
        }
    }

    /**
     * Overwrites DEVICE_NUM with the dum value of the last row. The result is empty when the
     * cursor is null, has no rows or holds null.
     */
    private static void getDnumFromDB(Context context) {
        String tag = "";
        String[] projection = {"dum"};
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection,
                null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("dum"));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (null == tag) {
            tag = "";
        }
        DEVICE_NUM = tag;
    }

    /**
     * Same pattern as getDnumFromDB, but reads the deviceid column into DEVICE_ID.
     */
    private static void getDidFromDB(Context context) {
        String tag = "";
        String[] projection = {"deviceid"};
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection,
                null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    tag = cursor.getString(cursor.getColumnIndex("deviceid"));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (null == tag) {
            tag = "";
        }
        DEVICE_ID = tag;
    }

    /**
     * Hex-encodes the MD5 of the seed's bytes in the platform default charset: 16 bytes give 32
     * lower-case digits, and the first 28 are kept. Returns empty if MD5 is unavailable.
     */
    private static String get28BitsMd5String(String seed) {
        String mDigitalString = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(seed.getBytes());
            byte[] digestBytes = messageDigest.digest();
            StringBuffer result = new StringBuffer("");
            for (int i = 0; i < digestBytes.length; i++) {
                int temp = digestBytes[i];
                // Maps a signed byte to 0..255, so -1 becomes 255 ("ff"). Values under 16 get a
                // leading zero so each byte takes two digits, e.g. 5 becomes "05".
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    result.append("0");
                result.append(Integer.toHexString(temp));
            }
            mDigitalString = result.toString();
            mDigitalString = mDigitalString.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG,"get28BitsMd5String:" + e.getMessage());
        }
        return mDigitalString;
    }

    /**
     * Linear, case-insensitive scan of the installed-packages list for the given name.
     */
    private static boolean hasApplication(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packinfo = list.get(i);
            if (packinfo.packageName.equalsIgnoreCase(packagename)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one provider query and takes deviceid, dum and devicemodel from the last row. Each of
     * DEVICE_ID, DEVICE_NUM and CLIENT_TYPE is filled only if still empty, and the other projected
     * columns are unused. Errors are logged.
     */
    private static void getTCLDevInfos(Context mContext) {
        String terminalID = "";//设备ID
        String devcieNum = "";//设备NUM
        String deviceModel = "";//设备型号
        try {
            String[] projection = {"activeflag", "deviceid", "dum", "devicemodel",
                    "activekey", "didtoken", "token", "huanid", "license_type", "license_data"};
            Cursor cursor = mContext.getContentResolver().query(CONTENT_URI, projection, null, null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        terminalID = cursor.getString(cursor.getColumnIndex("deviceid"));
                        devcieNum = cursor.getString(cursor.getColumnIndex("dum"));
                        deviceModel = cursor.getString(cursor.getColumnIndex("devicemodel"));
                    }
                    while (cursor.moveToNext());
                    if(TextUtils.isEmpty(DEVICE_ID) ){
                        DEVICE_ID = terminalID;
                    }

                    if(TextUtils.isEmpty(DEVICE_NUM) ){
                        DEVICE_NUM = devcieNum;
                    }
                    if (TextUtils.isEmpty(CLIENT_TYPE)) {
                        CLIENT_TYPE = deviceModel;
                        // A model of "000" counts as none, which leaves CLIENT_TYPE empty so
                        // getAndroidClientType can supply ro.product.model.
                        if ("000".equals(deviceModel)) {
                            CLIENT_TYPE = "";
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            LogUtils.e(TAG,"数据查询异常:" + ex.getMessage());
        }
    }


}
