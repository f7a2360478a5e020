// Stand-in for the CyberLink UPnP library (not served by a registry): a received SSDP message.
package org.cybergarage.upnp.ssdp;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SSDPPacket {
    private final String remoteAddress;
    private final String firstLine;
    private final Map<String, String> headers = new HashMap<>();
    private final long timeStamp = System.currentTimeMillis();

    public SSDPPacket(DatagramPacket packet) {
        this(packet.getAddress().getHostAddress(),
                new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8));
    }

    public SSDPPacket(String remoteAddress, String message) {
        this.remoteAddress = remoteAddress;
        String[] lines = message.split("\r?\n");
        firstLine = lines.length > 0 ? lines[0].trim() : "";
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT),
                        lines[i].substring(colon + 1).trim());
            }
        }
    }

    /** The address of the machine that sent this message. */
    public String getRemoteAddress() {
        return remoteAddress;
    }

    /** A header's value, or "" when the message has none. */
    public String getHeaderValue(String name) {
        String v = headers.get(name.toUpperCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    /** True for an answer to a search (the status line of a response with code 200). */
    public boolean isSearchResponse() {
        return firstLine.startsWith("HTTP/") && firstLine.contains(" 200");
    }

    public String getLocation() {
        return getHeaderValue("LOCATION");
    }

    public String getST() {
        return getHeaderValue("ST");
    }

    public String getUSN() {
        return getHeaderValue("USN");
    }

    /** Seconds the sender is valid for, from CACHE-CONTROL max-age (1800 when it is missing). */
    public int getLeaseTime() {
        String cc = getHeaderValue("CACHE-CONTROL").toLowerCase(Locale.ROOT);
        int i = cc.indexOf("max-age");
        if (i >= 0) {
            String rest = cc.substring(i + 7).replace("=", " ").trim();
            int end = 0;
            while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
                end++;
            }
            if (end > 0) {
                return Integer.parseInt(rest.substring(0, end));
            }
        }
        return 1800;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
