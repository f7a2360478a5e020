// Stand-in for the CyberLink UPnP library (not served by a registry): this machine's network addresses.
package org.cybergarage.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HostInterface {
    private HostInterface() {
    }

    /** The IPv4 addresses this machine has on its networks (loopback left out). */
    static List<InetAddress> hostAddresses() {
        List<InetAddress> list = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        list.add(a);
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to report
        }
        return list;
    }

    public static int getNHostAddresses() {
        return hostAddresses().size();
    }

    /** The n-th address of this machine on its networks, or "" if it has none. */
    public static String getHostAddress(int n) {
        List<InetAddress> list = hostAddresses();
        return n < list.size() ? list.get(n).getHostAddress() : "";
    }

    /** The addresses to bind to: the given ones, or all of this machine's when none are given. */
    public static InetAddress[] getInetAddress(int ipfilter, String[] interfaces) {
        // ipfilter is ignored here, unlike the library, which uses it to choose IPv4 or IPv6
        // addresses; this stub gives only IPv4 ones.
        List<InetAddress> list = new ArrayList<>();
        if (interfaces != null && interfaces.length > 0) {
            for (String name : interfaces) {
                try {
                    list.add(InetAddress.getByName(name));
                } catch (Exception e) {
                    // skip an unknown name
                }
            }
        } else {
            list = hostAddresses();
        }
        return list.toArray(new InetAddress[0]);
    }
}
