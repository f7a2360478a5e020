package com.ralsadex.mediacenter.tplayer.platform;

/**
 * Maps a platform name to its adapter.
 */
public interface IPlatformFactory {

    /**
     * create IPlatformCompat instance from platform name
     */
    IPlatformCompat create(String platform);
}
