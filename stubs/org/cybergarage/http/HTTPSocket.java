// Stand-in for the CyberLink UPnP library (not served by a registry): the connection of one HTTP request.
package org.cybergarage.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class HTTPSocket {
    private final Socket socket;

    public HTTPSocket(Socket socket) {
        this.socket = socket;
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public boolean close() {
        try {
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
