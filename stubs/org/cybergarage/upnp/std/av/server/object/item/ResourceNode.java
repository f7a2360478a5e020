// Stand-in for the CyberLink UPnP library (not served by a registry): a DIDL-Lite res element (an item's URL).
package org.cybergarage.upnp.std.av.server.object.item;

import org.cybergarage.xml.Node;

public class ResourceNode extends Node {
    public static final String NAME = "res";

    public ResourceNode() {
        super(NAME);
    }

    public static boolean isResourceNode(Node node) {
        return node instanceof ResourceNode || NAME.equals(node.getName());
    }

    public String getURL() {
        return getValue();
    }

    public void setURL(String url) {
        setValue(url);
    }

    public String getProtocolInfo() {
        return getAttributeValue("protocolInfo");
    }
}
