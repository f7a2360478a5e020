// Stand-in for the CyberLink UPnP library (not served by a registry): a DIDL-Lite item; its child
// nodes are its resources.
package org.cybergarage.upnp.std.av.server.object.item;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.xml.Node;

public class ItemNode extends ContentNode {
    public static final String NAME = "item";

    public ItemNode() {
        super(NAME);
    }

    public static boolean isItemNode(Node node) {
        return node instanceof ItemNode || NAME.equals(node.getName());
    }

    @Override
    public boolean isContainerNode() {
        return false;
    }

    @Override
    public boolean isItemNode() {
        return true;
    }

    @Override
    protected boolean setChild(Node child) {
        if (!ResourceNode.isResourceNode(child)) {
            return false;
        }
        ResourceNode res = new ResourceNode();
        res.set(child);
        addResourceNode(res);
        return true;
    }

    public void addResourceNode(ResourceNode res) {
        addNode(res);
    }

    public int getNResourceNodes() {
        int n = 0;
        for (int i = 0; i < getNNodes(); i++) {
            if (getNode(i) instanceof ResourceNode) {
                n++;
            }
        }
        return n;
    }

    public ResourceNode getFirstResource() {
        for (int i = 0; i < getNNodes(); i++) {
            if (getNode(i) instanceof ResourceNode) {
                return (ResourceNode) getNode(i);
            }
        }
        return null;
    }

    /** dc:date as milliseconds since 1970 (date, or date and time), 0 when missing or unreadable. */
    public long getDateTime() {
        String date = getPropertyValue("dc:date");
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String f : formats) {
            if (date.length() >= f.replace("'", "").length()) {
                try {
                    return new SimpleDateFormat(f, Locale.ROOT).parse(date).getTime();
                } catch (Exception e) {
                    // try the next form
                }
            }
        }
        return 0;
    }

    public String getAlbumArtURI() {
        return getPropertyValue("upnp:albumArtURI");
    }
}
