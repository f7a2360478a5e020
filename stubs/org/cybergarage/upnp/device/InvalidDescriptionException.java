// Stand-in for the CyberLink UPnP library (not served by a registry): an unreadable description.
package org.cybergarage.upnp.device;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(Exception cause) {
        super(cause);
    }
}
