/*
 * Constants naming the intent extra keys and the boot-scene values TTVSCompactApi attaches when it
 * starts configured services.
 */
package org.ralsadex.ttvs;

public class BootScene {

    public static final String EXTRA_BOOT_SCENE = "boot_scene";

    public static final String EXTRA_BROADCAST_BOOT = "broadcast_boot";

    public static final String CLIENT_BIND = "CLIENT_BIND";

    public static final String BOOT_COMPLETE = "BOOT_COMPLETE";

    public static final String NETWORK_CHANGE = "NETWORK_CHANGE";

}
