// Stand-in for the CyberLink UPnP library (not served by a registry): the HTTP servers of this
// machine's addresses. This replacement serves no HTTP: open() fails and the list stays empty.
package org.cybergarage.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HTTPServerList extends Vector<HTTPServer> {
    private final List<HTTPRequestListener> listeners = new ArrayList<>();

    /**
     * Always false; CyberLink opens a server on each local address.
     */
    public boolean open(int port) {
        return false;
    }

    public HTTPServer getHTTPServer(int n) {
        return get(n);
    }

    public void addRequestListener(HTTPRequestListener listener) {
        listeners.add(listener);
    }

    public void start() {
    }

    public void stop() {
    }
}
