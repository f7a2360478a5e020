/*
 * Creates IPlayer instances so callers need not name the implementing class.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

public interface IPlayerFactory {
    IPlayer create();
}
