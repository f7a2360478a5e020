// Stand-in for the CyberLink UPnP library (not served by a registry): an XML element tree node.
package org.cybergarage.xml;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private String name;
    private String value = "";
    private Node parent;
    private final List<Attribute> attributes = new ArrayList<>();
    private final List<Node> nodes = new ArrayList<>();

    public Node() {
        this("");
    }

    public Node(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public Node getParentNode() {
        return parent;
    }

    public int getNAttributes() {
        return attributes.size();
    }

    public Attribute getAttribute(int n) {
        return attributes.get(n);
    }

    public Attribute getAttribute(String name) {
        for (Attribute a : attributes) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    public String getAttributeValue(String name) {
        Attribute a = getAttribute(name);
        return a == null ? "" : a.getValue();
    }

    public void setAttribute(String name, String value) {
        Attribute a = getAttribute(name);
        if (a != null) {
            a.setValue(value);
        } else {
            attributes.add(new Attribute(name, value));
        }
    }

    public int getNNodes() {
        return nodes.size();
    }

    public Node getNode(int n) {
        return nodes.get(n);
    }

    /** The first child with this name, or null. */
    public Node getNode(String name) {
        for (Node n : nodes) {
            if (n.getName().equals(name)) {
                return n;
            }
        }
        return null;
    }

    public void addNode(Node node) {
        node.parent = this;
        nodes.add(node);
    }

    public void removeNode(Node node) {
        nodes.remove(node);
    }

    public void removeAllNodes() {
        nodes.clear();
    }

    /** Sets the value of the child with this name, adding the child if it is missing. */
    public void setNode(String name, String value) {
        Node n = getNode(name);
        if (n == null) {
            n = new Node(name);
            addNode(n);
        }
        n.setValue(value);
    }

    /** The value of the child with this name, or "" when there is none. */
    public String getNodeValue(String name) {
        Node n = getNode(name);
        return n == null ? "" : n.getValue();
    }

    /** Copies name, value, attributes and children of another node into this one. */
    public void set(Node node) {
        name = node.getName();
        value = node.getValue();
        for (int i = 0; i < node.getNAttributes(); i++) {
            setAttribute(node.getAttribute(i).getName(), node.getAttribute(i).getValue());
        }
        for (int i = 0; i < node.getNNodes(); i++) {
            Node copy = new Node();
            copy.set(node.getNode(i));
            addNode(copy);
        }
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    protected void appendChildren(StringBuilder sb) {
        for (Node n : nodes) {
            n.append(sb);
        }
    }

    protected void append(StringBuilder sb) {
        sb.append('<').append(name);
        for (Attribute a : attributes) {
            sb.append(' ').append(a.getName()).append("=\"").append(escape(a.getValue())).append('"');
        }
        sb.append('>').append(escape(value));
        appendChildren(sb);
        sb.append("</").append(name).append('>');
    }

    /**
     * Writes the whole tree on one line with no indent or line breaks, and an element's value goes
     * out even when it has children; CyberLink's own Node output puts each element on its own
     * indented line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb);
        return sb.toString();
    }
}
