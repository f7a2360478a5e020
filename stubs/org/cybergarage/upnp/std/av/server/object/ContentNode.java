// Stand-in for the CyberLink UPnP library (not served by a registry): a DIDL-Lite object (container or
// item) with its attributes, its properties (dc:title, upnp:class…) and its child nodes.
package org.cybergarage.upnp.std.av.server.object;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.std.av.server.object.container.ContainerNode;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.xml.Node;

public abstract class ContentNode extends Node {
    private final List<Node> properties = new ArrayList<>();

    protected ContentNode(String name) {
        super(name);
    }

    public String getID() {
        return getAttributeValue("id");
    }

    public void setID(String id) {
        setAttribute("id", id);
    }

    public String getParentID() {
        return getAttributeValue("parentID");
    }

    public void setParentID(String id) {
        setAttribute("parentID", id);
    }

    public String getTitle() {
        return getPropertyValue("dc:title");
    }

    public void setTitle(String title) {
        setProperty("dc:title", title);
    }

    public String getUPnPClass() {
        return getPropertyValue("upnp:class");
    }

    public void setUPnPClass(String upnpClass) {
        setProperty("upnp:class", upnpClass);
    }

    public int getNProperties() {
        return properties.size();
    }

    public Node getProperty(int n) {
        return properties.get(n);
    }

    public Node getProperty(String name) {
        for (Node p : properties) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** A property's value, or "" when the object has none. */
    public String getPropertyValue(String name) {
        Node p = getProperty(name);
        return p == null ? "" : p.getValue();
    }

    public void setProperty(String name, String value) {
        Node p = getProperty(name);
        if (p == null) {
            p = new Node(name);
            properties.add(p);
        }
        p.setValue(value);
    }

    public void addProperty(Node property) {
        properties.add(property);
    }

    public abstract boolean isContainerNode();

    public abstract boolean isItemNode();

    /** Reads a DIDL-Lite element: its attributes, its properties and its child objects. */
    @Override
    public void set(Node node) {
        for (int i = 0; i < node.getNAttributes(); i++) {
            setAttribute(node.getAttribute(i).getName(), node.getAttribute(i).getValue());
        }
        for (int i = 0; i < node.getNNodes(); i++) {
            properties.remove(getProperty(node.getNode(i).getName()));
        }
        for (int i = 0; i < node.getNNodes(); i++) {
            Node child = node.getNode(i);
            if (!setChild(child)) {
                Node p = new Node();
                p.set(child);
                properties.add(p);
            }
        }
    }

    /** Takes in a child element that is not a property; false when it is a property. */
    protected boolean setChild(Node child) {
        ContentNode content = createContentNode(child);
        if (content == null) {
            return false;
        }
        content.set(child);
        addNode(content);
        return true;
    }

    /** A new, empty ContainerNode or ItemNode for a DIDL-Lite element, or null for any other. */
    public static ContentNode createContentNode(Node element) {
        if (ContainerNode.NAME.equals(element.getName())) {
            return new ContainerNode();
        }
        if (ItemNode.NAME.equals(element.getName())) {
            return new ItemNode();
        }
        return null;
    }

    @Override
    protected void appendChildren(StringBuilder sb) {
        for (Node p : properties) {
            sb.append(p.toString());
        }
        super.appendChildren(sb);
    }
}
