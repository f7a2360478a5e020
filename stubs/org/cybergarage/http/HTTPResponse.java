// Stand-in for the CyberLink UPnP library (not served by a registry): an HTTP response to send.
package org.cybergarage.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the status (200 until set), ordered headers and content stream that HTTPRequest.post
 * sends.
 */
public class HTTPResponse {
    private int statusCode = HTTPStatus.OK;
    final Map<String, String> headers = new LinkedHashMap<>();
    private InputStream content;

    public void setStatusCode(int code) {
        statusCode = code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setContentType(String type) {
        setHeader("Content-Type", type);
    }

    public void setContentLength(long length) {
        setHeader("Content-Length", Long.toString(length));
    }

    public void setContentInputStream(InputStream in) {
        content = in;
    }

    public InputStream getContentInputStream() {
        return content;
    }
}
