/*
 * Exposes device identity and factory data through one lazily created singleton. Each method
 * checks whether the newer tcl.os layer is usable, meaning BuildUtils.isSupportTBuild() is true
 * and TBuild.VERSION.SDK_INT reaches a threshold. It then delegates to tcl.os.TDeviceInfo, or else
 * to the legacy com.ralsadex TDeviceInfo, FactoryManager, TTvChannelManager or PropertyImpl. Most
 * methods switch at SDK_INT 2 or above; the model, hotel, country, brand and customer-code methods
 * switch only above 2. Features missing on one side return fixed fallbacks: -1, null, false or an
 * empty string. getBrand builds on getCustomerCode, getClientType and getProjectID.
 */
package tclx.os;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.factory.FactoryManager;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.List;

import tcl.os.TBuild;

import tclx.os.utils.BuildUtils;

/**
 * Device information that picks the newer or the legacy TCL implementation.
 */
public class TDeviceInfo {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile TDeviceInfo sDeviceInfo;

    private TDeviceInfo() {
    }

    /**
     * Double-checked locking: the first check avoids the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static TDeviceInfo getInstance() {
        if (sDeviceInfo == null) {
            synchronized (TDeviceInfo.class) {
                if (sDeviceInfo == null) {
                    sDeviceInfo = new TDeviceInfo();
                }
            }
        }
        return sDeviceInfo;
    }

    /**
     * Get the device's project id.
     *
     * @return return device's projectID.
     */
    public int getProjectID() {
        // The ternary picks the newer implementation when the build supports it and SDK_INT is 2
        // or more, and otherwise the legacy singleton.
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getProjectID()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getProjectID();
    }
    /**
     *get the device id.
     *
     * @return return device's id
     */
    public String getDeviceID() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getDeviceID()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getDeviceID();
    }

    /**
     * clean e2prom info
     */
    public void cleanE2promInfo() {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            tcl.os.TDeviceInfo.getInstance().cleanE2promInfo();
        } else {
            com.ralsadex.deviceinfo.TDeviceInfo.getInstance().cleanE2promInfo();
        }
    }

    /**
     * get client type
     */
    public  String getClientType(int projectId) {
        // On the newer path the projectId argument is ignored, because that implementation takes
        // no parameter.
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getClientType()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getClientType(projectId);
    }

    /**
     * get 3D status
     */
    @Deprecated
    public int get3DStatus(int projectID) {
        // The newer layer has no 3D status, so it always returns -1 there and only the legacy path
        // gives a real value.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return -1;
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().get3DStatus(projectID);
    }

    /**
     * get factory D mode status
     */
    public boolean getFactoryDModeStatus() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getFactoryDModeStatus()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getFactoryDModeStatus();
    }

    /**
     * get factory P mode status
     */
    @Deprecated
    public boolean getFactoryPModeStatus() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getFactoryPModeStatus()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getFactoryPModeStatus();
    }

    /**
     * get factory W mode status
     */
    public boolean getFactoryWModeStatus() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getFactoryWModeStatus()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getFactoryWModeStatus();
    }

    /**
     * get project list
     */
    @Deprecated
    public List<Integer> getProjectList() {
        // Returns null on the newer path, so callers must check for null before iterating.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return null;
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getProjectList();
    }

    /**
     * set ProjectID; only the legacy implementation supports it
     */
    @Deprecated
    public  void setProjectID(int mProjectId) {
        // The inverse condition means this only acts on the legacy layer; on the newer layer the
        // call does nothing and reports no error.
        if (!BuildUtils.isSupportTBuild() || TBuild.VERSION.SDK_INT < 2) {
            com.ralsadex.deviceinfo.TDeviceInfo.getInstance().setProjectID(mProjectId);
        }
    }

    /**
     * get MAC Address
     */
    public String getMACAddress() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getMACAddress()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getMACAddress();
    }

    /**
     * get SN
     */
    public String getSn() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getSn()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getSn();
    }

    /**
     * get System Country
     */
    @Deprecated
    public String getSystemCountry() {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return null;
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getSystemCountry();
    }

    /**
     * set device's UUID
     *
     * @param uuid UUID
     */
    public void setDeviceUUID(Context mContext, String uuid) {
        // The Context is passed on only on the legacy path; the newer call takes just the UUID.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            tcl.os.TDeviceInfo.getInstance().setDeviceUUID(uuid);
        } else {
            com.ralsadex.deviceinfo.TDeviceInfo.getInstance().setDeviceUUID(mContext, uuid);
        }
    }

    /**
     * get device's UUID
     *
     * @return device's UUID
     */
    public String getDeviceUUID(Context context) {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getDeviceUUID()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getDeviceUUID(context);
    }

    /**
     * get Registration Code
     */
    @Deprecated
    public String getRegistrationCode() {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return null;
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getRegistrationCode();
    }

    /**
     * get the hardware version
     */
    public String getHardwareVersion() {
        // On the newer layer the hardware version comes from getBoardInfo, so the two paths may
        // format the value differently.
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getBoardInfo()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getHardwareVersion();
    }

    /**
     * get the device's software version
     */
    public String getSoftwareVersion() {
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getSoftwareVersion()
                : com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getSoftwareVersion();
    }

    /**
     * get TV's company
     */
    @Deprecated
    public String getTVCompany() {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2) {
            return null;
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getTVCompany();
    }

    /**
     * get device Model
     */
    @Deprecated
    public String getDeviceModel() {
        // Uses the strict threshold, so at SDK_INT 2 this still reads the legacy device model;
        // above 2 it returns the client type as the model.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return tcl.os.TDeviceInfo.getInstance().getClientType();
        }
        return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getDeviceModel();
    }

    /**
     * Get the hotel mode sign.
     *
     * @return the status.
     */
    public int getHotelFlag() {
        // Hotel mode exists only on the newer layer above SDK_INT 2; everywhere else -1 means the
        // status is unknown.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return tcl.os.TDeviceInfo.getInstance().getHotelModeStatus();
        } else {
            return -1;
        }
    }

    /**
     * Verify hotel mode password.
     *
     * @param password password
     * @return the status.
     */
    public boolean verifyHotelPassword(int flag, String password) {
        // The flag argument is never used; on the legacy path the password is never checked and
        // false is returned.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return tcl.os.TDeviceInfo.getInstance().verifyHotelPassword(password);
        } else {
            return false;
        }
    }

    /**
     * get project name.
     *
     * @param mContext the context
     * @return project name.
     */
    public String getProjectName(Context mContext) {
        // The legacy path reads the name through FactoryManager, which needs the Context, instead
        // of the legacy TDeviceInfo.
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT >= 2
                ? tcl.os.TDeviceInfo.getInstance().getProjectName()
                : FactoryManager.getInstance(mContext).doGetProjectName();
    }

    /**
     * get country code.
     *
     * @param mContext the context
     * @return  the country
     */
    public String getCountryCode(Context mContext) {
        // Above SDK_INT 2 the code is read from the Settings.System key "tcl_sys_country_code",
        // which may be null if it was never written; otherwise it comes from the TV channel
        // manager.
        return BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2
                ? Settings.System.getString(mContext.getContentResolver(), "tcl_sys_country_code")
                : TTvChannelManager.getInstance(mContext).getSystemCountryCode();
    }

    /**
     * get brand.
     *
     * @param mContext the context
     * @return the brand
     */
    public String getBrand(Context mContext) {
        // Every path that finds no usable brand falls through to the final return, so the result
        // is never null.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            String brand = android.os.Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand;
            }
        } else {
            // The legacy path parses the customer code as semicolon-separated "key:value" pairs.
            // For example, "Model:X;Brand:Acme" yields "Acme" because the key comparison ignores
            // case. An entry such as "Brand:A:B" splits into three parts and is skipped.
            String customerCode = getCustomerCode(mContext);
            if (!TextUtils.isEmpty(customerCode)) {
                String[] temp = customerCode.split(";");
                for (String s : temp) {
                    String[] c = s.split(":");
                    if (c.length == 2 && "Brand".equalsIgnoreCase(c[0])) {
                        String ret = c[1];
                        if (!TextUtils.isEmpty(ret)) {
                            return ret;
                        }
                    }
                }
            }
            // Fallback that takes the text before the first hyphen of the client type, for example
            // "ACME-55X" gives "ACME". A leading hyphen gives an empty prefix, which is rejected.
            // At SDK_INT exactly 2, getClientType here uses the newer layer even though this
            // branch is the legacy one.
            String clientType = getClientType(getProjectID());
            if (!TextUtils.isEmpty(clientType) && clientType.contains("-")) {
                String brand = clientType.substring(0, clientType.indexOf("-"));
                if (!TextUtils.isEmpty(brand)) {
                    return brand;
                }
            }
        }
        return "";
    }
    /**
     * get Customer Code.
     *
     * @param mContext the context
     * @return the Customer Code
     */
    public String getCustomerCode(Context mContext) {
        // Above SDK_INT 2 the customer code is simply Build.MANUFACTURER; an empty manufacturer
        // falls through to "".
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            String modelName = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(modelName)) {
                return modelName;
            }
        } else {
            try {
                // The properties are tried in array order and the first non-empty value wins, so
                // earlier keys take priority over the manufacturer-name property.
                String[] valueProperties = {"ro.sita.model.CyberUI.ContentProvider",
                        "ro.sita.content.provider", "ro.sita.cfg.model.Products.MANUFACTURER_NAME"};
                String tmpValue;
                for (String valueProperty : valueProperties) {
                    tmpValue = PropertyImpl.getInstance(mContext).get(valueProperty, "");
                    if (!TextUtils.isEmpty(tmpValue)) {
                        return tmpValue;
                    }
                }
            } catch (Throwable t) {
                // Any failure from the property reader, including errors, is logged and swallowed,
                // and the method then returns "".
                t.printStackTrace();
            }
        }
        return "";
    }
}
