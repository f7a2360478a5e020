// Stand-in for the CyberLink UPnP library (not served by a registry): a list of devices.
package org.cybergarage.upnp;

import java.util.Vector;

public class DeviceList extends Vector<Device> {
    public Device getDevice(int n) {
        return get(n);
    }
}
