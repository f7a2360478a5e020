// Stand-in for the TV's input-extension HAL "vendor.tcl.tvinput.extend.ITvExtendService/default" (a TV hardware service, not on this host): properties and the HDMI sub-service.
package tvhost;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import tcl.os.TSystemProperties;
import vendor.tcl.tvinput.extend.ITvExtendService;

public class TvExtendHost extends ITvExtendService.Stub {
    private final Map<String, IBinder> mServices = new HashMap<>();

    public TvExtendHost() {
        mServices.put("tcl_tv_hdmi", new TvHdmiHost());
    }

    @Override
    public int getInterfaceVersion() {
        return VERSION;
    }

    @Override
    public String getInterfaceHash() {
        return HASH;
    }

    @Override
    public String getProperty(String key, String defValue) {
        return TSystemProperties.get(key, defValue);
    }

    @Override
    public boolean setProperty(String key, String value) {
        TSystemProperties.set(key, value);
        return value != null && value.equals(TSystemProperties.get(key, null));
    }

    @Override
    public String getVersion(int type) {
        return "1.0";
    }

    @Override
    public synchronized IBinder getService(String name) {
        return mServices.get(name);
    }

    @Override
    public synchronized boolean addService(String name, IBinder binder) {
        if (name == null || binder == null) {
            return false;
        }
        mServices.put(name, binder);
        return true;
    }

    @Override
    public boolean resetData(int type) {
        return true;
    }
}
