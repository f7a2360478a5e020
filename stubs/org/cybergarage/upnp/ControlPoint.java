// Stand-in for the CyberLink UPnP library (not served by a registry): an SSDP control point that
// searches the network, fetches the answering devices' descriptions and keeps them for their lease.
package org.cybergarage.upnp;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.cybergarage.xml.Parser;

public class ControlPoint {
    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    /**
     * Setting (system property): the address of the interface searches are sent on, e.g. 127.0.0.1 to
     * find servers of this machine; unset, the system's default multicast interface is used.
     */
    public static final String SEARCH_INTERFACE = "upnp.search.interface";
    public static final int DEFAULT_MX = 3;

    private final DeviceList devices = new DeviceList();
    private final java.util.Map<String, Long> expiry = new java.util.HashMap<>();
    private volatile boolean running;

    public boolean start() {
        // Unlike the library's ControlPoint, no socket listens for NOTIFY announcements or events,
        // so devices come only from search answers.
        running = true;
        search();
        return true;
    }

    public boolean stop() {
        running = false;
        synchronized (devices) {
            devices.clear();
            expiry.clear();
        }
        return true;
    }

    public boolean isRunning() {
        return running;
    }

    public void search() {
        search("upnp:rootdevice", DEFAULT_MX);
    }

    /** Sends an M-SEARCH and collects the answers on a background thread for mx + 1 seconds. */
    public void search(String target, int mx) {
        final MulticastSocket socket;
        try {
            socket = new MulticastSocket();
            String itf = System.getProperty(SEARCH_INTERFACE, "");
            if (!itf.isEmpty()) {
                socket.setInterface(InetAddress.getByName(itf));
            }
            socket.setTimeToLive(4);
            byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\nMX: " + mx + "\r\nST: " + target + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(msg, msg.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
        } catch (Exception e) {
            return;
        }
        final long end = System.currentTimeMillis() + (mx + 1) * 1000L;
        Thread receiver = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                while (System.currentTimeMillis() < end) {
                    socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    SSDPPacket packet = new SSDPPacket(p);
                    if (packet.isSearchResponse()) {
                        addDevice(packet);
                    }
                }
            } catch (Exception e) {
                // the socket failed: the search ends
            } finally {
                socket.close();
            }
        }, "ssdp-search");
        receiver.setDaemon(true);
        receiver.start();
    }

    /** Adds the root device an answer names, fetching its description, or renews its lease. */
    void addDevice(SSDPPacket packet) {
        String location = packet.getLocation();
        if (location.isEmpty()) {
            return;
        }
        long until = System.currentTimeMillis() + packet.getLeaseTime() * 1000L;
        synchronized (devices) {
            for (Device d : devices) {
                if (d.getLocation().equals(location)) {
                    d.setSSDPPacket(packet);
                    expiry.put(d.getUDN(), until);
                    return;
                }
            }
        }
        Device device;
        try {
            device = new Device(location, new Parser().parse(new URL(location)), packet);
        } catch (Exception e) {
            return;
        }
        boolean added = false;
        synchronized (devices) {
            if (getDevice(devices, device.getUDN()) == null) {
                devices.add(device);
                added = true;
            }
            expiry.put(device.getUDN(), until);
        }
        if (added) {
            deviceAdded(device);
        }
    }

    /** Called when a search finds a new device. */
    protected void deviceAdded(Device device) {
    }

    /** Called when a device's lease runs out. */
    protected void deviceRemoved(Device device) {
    }

    /** The root devices found whose lease has not run out. */
    public DeviceList getDeviceList() {
        // Expired devices are dropped only when this is called, whereas the library removes them
        // from a background thread.
        DeviceList list = new DeviceList();
        DeviceList expired = new DeviceList();
        long now = System.currentTimeMillis();
        synchronized (devices) {
            for (int i = devices.size() - 1; i >= 0; i--) {
                Long until = expiry.get(devices.get(i).getUDN());
                if (until == null || until < now) {
                    expiry.remove(devices.get(i).getUDN());
                    expired.add(devices.remove(i));
                }
            }
            list.addAll(devices);
        }
        for (Device d : expired) {
            deviceRemoved(d);
        }
        return list;
    }

    /** The found device (root or embedded) with this UDN or friendly name, or null. */
    public Device getDevice(String name) {
        return getDevice(getDeviceList(), name);
    }

    private static Device getDevice(DeviceList list, String name) {
        if (name == null) {
            return null;
        }
        for (Device d : list) {
            if (name.equals(d.getUDN()) || name.equals(d.getFriendlyName())) {
                return d;
            }
            Device embedded = getDevice(d.getDeviceList(), name);
            if (embedded != null) {
                return embedded;
            }
        }
        return null;
    }
}
