/*
 * Returns a new PvrPlayer on each create() call, so instances share no state.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

public class PvrPlayerFactory implements IPlayerFactory {
    @Override
    public IPlayer create() {
        return new PvrPlayer();
    }
}
