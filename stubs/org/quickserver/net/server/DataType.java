// Stand-in for QuickServer (not served by a registry): the direction a data mode applies to.
package org.quickserver.net.server;

public enum DataType {
    IN, OUT
}
