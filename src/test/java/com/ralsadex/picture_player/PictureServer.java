/*
 * Serves the files of one folder over HTTP on the loopback address, on a port the system picks, so
 * tests can load pictures by URL. A test creates it, builds addresses with url and closes it to
 * stop serving, as the tests do with try-with-resources.
 */
package com.ralsadex.picture_player;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** A small HTTP server on 127.0.0.1 that serves the files of one folder (404 for others); for the tests. */
public final class PictureServer implements AutoCloseable {
    private final HttpServer server;

    public PictureServer(File folder) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back, and a backlog of 0 leaves
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Strips the leading slash and resolves the rest against the folder, so /zoom.png maps
            // to zoom.png in that folder.
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                // The length is sent before the body is written.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // A length of -1 means no body, and close ends the exchange.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    /** The URL of a file of the folder. */
    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
