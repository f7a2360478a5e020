// Stand-in for QuickServer (not served by a registry): one client connection of the server.
package org.quickserver.net.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

public class ClientHandler {
    private final Socket socket;
    private final Charset charset;
    private DataMode inMode = DataMode.STRING;
    private DataMode outMode = DataMode.STRING;

    ClientHandler(Socket socket, Charset charset) {
        this.socket = socket;
        this.charset = charset;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setDataMode(DataMode mode, DataType type) {
        if (type == DataType.IN) {
            inMode = mode;
        } else {
            outMode = mode;
        }
    }

    public DataMode getDataMode(DataType type) {
        return type == DataType.IN ? inMode : outMode;
    }

    /** Sends a message to the client, one line. */
    public void sendClientMsg(String msg) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((msg + "\r\n").getBytes(charset));
        out.flush();
    }

    /** A message for the server's log. */
    public void sendSystemMsg(String msg) {
        System.out.println(msg);
    }

    public void closeConnection() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
