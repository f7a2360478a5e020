package com.ralsadex.ui_mediaCenter.host;

/**
 * Registers the host stand-ins of stubs/ (system services and other apps' binders that the code finds
 * through ServiceManager) before the application starts. Each part fills its own method.
 */
final class HostStandIns {
    private HostStandIns() {
    }

    static void registerBeforeStart() {
        frame();
        voice();
        tv();
        main();
        dlnaNas();
        video();
        audio();
        picture();
        pvr();
    }

    /** Shared basics (issue 3): the ttvs core and BI services. */
    private static void frame() {
    }

    /** Voice control (issue 4): the voice assistant and the gesture service. */
    private static void voice() {
    }

    /** TV platform (issue 5): the TV system services. */
    private static void tv() {
    }

    /** Main screens (issue 6). */
    private static void main() {
    }

    /** DLNA and NAS (issue 7): the NAS service and the screen-cast service. */
    private static void dlnaNas() {
    }

    /** Video player (issue 8). */
    private static void video() {
    }

    /** Audio player (issue 9). */
    private static void audio() {
    }

    /** Picture player (issue 10). */
    private static void picture() {
    }

    /** PVR player (issue 11). */
    private static void pvr() {
    }
}
