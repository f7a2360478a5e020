// Stand-in for the CyberLink UPnP library (not served by a registry): a media renderer device of this
// machine (rendering is not part of this replacement; it is never started).
package org.cybergarage.upnp.std.av.renderer;

import org.cybergarage.upnp.Device;

public class MediaRenderer extends Device {
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";

    public MediaRenderer() {
        setDeviceType(DEVICE_TYPE);
    }
}
