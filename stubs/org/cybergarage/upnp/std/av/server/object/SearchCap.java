// Stand-in for the CyberLink UPnP library (not served by a registry): a property a server can search on.
package org.cybergarage.upnp.std.av.server.object;

public interface SearchCap {
    String getPropertyName();

    boolean compare(SearchCriteria criteria, ContentNode node);
}
