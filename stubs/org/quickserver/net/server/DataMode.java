// Stand-in for QuickServer (not served by a registry): how a connection's data is read or written.
package org.quickserver.net.server;

public enum DataMode {
    STRING, BYTE
}
