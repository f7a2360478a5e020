// Stand-in for the CyberLink UPnP library (not served by a registry): library-wide helpers.
package org.cybergarage.upnp;

import org.cybergarage.xml.Parser;

public final class UPnP {
    private UPnP() {
    }

    public static Parser getXMLParser() {
        return new Parser();
    }
}
