// Stand-in for the CyberLink UPnP library (not served by a registry): an HTTP server's bound address.
package org.cybergarage.http;

public class HTTPServer {
    private final String bindAddress;
    private final int bindPort;

    public HTTPServer(String bindAddress, int bindPort) {
        this.bindAddress = bindAddress;
        this.bindPort = bindPort;
    }

    public String getBindAddress() {
        return bindAddress;
    }

    public int getBindPort() {
        return bindPort;
    }
}
