// Stand-in for the CyberLink UPnP library (not served by a registry): a folder a media server shares.
package org.cybergarage.upnp.std.av.server;

import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;

public abstract class Directory extends ContainerNode {
    protected Directory(String name) {
        setTitle(name);
    }

    public String getFriendlyName() {
        return getTitle();
    }

    public ContentNode getContentNode(int n) {
        return (ContentNode) getNode(n);
    }

    /** Reads the shared content again. */
    public abstract boolean update();
}
