/*
 * Decides what the UI shows when a USB storage volume is mounted or ejected. onMounted records
 * each path in a static in-memory set and in shared preferences. When this app is not on top, or
 * one of the two Bluetooth player screens is, a non-SD-card volume seen for the first time gets a
 * single UsbDialog, unless a setup wizard, factory P-mode, the hotel USB lock, isCountryJP or
 * child mode blocks it. Whether a path counts as seen comes from preferences on non-overseas
 * platforms and from the in-memory set overseas. onEject and onScreenOff forget paths so the
 * dialog can appear again, and sLastDialog is state shared by onMounted, the dismiss listener and
 * onEject.
 */
package com.ralsadex.ui_mediaCenter.main.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsadex.ff.component.utils.common.ActivityUtils;
import com.ralsadex.ui_mediaCenter.main.BaseActivity;
import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.main.widget.UsbDialog;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.SharedPreferencesUtils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.os.OsSystemProperties;
import com.ralsadex.uicompat.TCLToast;

import java.util.HashSet;

public class UsbDialogManager {
    private static final String TAG = "UsbDialogManager";
    /**
     * Holds the dialog currently open. It is cleared on dismiss and when its own path is ejected,
     * so a later mount builds a new one.
     */
    private static UsbDialog sLastDialog;

    /**
     * Preference key under which mounted paths are kept across process restarts.
     */
    private static final String PRE_MOUNTED_USB = "pre_mounted_usb";
    //for oversea
    private static HashSet<String> sMountDevices = new HashSet<>();

