// Stand-in for the CyberLink UPnP library (not served by a registry): a DIDL-Lite container.
package org.cybergarage.upnp.std.av.server.object.container;

import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.xml.Node;

public class ContainerNode extends ContentNode {
    public static final String NAME = "container";

    public ContainerNode() {
        super(NAME);
        setUPnPClass("object.container");
    }

    public static boolean isContainerNode(Node node) {
        return node instanceof ContainerNode || NAME.equals(node.getName());
    }

    public int getChildCount() {
        return getNNodes();
    }

    @Override
    public boolean isContainerNode() {
        return true;
    }

    @Override
    public boolean isItemNode() {
        return false;
    }
}
