// Stand-in for the CyberLink UPnP library (not served by a registry): debug output.
package org.cybergarage.util;

public final class Debug {
    private Debug() {
    }

    /**
     * Always prints in this stub, unlike the library, which prints messages only once debugging is
     * turned on.
     */
    public static void message(String s) {
        System.out.println("CyberGarage message : " + s);
    }

    public static void warning(String s) {
        System.out.println("CyberGarage warning : " + s);
    }

    public static void warning(Exception e) {
        warning(String.valueOf(e));
    }
}
