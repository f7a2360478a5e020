// Stand-in for the CyberLink UPnP library (not served by a registry): a received HTTP request.
package org.cybergarage.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps a received request's URI, lower-cased header map and connection, and writes a response by
 * hand as an HTTP/1.1 status line, headers, blank line and streamed content, giving false on any
 * write failure.
 */
public class HTTPRequest {
    private final HTTPSocket socket;
    private final String uri;
    private final Map<String, String> headers;

    /** headers: names in lower case. */
    public HTTPRequest(HTTPSocket socket, String uri, Map<String, String> headers) {
        this.socket = socket;
        this.uri = uri;
        this.headers = headers;
    }

    public String getURI() {
        return uri;
    }

    /** A header's value, or "" when the request has none. */
    public String getHeaderValue(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    public HTTPSocket getSocket() {
        return socket;
    }

    /** Writes the response (status line, headers, content) to the request's connection. */
    public boolean post(HTTPResponse response) {
        try {
            OutputStream out = socket.getOutputStream();
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.getStatusCode()).append("\r\n");
            for (Map.Entry<String, String> h : response.headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            InputStream in = response.getContentInputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean returnStatus(int code) {
        HTTPResponse r = new HTTPResponse();
        r.setStatusCode(code);
        r.setContentLength(0);
        return post(r);
    }

    public boolean returnBadRequest() {
        return returnStatus(HTTPStatus.BAD_REQUEST);
    }

    public boolean returnInvalidRange() {
        return returnStatus(HTTPStatus.INVALID_RANGE);
    }
}
