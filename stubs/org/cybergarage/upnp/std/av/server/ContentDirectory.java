// Stand-in for the CyberLink UPnP library (not served by a registry): the object tree of a media
// server, kept in memory.
package org.cybergarage.upnp.std.av.server;

import java.io.File;

import org.cybergarage.upnp.std.av.server.object.ContentNode;
import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.upnp.std.av.server.object.container.RootNode;
import org.cybergarage.upnp.std.av.server.object.item.file.FileItemNode;
import org.cybergarage.xml.Node;

public class ContentDirectory {
    private final RootNode root = new RootNode();
    private int lastId;

    public RootNode getRootNode() {
        return root;
    }

    public ContentNode findContentNodeByID(String id) {
        return find(root, id);
    }

    private static ContentNode find(ContentNode node, String id) {
        if (node.getID().equals(id)) {
            return node;
        }
        for (int i = 0; i < node.getNNodes(); i++) {
            Node child = node.getNode(i);
            if (child instanceof ContentNode) {
                ContentNode found = find((ContentNode) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String add(String parentId, ContentNode node) {
        ContentNode parent = findContentNodeByID(parentId);
        if (!(parent instanceof ContainerNode)) {
            return null;
        }
        node.setID(Integer.toString(++lastId));
        node.setParentID(parentId);
        parent.addNode(node);
        return node.getID();
    }

    /** Adds a container named name under parentId; its id, or null if there is no such container. */
    public String createContainer(String parentId, String name) {
        ContainerNode c = new ContainerNode();
        c.setTitle(name);
        return add(parentId, c);
    }

    /** Adds an item for the file at path under parentId; its id, or null. */
    public String createItem(String parentId, String path) {
        FileItemNode item = createFileItem(parentId, path);
        return item == null ? null : item.getID();
    }

    public FileItemNode createFileItem(String parentId, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        FileItemNode item = new FileItemNode("", file);
        return add(parentId, item) == null ? null : item;
    }

    public boolean deleteObject(String id) {
        ContentNode node = findContentNodeByID(id);
        if (node == null || node == root) {
            return false;
        }
        ContentNode parent = findContentNodeByID(node.getParentID());
        if (parent != null) {
            parent.removeNode(node);
        }
        return true;
    }

    public void deleteAllObject() {
        root.removeAllNodes();
    }
}
