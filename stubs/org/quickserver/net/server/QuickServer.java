// Stand-in for QuickServer (not served by a registry): a TCP server that hands each line a client
// sends to a new instance of the command handler class.
package org.quickserver.net.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public class QuickServer {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 5;

    private final String handlerClass;
    private final BasicServerConfig config = new BasicServerConfig();
    private int port;
    private String name;
    private DataMode inMode = DataMode.STRING;
    private DataMode outMode = DataMode.STRING;
    private volatile ServerSocket serverSocket;

    public QuickServer(String handlerClass) {
        this.handlerClass = handlerClass;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BasicServerConfig getBasicConfig() {
        return config;
    }

    public void setDefaultDataMode(DataMode mode, DataType type) throws IOException {
        if (type == DataType.IN) {
            inMode = mode;
        } else {
            outMode = mode;
        }
    }

    public int getServiceState() {
        ServerSocket s = serverSocket;
        return s != null && !s.isClosed() ? STATE_RUNNING : STATE_STOPPED;
    }

    /** Opens the port and accepts clients on a background thread; false if the port cannot be opened. */
    public boolean startService() {
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            return false;
        }
        final ServerSocket server = serverSocket;
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread t = new Thread(() -> serve(client), name + "-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, String.valueOf(name));
        accept.setDaemon(true);
        accept.start();
        return true;
    }

    public boolean stopService() {
        ServerSocket s = serverSocket;
        serverSocket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    private void serve(Socket socket) {
        Charset charset = Charset.forName(config.getAdvancedSettings().getCharset());
        ClientHandler client = new ClientHandler(socket, charset);
        client.setDataMode(inMode, DataType.IN);
        client.setDataMode(outMode, DataType.OUT);
        ClientCommandHandler handler;
        try {
            // A new handler instance is made for each connection, so a handler's fields here hold
            // one client's state; QuickServer itself shares one handler instance among all clients
            // and keeps per-client state in ClientData.
            handler = (ClientCommandHandler) Class.forName(handlerClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            client.closeConnection();
            return;
        }
        try {
            handler.gotConnected(client);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), charset));
            for (String line; (line = in.readLine()) != null; ) {
                handler.handleCommand(client, line);
            }
            handler.lostConnection(client);
        } catch (IOException e) {
            try {
                handler.lostConnection(client);
            } catch (IOException ignored) {
                // the connection is gone either way
            }
        } finally {
            try {
                handler.closingConnection(client);
            } catch (IOException ignored) {
                // closing anyway
            }
            client.closeConnection();
        }
    }

    /** The server's settings. */
    public static class BasicServerConfig {
        private final AdvancedSettings advanced = new AdvancedSettings();

        public AdvancedSettings getAdvancedSettings() {
            return advanced;
        }
    }

    /** The character set of the text a connection reads and writes. */
    public static class AdvancedSettings {
        private String charset = "UTF-8";

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getCharset() {
            return charset;
        }
    }
}
