// Stand-in for the CyberLink UPnP library (not served by a registry): HTTP status codes.
package org.cybergarage.http;

public final class HTTPStatus {
    /**
     * Only four codes are defined here; the library's HTTPStatus defines many more.
     */
    public static final int OK = 200;
    public static final int PARTIAL_CONTENT = 206;
    public static final int BAD_REQUEST = 400;
    public static final int INVALID_RANGE = 416;

    private HTTPStatus() {
    }
}
