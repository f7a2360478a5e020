/*
 * Static holder for the TCAST base URL: set() assigns it only for the build types "debug" and
 * "release". Any other string leaves it as it was, which is null until first assigned.
 */
package com.ralsadex.ui_mediaCenter;

public final class HostConfig {
    public static String HOST_TCAST;

    private static void debug() {
        HOST_TCAST = "https://api-test.media-host.example/tcast/";
    }

    private static void release() {
        HOST_TCAST = "https://api-test.media-host.example/tcast/";
    }

    public static void set(String buildType) {
        if ("debug".equals(buildType)) {
            debug();
        }
        if ("release".equals(buildType)) {
            release();
        }
    }
}
