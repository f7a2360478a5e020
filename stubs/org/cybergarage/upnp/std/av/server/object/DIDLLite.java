// Stand-in for the CyberLink UPnP library (not served by a registry): a DIDL-Lite document.
package org.cybergarage.upnp.std.av.server.object;

import java.util.ArrayList;
import java.util.List;

public class DIDLLite {
    private final List<ContentNode> nodes = new ArrayList<>();

    public void setContentNode(ContentNode node) {
        nodes.clear();
        nodes.add(node);
    }

    public void addContentNode(ContentNode node) {
        nodes.add(node);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"")
                .append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"")
                .append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        for (ContentNode n : nodes) {
            sb.append(n.toString());
        }
        return sb.append("</DIDL-Lite>").toString();
    }
}
