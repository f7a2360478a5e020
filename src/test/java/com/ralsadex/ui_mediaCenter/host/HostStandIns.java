package com.ralsadex.ui_mediaCenter.host;

/**
 * Registers the host stand-ins of stubs/ (system services and other apps' binders that the code finds
 * through ServiceManager) before the application starts. Each part adds its own lines here.
 */
final class HostStandIns {
    private HostStandIns() {
    }

    static void registerBeforeStart() {
    }
}
