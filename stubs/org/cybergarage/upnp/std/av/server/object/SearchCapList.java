// Stand-in for the CyberLink UPnP library (not served by a registry): the search capabilities of a server.
package org.cybergarage.upnp.std.av.server.object;

import java.util.Vector;

public class SearchCapList extends Vector<SearchCap> {
    public SearchCap getSearchCap(String name) {
        for (SearchCap cap : this) {
            if (cap.getPropertyName().equals(name)) {
                return cap;
            }
        }
        return null;
    }
}
