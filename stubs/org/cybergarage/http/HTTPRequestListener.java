// Stand-in for the CyberLink UPnP library (not served by a registry): receives the requests of an HTTP server.
package org.cybergarage.http;

public interface HTTPRequestListener {
    void httpRequestRecieved(HTTPRequest request);
}
