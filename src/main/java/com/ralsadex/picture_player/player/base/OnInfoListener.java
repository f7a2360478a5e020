/*
 * Callback receiving the integer event codes the player handler forwards.
 */
package com.ralsadex.picture_player.player.base;

public interface OnInfoListener {
    void onInfo(int waht);
}
