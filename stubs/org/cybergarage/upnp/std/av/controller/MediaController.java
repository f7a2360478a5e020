// Stand-in for the CyberLink UPnP library (not served by a registry): the control point of media
// servers: ContentDirectory Browse over SOAP, results read from DIDL-Lite.
package org.cybergarage.upnp.std.av.controller;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.std.av.renderer.MediaRenderer;
import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;

public class MediaController extends ControlPoint {
    public static final String CONTENT_DIRECTORY = "urn:schemas-upnp-org:service:ContentDirectory:1";
    private int totalMatches;

    /** TotalMatches of the last Browse answered (the number of children of the object browsed). */
    public int getTotalMatches() {
        return totalMatches;
    }

    /** Posts Browse; the parsed DIDL-Lite Result, or null when the call or the parse failed. */
    private Node browse(Device dev, String objectId, String flag, String filter, int start, int count,
            String sort) {
        if (dev == null) {
            return null;
        }
        Service cds = dev.getService(CONTENT_DIRECTORY);
        Action action = cds == null ? null : cds.getAction("Browse");
        if (action == null) {
            return null;
        }
        action.setArgumentValue("ObjectID", objectId);
        action.setArgumentValue("BrowseFlag", flag);
        action.setArgumentValue("Filter", filter);
        action.setArgumentValue("StartingIndex", start);
        action.setArgumentValue("RequestedCount", count);
        action.setArgumentValue("SortCriteria", sort);
        if (!action.postControlAction()) {
            return null;
        }
        try {
            totalMatches = Integer.parseInt(action.getArgumentValue("TotalMatches"));
        } catch (NumberFormatException e) {
            totalMatches = 0;
        }
        try {
            return new Parser().parse(action.getArgumentValue("Result"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The DIDL-Lite element (container or item) describing objectId itself, or null. */
    public Node browseMetaData(Device dev, String objectId, String filter, int start, int count, String sort) {
        Node didl = browse(dev, objectId, "BrowseMetadata", filter, start, count, sort);
        return didl == null || didl.getNNodes() == 0 ? null : didl.getNode(0);
    }

    /**
     * Adds the direct children of objectId to parent (and, when recursive, their children in turn);
     * the number of children added.
     */
    public int browse(ContainerNode parent, Device dev, String objectId, boolean recursive, int start, int count) {
        Node didl = browse(dev, objectId, "BrowseDirectChildren", "*", start, count, "");
        if (didl == null) {
            return 0;
        }
        int added = 0;
        for (int i = 0; i < didl.getNNodes(); i++) {
            ContentNode node = ContentNode.createContentNode(didl.getNode(i));
            if (node == null) {
                continue;
            }
            node.set(didl.getNode(i));
            parent.addNode(node);
            added++;
            if (recursive && node instanceof ContainerNode) {
                browse((ContainerNode) node, dev, node.getID(), true, 0, count);
            }
        }
        return added;
    }

    /** The media renderers found. */
    public DeviceList getRendererDeviceList() {
        DeviceList list = new DeviceList();
        for (Device d : getDeviceList()) {
            if (d.isDeviceType(MediaRenderer.DEVICE_TYPE)) {
                list.add(d);
            }
        }
        return list;
    }
}
