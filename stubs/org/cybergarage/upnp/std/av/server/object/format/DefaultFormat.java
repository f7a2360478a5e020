// Stand-in for the CyberLink UPnP library (not served by a registry): the format plug-in for any file.
package org.cybergarage.upnp.std.av.server.object.format;

public class DefaultFormat {
    public String getMimeType() {
        return "*/*";
    }
}
