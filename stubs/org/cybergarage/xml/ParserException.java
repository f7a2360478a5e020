// Stand-in for the CyberLink UPnP library (not served by a registry): XML parse failure.
package org.cybergarage.xml;

public class ParserException extends Exception {
    public ParserException(Exception cause) {
        super(cause);
    }
}
