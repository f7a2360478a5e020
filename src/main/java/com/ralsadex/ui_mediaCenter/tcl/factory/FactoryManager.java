/*
 * Answers two hotel-mode checks through the factory-side FactoryManager singleton, but only where
 * isSupportTBuild() is false; on other builds both methods return false. The lock reads a numeric
 * attribute and treats only 1 as locked, while the password check compares input with a stored
 * value or fixed fallbacks.
 */
package com.ralsadex.ui_mediaCenter.tcl.factory;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

public class FactoryManager {
    private static final String TAG = "FactoryManager";
    private static final String DEFAULT_HOTEL = "1968";
    private static final String DEFAULT_SUPER = "2013";

    public static boolean isHotelUsbLock(Context context) {
        boolean isHotelEnable = !TDeviceInfo.isSupportTBuild();

        //如果true 表示不支持TCL的酒店模式
        if (!isHotelEnable) {
            return false;
        }

        int hotelUsbLock = 0;
        com.ralsadex.factory.FactoryManager mFactoryManager =
                com.ralsadex.factory.FactoryManager.getInstance(context);

        try {
            // 旧版本的工厂接口可能没有该属性，先通过反射确认
            if (mFactoryManager.getClass().getField("FACTORY_ATTR_HOTEL_USB_LOCK") != null) {

                hotelUsbLock = mFactoryManager.doGetAttribute(118);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isHotelUsbLock: " + e);
            hotelUsbLock = 0;
        }

        // Any other value, including the 0 left by a skipped or failed read, means unlocked.
        boolean mHotelLock = (hotelUsbLock == 1);

        return mHotelLock;
    }

    public static boolean isHotelPwdCorrect(Context context, String inputText) {
        boolean isHotelEnable = !TDeviceInfo.isSupportTBuild();

        // 当前的设备不支持TCL的酒店模式
        if (!isHotelEnable) {
            return false;
        }

        com.ralsadex.factory.FactoryManager mFactoryManager =
                com.ralsadex.factory.FactoryManager.getInstance(context);

        String hotelPassword = null;
        try {
            hotelPassword = mFactoryManager.getHotelInfo(3);
        } catch (Exception e) {
            LogUtils.e(TAG, "isHotelUsbLock: " + e);
        }

        // Example: a stored "12345" or null falls back to DEFAULT_HOTEL.
        if (hotelPassword == null || hotelPassword.length() != 4) {
            hotelPassword = DEFAULT_HOTEL;
        }

        LogUtils.d(TAG, "isHotelPwdCorrect()");
        // DEFAULT_SUPER is accepted in addition to whichever hotel password is in effect.
        if ((hotelPassword != null && hotelPassword.equals(inputText))
                || (DEFAULT_SUPER != null && DEFAULT_SUPER.equals(inputText))) {
            return true;
        } else {
            return false;
        }
    }
}
