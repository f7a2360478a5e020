// Stand-in for the CyberLink UPnP library (not served by a registry): a media server device of this
// machine with its shared folders (serving it on the network is not part of this replacement).
package org.cybergarage.upnp.std.av.server;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.std.av.server.object.format.DefaultFormat;

public class MediaServer extends Device {
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaServer:1";

    private final ContentDirectory contentDirectory = new ContentDirectory();
    private final List<Directory> directories = new ArrayList<>();
    private final List<DefaultFormat> plugIns = new ArrayList<>();

    public MediaServer() {
        setDeviceType(DEVICE_TYPE);
    }

    public void addPlugIn(DefaultFormat format) {
        plugIns.add(format);
    }

    public ContentDirectory getContentDirectory() {
        return contentDirectory;
    }

    public boolean addContentDirectory(Directory dir) {
        directories.add(dir);
        contentDirectory.getRootNode().addNode(dir);
        return true;
    }

    public boolean removeContentDirectory(String name) {
        for (Directory d : directories) {
            if (name.equals(d.getFriendlyName()) || name.equals(d.getID())) {
                directories.remove(d);
                contentDirectory.getRootNode().removeNode(d);
                return true;
            }
        }
        return false;
    }

    public int getNContentDirectories() {
        return directories.size();
    }

    public Directory getContentDirectory(int n) {
        return directories.get(n);
    }

    public void update() {
        for (Directory d : directories) {
            d.update();
        }
    }
}
