// Stand-in for QuickServer (not served by a registry): the application's handler of a connection.
package org.quickserver.net.server;

import java.io.IOException;
import java.net.SocketTimeoutException;

public interface ClientCommandHandler {
    void gotConnected(ClientHandler handler) throws SocketTimeoutException, IOException;

    void lostConnection(ClientHandler handler) throws IOException;

    void closingConnection(ClientHandler handler) throws IOException;

    void handleCommand(ClientHandler handler, String command) throws SocketTimeoutException, IOException;
}
