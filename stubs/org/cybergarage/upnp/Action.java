// Stand-in for the CyberLink UPnP library (not served by a registry): a SOAP action call.
package org.cybergarage.upnp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;

/**
 * Builds a SOAP envelope from the arguments in the order they were set and posts it to the
 * service's control URL with ten-second timeouts. On an HTTP 200 answer it stores each child of
 * the name-plus-Response element as an output value. Any other status, a missing response element
 * or an exception gives false and leaves no outputs. getArgumentValue reads outputs first, then
 * set values, then "".
 */
public class Action {
    public static final int TIMEOUT_MS = 10000;
    private final Service service;
    private final String name;
    private final Map<String, String> arguments = new LinkedHashMap<>();
    private final Map<String, String> results = new HashMap<>();

    public Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setArgumentValue(String argName, String value) {
        arguments.put(argName, value);
    }

    public void setArgumentValue(String argName, int value) {
        setArgumentValue(argName, Integer.toString(value));
    }

    /** An output argument of the last successful call, or "" before one. */
    public String getArgumentValue(String argName) {
        String v = results.get(argName);
        if (v == null) {
            v = arguments.get(argName);
        }
        return v == null ? "" : v;
    }

    /** Posts the action to the service's control URL; true when the device answered it. */
    public boolean postControlAction() {
        String type = service.getServiceType();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(name).append(" xmlns:u=\"").append(type).append("\">");
        for (Map.Entry<String, String> e : arguments.entrySet()) {
            body.append('<').append(e.getKey()).append('>').append(Node.escape(e.getValue()))
                    .append("</").append(e.getKey()).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        results.clear();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(service.getControlURL()).openConnection();
            con.setConnectTimeout(TIMEOUT_MS);
            con.setReadTimeout(TIMEOUT_MS);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            con.setRequestProperty("SOAPACTION", "\"" + type + "#" + name + "\"");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            con.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = con.getOutputStream()) {
                out.write(bytes);
            }
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                con.disconnect();
                return false;
            }
            Node envelope;
            try (InputStream in = con.getInputStream()) {
                envelope = new Parser().parse(in);
            }
            Node response = envelope == null ? null : child(child(envelope, "Body"), name + "Response");
            if (response == null) {
                return false;
            }
            for (int i = 0; i < response.getNNodes(); i++) {
                results.put(response.getNode(i).getName(), response.getNode(i).getValue());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The child whose name, without its namespace prefix, is localName. */
    private static Node child(Node parent, String localName) {
        for (int i = 0; parent != null && i < parent.getNNodes(); i++) {
            String n = parent.getNode(i).getName();
            if (n.equals(localName) || n.endsWith(":" + localName)) {
                return parent.getNode(i);
            }
        }
        return null;
    }
}
