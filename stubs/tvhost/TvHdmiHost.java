// Stand-in for the TV's HDMI HAL sub-service "tcl_tv_hdmi" (TV hardware, not on this host): keeps each port's options and the callbacks.
package tvhost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vendor.tcl.tvinput.extend.ITvHdmi;
import vendor.tcl.tvinput.extend.ITvHdmiCallback;

public class TvHdmiHost extends ITvHdmi.Stub {
    private final Map<Long, byte[]> mOptions = new HashMap<>();
    private final List<ITvHdmiCallback> mCallbacks = new ArrayList<>();

    /** Stores the value as the option's first byte, followed by the extra data. */
    @Override
    public synchronized boolean setOption(int port, int key, int value, byte[] buf) {
        byte[] data = new byte[1 + (buf == null ? 0 : buf.length)];
        data[0] = (byte) value;
        if (buf != null) {
            System.arraycopy(buf, 0, data, 1, buf.length);
        }
        mOptions.put(((long) port << 32) | (key & 0xffffffffL), data);
        return true;
    }

    /** The stored bytes, or null for an option never set. */
    @Override
    public synchronized byte[] getOption(int port, int key) {
        byte[] data = mOptions.get(((long) port << 32) | (key & 0xffffffffL));
        return data == null ? null : data.clone();
    }

    @Override
    public synchronized boolean addEventCallback(ITvHdmiCallback callback) {
        if (callback == null || mCallbacks.contains(callback)) {
            return false;
        }
        mCallbacks.add(callback);
        return true;
    }

    @Override
    public synchronized boolean removeEventCallback(ITvHdmiCallback callback) {
        return mCallbacks.remove(callback);
    }
}
