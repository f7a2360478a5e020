// Stand-in for the CyberLink UPnP library (not served by a registry): a UPnP device and its description.
package org.cybergarage.upnp;

import java.net.InetAddress;
import java.net.URL;

import org.cybergarage.upnp.device.InvalidDescriptionException;
import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;
import org.cybergarage.xml.ParserException;

public class Device {
    private Node rootNode;
    private Node deviceNode;
    private Device rootDevice;
    private String location = "";
    private SSDPPacket ssdpPacket;
    private int leaseTime = 1800;
    private boolean running;
    private InetAddress[] ssdpBindAddress;
    private InetAddress[] httpBindAddress;
    private boolean wirelessMode;

    public Device() {
        rootNode = new Node("root");
        deviceNode = new Node("device");
        rootNode.addNode(deviceNode);
    }

    public Device(Node rootNode, Node deviceNode) {
        this.rootNode = rootNode;
        this.deviceNode = deviceNode;
    }

    /** A device described by the document fetched from location (an answer to a search). */
    public Device(String location, Node rootNode, SSDPPacket packet) throws InvalidDescriptionException {
        this.location = location;
        this.ssdpPacket = packet;
        setRoot(rootNode);
    }

    private void setRoot(Node root) throws InvalidDescriptionException {
        if (root == null || root.getNode("device") == null) {
            throw new InvalidDescriptionException(new IllegalArgumentException("no device element"));
        }
        rootNode = root;
        deviceNode = root.getNode("device");
    }

    /** Reads a device description document. */
    public boolean loadDescription(String description) throws InvalidDescriptionException {
        try {
            setRoot(new Parser().parse(description));
        } catch (ParserException e) {
            throw new InvalidDescriptionException(e);
        }
        return true;
    }

    public Node getRootNode() {
        return rootNode;
    }

    public Node getDeviceNode() {
        return deviceNode;
    }

    public Device getRootDevice() {
        return rootDevice == null ? this : rootDevice;
    }

    public String getFriendlyName() {
        return deviceNode.getNodeValue("friendlyName");
    }

    public void setFriendlyName(String name) {
        deviceNode.setNode("friendlyName", name);
    }

    public String getDeviceType() {
        return deviceNode.getNodeValue("deviceType");
    }

    public void setDeviceType(String type) {
        deviceNode.setNode("deviceType", type);
    }

    public boolean isDeviceType(String type) {
        return type != null && type.equals(getDeviceType());
    }

    public String getUDN() {
        return deviceNode.getNodeValue("UDN");
    }

    public void setUDN(String udn) {
        deviceNode.setNode("UDN", udn);
    }

    /** The URL this device's description was fetched from ("" for a device of this machine). */
    public String getLocation() {
        return getRootDevice().location;
    }

    /** The local file of this device's description: devices here are described in memory, so "". */
    public String getDescriptionFilePath() {
        return "";
    }

    public SSDPPacket getSSDPPacket() {
        return getRootDevice().ssdpPacket;
    }

    public void setSSDPPacket(SSDPPacket packet) {
        ssdpPacket = packet;
    }

    /** Turns a URL of the description (maybe relative) into an absolute one. */
    public String getAbsoluteURL(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = getRootDevice().getRootNode().getNodeValue("URLBase");
        if (base.isEmpty()) {
            base = getLocation();
        }
        try {
            return new URL(new URL(base), url).toString();
        } catch (Exception e) {
            return url;
        }
    }

    /** The devices embedded in this one. */
    public DeviceList getDeviceList() {
        DeviceList list = new DeviceList();
        Node devices = deviceNode.getNode("deviceList");
        if (devices != null) {
            for (int i = 0; i < devices.getNNodes(); i++) {
                Device d = new Device(rootNode, devices.getNode(i));
                d.rootDevice = getRootDevice();
                list.add(d);
            }
        }
        return list;
    }

    public void addDevice(Device device) {
        Node devices = deviceNode.getNode("deviceList");
        if (devices == null) {
            devices = new Node("deviceList");
            deviceNode.addNode(devices);
        }
        devices.addNode(device.getDeviceNode());
        device.rootDevice = getRootDevice();
    }

    /** The service whose type or id is name, or that ends with it. */
    public Service getService(String name) {
        Node services = deviceNode.getNode("serviceList");
        if (services != null) {
            for (int i = 0; i < services.getNNodes(); i++) {
                Node s = services.getNode(i);
                String type = s.getNodeValue("serviceType");
                String id = s.getNodeValue("serviceId");
                if (type.equals(name) || id.equals(name) || type.endsWith(name) || id.endsWith(name)) {
                    return new Service(this, s);
                }
            }
        }
        return null;
    }

    public Action getAction(String name) {
        Node services = deviceNode.getNode("serviceList");
        if (services != null) {
            for (int i = 0; i < services.getNNodes(); i++) {
                Action a = new Service(this, services.getNode(i)).getAction(name);
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    public void setLeaseTime(int seconds) {
        leaseTime = seconds;
    }

    public int getLeaseTime() {
        return leaseTime;
    }

    public void setSSDPBindAddress(InetAddress[] addresses) {
        // Only stored; nothing here binds to these addresses, unlike the library, which uses them
        // when a device starts.
        ssdpBindAddress = addresses;
    }

    public void setHTTPBindAddress(InetAddress[] addresses) {
        httpBindAddress = addresses;
    }

    public void setWirelessMode(boolean wireless) {
        wirelessMode = wireless;
    }

    /**
     * Announcing a device of this machine on the network needs an SSDP and HTTP server, which this
     * replacement does not have: the device is not started.
     */
    public boolean start() {
        return false;
    }

    public boolean stop() {
        running = false;
        return true;
    }

    public boolean isRunning() {
        return running;
    }
}
