// Stand-in for the CyberLink UPnP library (not served by a registry): the root container (id 0).
package org.cybergarage.upnp.std.av.server.object.container;

public class RootNode extends ContainerNode {
    public RootNode() {
        setID("0");
        setParentID("-1");
        setTitle("root");
    }
}
