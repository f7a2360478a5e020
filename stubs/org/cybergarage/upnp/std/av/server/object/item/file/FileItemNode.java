// Stand-in for the CyberLink UPnP library (not served by a registry): an item made from a local file.
package org.cybergarage.upnp.std.av.server.object.item.file;

import java.io.File;

import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.upnp.std.av.server.object.item.ResourceNode;

public class FileItemNode extends ItemNode {
    private File file;

    public FileItemNode() {
    }

    public FileItemNode(String id, File file) {
        this.file = file;
        setID(id);
        setTitle(file.getName());
        setUPnPClass("object.item");
        ResourceNode res = new ResourceNode();
        res.setURL(file.getAbsolutePath());
        res.setAttribute("size", Long.toString(file.length()));
        addResourceNode(res);
    }

    public File getFile() {
        return file;
    }
}