    /**
     * Returns false only when this app's browser already shows the mounted device; every other
     * case returns true, including those where nothing is shown.
     */
    public static boolean onMounted(Context context, String usbPath) {
        boolean result = true;
        ComponentName topComponentName = AppUtils.getTopPackage();
        String topPkgName = topComponentName != null ? topComponentName.getPackageName() : null;
        String topActClsName = topComponentName != null ? topComponentName.getClassName() : null;
        DeviceUtils.SDCardInfo sdCardInfo = DeviceUtils.getSDCardInfo(usbPath);
        LogUtils.d(TAG, "onMounted sdCardInfo: "
                + sdCardInfo +
                " topPkgName: " + topPkgName
        );

        // Both records are read before they are updated, so seen means an earlier mount without an
        // eject in between, not this one.
        boolean contains = sMountDevices.contains(usbPath);
        boolean containsUSB = SharedPreferencesUtils.containsUSB(
                context, PRE_MOUNTED_USB, usbPath);
        // Example: a non-overseas platform with the path already in preferences gives isMounted
        // true, so only a toast follows. Overseas, a path that is only in preferences is not in
        // the static set after a process restart, so isMounted stays false and the dialog can
        // show.
        boolean checkMountForChina =
                !AppCustomer.getInstance().getPlatform().isOverSea()
                        && containsUSB;
        boolean checkMountForOverseas =
                AppCustomer.getInstance().getPlatform().isOverSea()
                        && contains;
        boolean isMounted =
                checkMountForChina
                        || checkMountForOverseas;
        LogUtils.d(TAG, "onMounted: " + isMounted
                + " checkMountForChina: " + checkMountForChina
                + " checkMountForOverseas: " + checkMountForOverseas
                + " sMountDevices: " + sMountDevices);
        // Both records are updated whether or not a dialog follows.
        if (!contains) {
            sMountDevices.add(usbPath);
        }
        if (!containsUSB) {
            SharedPreferencesUtils.appendUSB(context, PRE_MOUNTED_USB, usbPath);
        }
        boolean isBluetoothPlayerShown =
                "com.ralsadex.audioplayer.ui.BluetoothActivity".equals(topActClsName)
                        || "com.ralsadex.ui_mediaCenter.bluetooth_player.BlueToothAloneHelp"
                                .equals(topActClsName);
        // Without SD card info for the path nothing is shown, and the result stays true.
        if (sdCardInfo != null) {
            if ("com.ralsadex.ui_mediaCenter".equals(topPkgName) && !isBluetoothPlayerShown) {
                Activity act = ActivityUtils.getTopActivity();
                if (act instanceof BaseActivity) {
                    String deviceNode = ((BaseActivity) act).getCurrentDevicePath();
                    LogUtils.d(TAG, "currentDevicePath: " + deviceNode);
                    // A substring match: if the new volume's path contains the device path the top
                    // activity is browsing, the volume is treated as already open.
                    if (deviceNode != null && sdCardInfo.getPath() != null
                            && sdCardInfo.getPath().contains(deviceNode)) {
                        return false;
                    }
                }
            } else if (checkShowUsbDialog(context, sdCardInfo)) {
                // A path seen before gets a long toast only on non-overseas platforms; overseas it
                // gets nothing.
                if (isMounted) {
                    if (checkMountForChina) {
                        TCLToast.makeText(context, R.string.usb_device_mounted_without_name, Toast.LENGTH_LONG).show();
                    }
                } else if (!AppUtils.isInChildMode(context)) {
                    // An open dialog is pointed at the new volume instead of stacking a second
                    // dialog.
                    if (sLastDialog != null && sLastDialog.isShowing()) {
                        sLastDialog.setSDCardInfo(sdCardInfo);
                    } else {
                        UsbDialog usbDialog = new UsbDialog(context, sdCardInfo);
                        usbDialog.setOnDismissListener(
                                new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        sLastDialog = null;
                                    }
                                });
                        LogUtils.d(TAG, "show Dialog");
                        // The screen is woken before the dialog is shown.
                        AppUtils.checkAndWakeUpScreen();
                        usbDialog.show();
                        sLastDialog = usbDialog;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The dialog is dismissed only when it belongs to the ejected path. Both records drop the path
     * in every case, so the next mount of it counts as a first sighting.
     */
    public static void onEject(Context context, String usbPath) {
        if (sLastDialog != null
                && sLastDialog.isShowing()
                && usbPath != null
                && usbPath.equals(sLastDialog.getPath())) {
            LogUtils.d(TAG, "dismiss Dialog");
            sLastDialog.dismiss();
            sLastDialog = null;
        }
        SharedPreferencesUtils.removeUSB(context, PRE_MOUNTED_USB, usbPath);
        sMountDevices.remove(usbPath);
        LogUtils.d(TAG, "onEject sMountDevices: " + sMountDevices);
    }

    /**
     * Only overseas platforms forget every path on screen off; others keep them until eject.
     */
    public static void onScreenOff(Context context) {
        if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            SharedPreferencesUtils.clearUSB(context);
            sMountDevices.clear();
            LogUtils.d(TAG, "onScreenOff sMountDevices: " + sMountDevices);
        }
    }

    /**
     * SD cards never get the dialog. Other volumes are blocked by the first of the checks that
     * applies, tried in order, and only that one is logged.
     */
    private static boolean checkShowUsbDialog(Context context, DeviceUtils.SDCardInfo sdCardInfo) {
        boolean result = true;
        if (!sdCardInfo.isSdcard()) {
            if (getPmodeHotKeyStatus() || OsSystemProperties.getPmodePropertyStatus()) {
                result = false;
                LogUtils.d(TAG, "checkShowUsbDialog getPmodeHotKeyStatus");
            } else if (isInitSetupRuning(context)) {
                result = false;
                LogUtils.d(TAG, "checkShowUsbDialog isInitSetupRuning");
            } else if (AppCustomer.getInstance().getPlatform().isHotelUsbLock(context)) {
                result = false;
                LogUtils.d(TAG, "checkShowUsbDialog isHotelUsbLock");
            } else if (AppCustomer.getInstance().getPlatform().isCountryJP()) {
                result = false;
                LogUtils.d(TAG, "checkShowUsbDialog isCountryJP");
            }
        } else {
            result = false;
            LogUtils.d(TAG, "checkShowUsbDialog isSdcard");
        }
        return result;
    }

    private static boolean getPmodeHotKeyStatus() {
        return TDeviceInfo.getFactoryPModeStatus();
    }

    /**
     * True when the top package is one of three setup-wizard packages. Overseas it is also true
     * until user setup is complete. Otherwise it is true when the setup app is installed and its
     * activity is not explicitly disabled, so the default state, or a failed query, counts as
     * running.
     */
    private static boolean isInitSetupRuning(Context mContext) {
        String getTopPackage = AppUtils.getTopPackageName();
        LogUtils.d(TAG, "isInitSetup getTopPackage == " + getTopPackage);
        if (TextUtils.isEmpty(getTopPackage)) {
            return false;
        }
        if (getTopPackage.equals("com.ralsadex.common.bootsetwizard")
                || getTopPackage.equals("com.ralsadex.initsetup")
                || getTopPackage.equals("com.google.android.tungsten.setupwraith")) {
            return true;
        }
        if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            if (!checkUserSetUpComplete(mContext)) {
                return true;
            }
        } else {
            if (AppUtils.isAppInstall("com.ralsadex.initsetup")) {
                ComponentName com = new ComponentName("com.ralsadex.initsetup", "com.ralsadex.initsetup.unitizeui.ui.UnitizeUIActivity");
                boolean isDisabled = false;
                try {
                    final int flag = mContext.getPackageManager().getComponentEnabledSetting(com);
                    isDisabled = (flag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                    LogUtils.d(TAG, "isInitSetup flag " + flag + " isDisabled: " + isDisabled);
                } catch (Exception e) {
                    LogUtils.e(TAG, "isInitSetup e: " + e);
                }
                return !isDisabled;
            }
        }
        return false;
    }

    /**
     * A missing setting reads as 0, meaning not complete; an exception leaves the result true.
     */
    private static boolean checkUserSetUpComplete(Context mContext) {
        boolean isSetup = true;
        try {
            isSetup = (Settings.Secure.getInt(mContext.getContentResolver(),
                    "tv_user_setup_complete", 0) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "Settings.Secure.USER_SETUP_COMPLET is ==========" + isSetup);
        return isSetup;
    }

}
