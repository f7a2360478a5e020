// Stand-in for the CyberLink UPnP library (not served by a registry): a shared local folder; its
// files are its items.
package org.cybergarage.upnp.std.av.server.directory.file;

import java.io.File;

import org.cybergarage.upnp.std.av.server.Directory;
import org.cybergarage.upnp.std.av.server.object.item.file.FileItemNode;

public class FileDirectory extends Directory {
    private final String path;

    public FileDirectory(String name, String path) {
        super(name);
        this.path = path;
        setID(path);
        update();
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean update() {
        removeAllNodes();
        File[] files = new File(path).listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            if (f.isFile()) {
                addNode(new FileItemNode(f.getAbsolutePath(), f));
            }
        }
        return true;
    }
}
